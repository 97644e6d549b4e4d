package app.taskholder;

import java.lang.ref.ReferenceQueue;
import java.util.HashSet;
import java.util.Set;

import refs.TrackedReference;

/** Tracks references until their referents are collected; release() drops a collected one. */
public final class NetworkListHolder {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final Set<TrackedReference> references = new HashSet<>();

    public synchronized void release(TrackedReference reference) {
        references.remove(reference);
    }
}
