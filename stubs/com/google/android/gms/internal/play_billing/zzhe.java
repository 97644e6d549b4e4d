// Stand-in for an internal class of the Play Billing library, which can't be had here: a billing log record and its builder; encodes to nothing.
package com.google.android.gms.internal.play_billing;

public final class zzhe {
    public zzgu client;
    public zzga event;
    public zzge otherEvent;

    public static Builder zzy() {
        return new Builder();
    }

    public byte[] toByteArray() {
        return new byte[0];
    }

    public static final class Builder {
        private final zzhe record = new zzhe();

        public Builder zzn(zzgu client) {
            record.client = client;
            return this;
        }

        public Builder zzl(zzga event) {
            record.event = event;
            return this;
        }

        public Builder zzm(zzge event) {
            record.otherEvent = event;
            return this;
        }

        public zzhe zzf() {
            return record;
        }
    }
}
