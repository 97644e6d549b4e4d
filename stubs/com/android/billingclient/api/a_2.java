// Stand-in for the Play Billing library's QueryPurchasesParams (obfuscated a): built from q_2.
package com.android.billingclient.api;

public class a_2 {
    public final String a;

    public a_2(q_2 builder) {
        this.a = builder.a;
    }
}
