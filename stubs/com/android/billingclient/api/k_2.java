// Stand-in for a class of the Play Billing library, which can't be had here: ProductDetailsResponseListener.
package com.android.billingclient.api;

import java.util.ArrayList;

public interface k_2 {
    void onProductDetailsResponse(BillingResult billingResult, ArrayList<?> productDetailsList);
}
