package app.taskholder;

import android.net.ConnectivityManager;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import refs.TrackedReference;
import widget.ConnectivityObserver;

/** Tracks references until their referents are collected; release() drops a collected one. */
public final class NetworkListHolder {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final Set<TrackedReference> references = new HashSet<>();
    /** The pickers told when the device goes on or off line. */
    public ConnectivityManager connectivityManager;
    public final ArrayList<ConnectivityObserver> listeners = new ArrayList<>();

    public synchronized void release(TrackedReference reference) {
        references.remove(reference);
    }
}
