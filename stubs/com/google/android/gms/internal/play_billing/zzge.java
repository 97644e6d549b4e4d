// Stand-in for an internal class of the Play Billing library, which can't be had here: a billing log event.
package com.google.android.gms.internal.play_billing;

public final class zzge {
}
