// Stand-in for a class of the Play Billing library, which can't be had here: ProductDetails; d is the product type ("inapp" or "subs"), h the subscription offers (i).
package com.android.billingclient.api;

import java.util.List;

public class j_2 {
    public String d;
    public List<i> h;
    private OneTimeOffer oneTimeOffer;

    /** The one-time purchase offer, or null for a subscription. */
    public OneTimeOffer a() {
        return oneTimeOffer;
    }

    public static class OneTimeOffer {
        /** Its offer token. */
        public String b;
    }
}
