/*
 * Runs two Robolectric checks on launcher plumbing. The first checks that a sandbox context builds
 * its own LauncherAppState on the main thread, even when another thread asks for it. The second
 * runs TaskCallable on a background executor against WorkManager's Processor and checks that it
 * returns the enqueued work's spec and fills the given list with the work's tags. The request must
 * be enqueued and awaited before TaskCallable runs, so that the spec is stored by the time it is
 * read.
 */
package app.compat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.welrovan.os14.launcher.LauncherAppState;
import com.welrovan.os14.launcher.util.MainThreadInitializedObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class TaskCallableTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void sandboxMakesItsOwnStateOnTheMainThread() throws Exception {
        MainThreadInitializedObject.SandboxContext sandbox = new MainThreadInitializedObject.SandboxContext(app);
        AtomicReference<LauncherAppState> fromWorker = new AtomicReference<>();
        // The lookup runs off the main thread, and the test sees a result only once the main
        // looper has run whatever that lookup posts to it.
        Thread worker = new Thread(() -> fromWorker.set(LauncherAppState.INSTANCE.get(sandbox)));
        worker.start();
        // The main looper here advances only when idled, so a plain join would leave posted
        // main-thread work unrun; idling between short joins lets the worker finish.
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            worker.join(10);
        }
        // The same sandbox returns the same instance on every thread, while the application
        // context keeps a separate one.
        assertSame(fromWorker.get(), LauncherAppState.INSTANCE.get(sandbox));
        assertNotSame(LauncherAppState.getInstance(app), fromWorker.get());
    }

    /**
     * A worker that succeeds at once; it only gives the request a class to name.
     */
    public static class NoWork extends Worker {
        public NoWork(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public Result doWork() {
            return Result.success();
        }
    }

    @Test
    public void processorStepReadsTheWorksTagsAndSpec() throws Exception {
        WorkManager.initialize(app, new Configuration.Builder().build());
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NoWork.class).addTag("wallpaper").build();
        // Waiting on the enqueue result makes sure the request is stored before TaskCallable looks
        // it up.
        WorkManager.getInstance(app).enqueue(request).getResult().get();
        ArrayList<String> tags = new ArrayList<>();
        // The id string is both the key TaskCallable receives and the value expected back in
        // spec.id.
        String id = request.getId().toString();
        // Room keeps its queries off the main thread, as the Processor does.
        WorkSpec spec = (WorkSpec) Executors.newSingleThreadExecutor()
                .submit(new TaskCallable(WorkManagerImpl.getInstance(app).getProcessor(), 1, tags, id)).get();
        assertEquals(id, spec.id);
        assertTrue(tags.contains("wallpaper"));
    }
}
