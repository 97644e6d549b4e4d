// Stand-in for the Play Billing library's client (obfuscated b): it connects at once, and its queries answer that nothing is bought (unless a test's own call buys) or on sale (unpaid); a purchase flow answers billing unavailable.
package com.android.billingclient.api;

import android.app.Activity;

import java.util.ArrayList;

public class b_2 {
    /** Connection state; 0 is disconnected, 2 connected. */
    public int a;
    /** The bound billing service; none here. */
    public Object g;

    public void k(Object event) {
    }

    /** startConnection: the client is set up, and the listener is told so. */
    public void startConnection(BillingClientStateListener listener) {
        a = 2;
        listener.onBillingSetupFinished(new BillingResult(0));
    }

    /** isFeatureSupported: supported once connected, else disconnected (-1). */
    public BillingResult a(String feature) {
        return new BillingResult(a == 2 ? 0 : -1);
    }

    /** What the purchase queries find bought: nothing, unless a test's own call buys. */
    public static final ArrayList<Object> bought = new ArrayList<>();

    /** queryPurchasesAsync: the listener gets what is bought. */
    public void e(a_2 params, Object listener) {
        ((m) listener).c(new BillingResult(a == 2 ? 0 : -1), new ArrayList<>(bought));
    }

    /** queryProductDetailsAsync: nothing is on sale here, so the listener gets no product. */
    public void queryProductDetailsAsync(String productId, k_2 listener) {
        listener.onProductDetailsResponse(new BillingResult(a == 2 ? 0 : -1), new ArrayList<>());
    }

    /** launchBillingFlow: billing unavailable (3). */
    public BillingResult c(Activity activity, Object params) {
        return new BillingResult(3);
    }
}
