/*
 * Packs several deferred lookups into one Callable, picked by kind: kind 0 creates an object
 * inside a sandbox context, and kind 1 loads a WorkManager work spec together with its tags. Any
 * other kind passes the two arguments to the target's b method. What target, arg1 and arg2 mean
 * depends on the kind, and call() casts them to match, so a wrong pairing throws
 * ClassCastException.
 */
package app.compat2;

import ads_mobile_sdk.k93;
import ads_mobile_sdk.oh2;

import androidx.work.impl.Processor;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

import com.welrovan.os14.launcher.LauncherAppStateProvider;
import com.welrovan.os14.launcher.util.MainThreadInitializedObject;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public TaskCallable(Object target, int kind, Object arg1, Object arg2) {
        this.kind=kind;
        this.target=target;
        this.arg1=arg1;
        this.arg2=arg2;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                return MainThreadInitializedObject.SandboxContext.createObject((MainThreadInitializedObject.SandboxContext) target, (MainThreadInitializedObject) arg1, (LauncherAppStateProvider) arg2);
            }
            case 1: {
                // The Processor's step before it starts a work: the work's tags into arg1, and its spec.
                // The Processor keeps its database to itself; it is WorkManager's own database.
                WorkDatabase database = WorkManagerImpl.getInstance().getWorkDatabase();
                ((ArrayList) arg1).addAll(database.workTagDao().getTagsForWorkSpecId((String) arg2));
                // The tags are appended to the caller's list, so arg1 must be a mutable ArrayList;
                // one work id in arg2 keys both queries, and the spec is null for an unknown id.
                return database.workSpecDao().getWorkSpec((String) arg2);
            }
            default:{
                return ((k93)target).b((oh2)arg1, (byte[])arg2);
            }
        }
    }
}
