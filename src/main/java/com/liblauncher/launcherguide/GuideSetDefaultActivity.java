package com.liblauncher.launcherguide;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;

/** Guides the user to set the launcher as default: its content fades in while the guide plays. */
public class GuideSetDefaultActivity extends Activity {
    public View contentView;
    public Animator firstAnimator;
    public Animator secondAnimator;
    public GuideSetDefaultView guideView;
}
