// Stand-in for the Play Billing library's BillingClientStateListener: told when the client is set up.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);
}
