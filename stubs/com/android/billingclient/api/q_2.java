// Stand-in for the Play Billing library's QueryPurchasesParams.Builder (obfuscated q): the product type.
package com.android.billingclient.api;

public class q_2 {
    public String a;
}
