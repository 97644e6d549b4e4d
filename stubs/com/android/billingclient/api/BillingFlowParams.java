// Stand-in for a class of the Play Billing library, which can't be had here: BillingFlowParams, the products of one purchase flow.
package com.android.billingclient.api;

import java.util.ArrayList;

public class BillingFlowParams {
    public final ArrayList<c_2> productDetailsParamsList;

    public BillingFlowParams(ArrayList<c_2> productDetailsParamsList) {
        this.productDetailsParamsList = productDetailsParamsList;
    }
}
