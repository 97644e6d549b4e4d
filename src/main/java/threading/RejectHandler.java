package threading;

import java.util.concurrent.RejectedExecutionHandler;

/** Takes the tasks a full executor could not run. */
public interface RejectHandler extends RejectedExecutionHandler {
}
