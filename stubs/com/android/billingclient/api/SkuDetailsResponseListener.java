// Stand-in for the Play Billing library's SkuDetailsResponseListener: told the result of a product-details query.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult result, List list);
}
