package androidx.room;

/**
 * The step Room's own observer runs when a tracked table changes (RoomTrackingLiveData's private
 * invalidated()), reached through Room's public tracker: it re-checks the tracked tables, and a
 * changed table invalidates the live data, which recomputes while it is observed. Lives in Room's
 * package to read the live data's (protected) database.
 */
public final class TrackingRefresh {
    private TrackingRefresh() {
    }

    public static void refresh(RoomTrackingLiveData<?> liveData) {
        liveData.getDatabase().getInvalidationTracker().refreshVersionsAsync();
    }
}
