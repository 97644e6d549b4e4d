// Stand-in for the Play Billing library's com.android.billingclient.api.ProxyBillingActivityV2:
// the activity that shows billing dialogs and sends their result to its ResultReceiver.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    /** Receives the billing response code and extras. */
    public ResultReceiver d;
}
