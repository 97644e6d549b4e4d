// Stand-in for the Play Billing library's client (obfuscated b): never connected, so every query answers unpaid and logs nothing.
package com.android.billingclient.api;

import android.app.Activity;

public class b_2 {
    /** Connection state; 0 is disconnected. */
    public int a;
    /** The bound billing service; none here. */
    public Object g;

    public void k(Object event) {
    }

    /** isFeatureSupported: disconnected (-1). */
    public BillingResult a(String feature) {
        return new BillingResult(-1);
    }

    /** queryPurchasesAsync: nothing is bought, so no purchase is reported. */
    public void e(a_2 params, Object listener) {
    }

    /** launchBillingFlow: billing unavailable (3). */
    public BillingResult c(Activity activity, Object params) {
        return new BillingResult(3);
    }
}
