// Stand-in for the Play Billing library's log-event builder (obfuscated z): the reason, operation and response code.
package com.android.billingclient.api;

public final class z_2 {
    public static int[] a(int reason, int operation, BillingResult result) {
        return new int[] {reason, operation, result.a};
    }
}
