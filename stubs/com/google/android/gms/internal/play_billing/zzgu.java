// Stand-in for an internal class of the Play Billing library, which can't be had here: the client info sent with billing log events.
package com.google.android.gms.internal.play_billing;

public final class zzgu {
}
