/*
 * Stand-in for the app store's in-app billing (see BillingHelper): what the user owns, which
 * here is nothing.
 */
package com.telvirex.es.GymMate.billing;

import java.util.HashSet;
import java.util.Set;

public class BillingInventory {

    private final Set<String> ownedSkus = new HashSet<>();

    public boolean hasPurchase(String sku) {
        return ownedSkus.contains(sku);
    }
}
