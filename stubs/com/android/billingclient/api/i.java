// Stand-in for a class of the Play Billing library, which can't be had here: a subscription offer; a is its offer token.
package com.android.billingclient.api;

public class i {
    public String a;
}
