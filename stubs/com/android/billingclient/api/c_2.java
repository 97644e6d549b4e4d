// Stand-in for a class of the Play Billing library, which can't be had here: ProductDetailsParams, made
// from its builder; billing answers unpaid, so nothing reads it.
package com.android.billingclient.api;

public class c_2 {
    public c_2(Object builder) {
    }
}
