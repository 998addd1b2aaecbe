/*
 * Stand-in for the app store's in-app billing (see BillingHelper): one purchase attempt.
 */
package com.telvirex.es.GymMate.billing;

public class BillingPurchase {

    private final String sku;

    public BillingPurchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
