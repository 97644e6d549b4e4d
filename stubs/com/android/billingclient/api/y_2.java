// Stand-in for the Play Billing library's service-connection callback (obfuscated y): d is its client, a() reports the setup result.
package com.android.billingclient.api;

public class y_2 {
    public final b_2 d;
    public BillingResult result;

    public y_2(b_2 d) {
        this.d = d;
    }

    public void a(BillingResult result) {
        this.result = result;
    }
}
