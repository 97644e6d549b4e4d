/*
 * Two tests. A MainThreadInitializedObject asked from a worker thread makes its value once and
 * gives the same instance to later callers. CallableAdapter runs its callable under the name from
 * its supplier and gives the caller back its own thread name afterwards.
 */
package app.compat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.common.base.Supplier;
import com.welrovan.os14.launcher.LauncherAppState;
import com.welrovan.os14.launcher.LauncherAppStateProvider;
import com.welrovan.os14.launcher.util.MainThreadInitializedObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CallableAdapterTest {
    @Test
    public void valueAskedOffTheMainThreadIsMadeThereOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MainThreadInitializedObject<LauncherAppState> state =
                new MainThreadInitializedObject<>(new LauncherAppStateProvider());
        // Nothing exists before the first get.
        assertNull(state.getNoCreate());
        AtomicReference<LauncherAppState> fromWorker = new AtomicReference<>();
        Thread worker = new Thread(() -> fromWorker.set(state.get(app)));
        worker.start();
        // The value is made on the main thread, which under Robolectric moves only when this
        // thread idles its looper. The loop idles it and checks the worker every 10 ms until the
        // worker ends; without it the worker could wait forever.
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            worker.join(10);
        }
        assertSame(fromWorker.get(), state.getNoCreate());
        assertSame(fromWorker.get(), state.get(app));
    }

    @Test
    public void callableRunsUnderTheSuppliedThreadName() throws Exception {
        String before = Thread.currentThread().getName();
        Supplier<String> name = () -> "icon-loader";
        Callable<String> callable = () -> Thread.currentThread().getName();
        assertEquals("icon-loader", new CallableAdapter(1, name, callable).call());
        // The thread's name must be put back once call returns.
        assertEquals(before, Thread.currentThread().getName());
    }
}
