package app.tasks;

import com.liblauncher.launcherguide.GuideSetDefaultView;

/** Holds the guide view whose animation TaskRunnable 15 replays. */
public class GuideHolder {
    public final GuideSetDefaultView view;

    public GuideHolder(GuideSetDefaultView view) {
        this.view = view;
    }
}
