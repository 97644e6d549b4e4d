// Stand-in for the Play Billing library's table of fixed results (obfuscated b0): m is the service time-out.
package com.android.billingclient.api;

public final class b0_2 {
    public static final BillingResult m = new BillingResult(-3);
}
