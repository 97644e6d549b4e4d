package refs;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** A weak reference whose clearing is reported through its queue. */
public final class TrackedReference extends WeakReference<Object> {
    public TrackedReference(Object referent, ReferenceQueue<Object> queue) {
        super(referent, queue);
    }
}
