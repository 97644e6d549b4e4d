// Stand-in for a class of the Play Billing library, which can't be had here: the billing logger; a is set when no transport could be made, b is the transport. As a stand-in it records nothing.
package com.android.billingclient.api;

import com.google.android.datatransport.Transport;
import com.google.android.gms.internal.play_billing.zzhe;

public class c0_2 {
    public boolean a;
    public Transport<zzhe> b;

    public void b(zzhe record) {
    }
}
