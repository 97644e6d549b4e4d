package app.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the calling thread, one task after another. */
public final class TaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
