/*
 * Stand-in for the app store's in-app billing, which can't be had here. It keeps the key as
 * given, reports a successful setup and an inventory that owns nothing, and answers every
 * purchase as failed: the app stays unpaid.
 */
package com.telvirex.es.GymMate.billing;

import android.app.Activity;
import android.content.Context;

public class BillingHelper {

    public interface SetupFinishedListener {
        void onSetupFinished(BillingResult result);
    }

    public interface InventoryListener {
        void onQueryInventoryFinished(BillingResult result, BillingInventory inventory);
    }

    public interface PurchaseListener {
        void onPurchaseFinished(BillingResult result, BillingPurchase purchase);
    }

    private final Context context;
    private final String key;

    public BillingHelper(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    public void startSetup(SetupFinishedListener listener) {
        listener.onSetupFinished(new BillingResult(true));
    }

    public void queryInventory(boolean querySkuDetails, InventoryListener listener) {
        listener.onQueryInventoryFinished(new BillingResult(true), new BillingInventory());
    }

    public void queryInventoryAsync(InventoryListener listener) {
        queryInventory(false, listener);
    }

    /**
     * There is no store to pay in, so the purchase always fails.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   PurchaseListener listener, String payload) {
        listener.onPurchaseFinished(new BillingResult(false), new BillingPurchase(sku));
    }
}
