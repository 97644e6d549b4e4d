package app.receivers;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.c_2;

import java.util.ArrayList;

/** Builds the parameters of a purchase flow. */
public class PurchaseFlow {
    public ArrayList<c_2> items;

    public BillingFlowParams buildParams() {
        return new BillingFlowParams(items);
    }
}
