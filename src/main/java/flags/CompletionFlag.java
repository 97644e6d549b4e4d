package flags;

/** Set once the step it stands for has finished. */
public final class CompletionFlag {
    public boolean done;
}
