// Stand-in for the Play Billing library's purchases response listener (obfuscated m): gets the result and purchases of a query.
package com.android.billingclient.api;

import java.util.List;

public interface m {
    void c(BillingResult result, List list);
}
