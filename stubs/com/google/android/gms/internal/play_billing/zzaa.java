// Stand-in for an internal class of the Play Billing library, which can't be had here: a null check.
package com.google.android.gms.internal.play_billing;

public final class zzaa {
    public static <T> T zzc(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }
}
