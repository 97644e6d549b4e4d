package app.dispatch2

import com.google.android.datatransport.Transformer
import com.google.android.gms.internal.play_billing.zzhe

/** Kind 3 encodes a billing log record for the transport. */
class ObjectFactory(private val kind: Int) : Transformer<zzhe, ByteArray> {
    override fun apply(input: zzhe): ByteArray = input.toByteArray()
}
