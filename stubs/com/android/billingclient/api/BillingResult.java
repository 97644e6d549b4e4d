// Stand-in for the Play Billing library's com.android.billingclient.api.BillingResult: the response code.
package com.android.billingclient.api;

public class BillingResult {
    /** The response code; 0 is OK. */
    public final int a;

    public BillingResult(int responseCode) {
        this.a = responseCode;
    }
}
