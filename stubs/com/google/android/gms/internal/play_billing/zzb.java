// Stand-in for the Play Billing library's internal helper com.google.android.gms.internal.play_billing.zzb:
// reads the billing result out of an intent and logs. Billing answers unpaid: without a billing
// service every result is BILLING_UNAVAILABLE (3).
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.util.Log;

import com.android.billingclient.api.BillingResult;

public final class zzb {
    public static BillingResult zze(Intent intent, String tag) {
        return new BillingResult(3);
    }

    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zzl(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }
}
