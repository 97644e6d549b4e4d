package app.theme.ui;

/** The result callback of a wallpaper flow; kind tells which listener it reports to. */
public final class ResultCallback {
    public final int kind;
    public final Object listener;

    public ResultCallback(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }
}
