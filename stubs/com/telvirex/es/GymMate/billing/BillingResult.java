/*
 * Stand-in for the app store's in-app billing (see BillingHelper): the outcome of a call.
 */
package com.telvirex.es.GymMate.billing;

public class BillingResult {

    private final boolean success;

    public BillingResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailure() {
        return !success;
    }
}
