package com.liblauncher.launcherguide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.example.search.view.RippleView;
import com.welrovan.os14.launcher.R;

import app.aldabex.AldaBexTask;
import app.taskholder.TaskHolder;
import app.tasks.GuideHolder;
import app.tasks.TaskRunnable;
import ripple.ProgressDrawable;
import timing.DelayedPoster;

/**
 * Guides the user to set the launcher as default: its content fades in while the guide plays a few times; the
 * button, once its ripple has run and its bar has filled, opens the system's home-app setting, over BringToFrontActivity.
 */
public class GuideSetDefaultActivity extends Activity {
    public View contentView;
    public Animator firstAnimator;
    public Animator secondAnimator;
    public GuideSetDefaultView guideView;

    /** Whether the system opens this launcher for the home button. */
    public static boolean isDefaultHome(Context context) {
        ResolveInfo home = context.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), PackageManager.MATCH_DEFAULT_ONLY);
        return home != null && context.getPackageName().equals(home.activityInfo.packageName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_set_default);
        contentView = findViewById(R.id.guide_content);
        guideView = findViewById(R.id.guide_view);
        contentView.setAlpha(0f);
        firstAnimator = ObjectAnimator.ofFloat(contentView, View.ALPHA, 0f, 1f).setDuration(300L);
        View pointer = findViewById(R.id.guide_pointer);
        secondAnimator = ObjectAnimator.ofFloat(pointer, View.ALPHA, 0f, 1f).setDuration(300L);
        AnimatorSet guide = new AnimatorSet();
        guide.play(ObjectAnimator.ofFloat(pointer, View.TRANSLATION_Y, 0f, 60 * getResources().getDisplayMetrics().density).setDuration(800L));
        guide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                guideView.postDelayed(new TaskRunnable(new GuideHolder(guideView), 15), 400L);
            }
        });
        guideView.guideAnimator = guide;
        guideView.repeatCount = 2;
        // AldaBexTask 18 shows the content and plays the guide once the screen is laid out.
        contentView.post(new AldaBexTask(this, 18));
        RippleView button = findViewById(R.id.guide_set_default);
        DelayedPoster poster = new DelayedPoster(new Handler(Looper.getMainLooper()), () -> {
            // under the home setting, BringToFrontActivity brings the launcher's task back to the front when it is left
            startActivities(new Intent[] {new Intent(this, BringToFrontActivity.class), new Intent(Settings.ACTION_HOME_SETTINGS)});
            finish();
        }, 400L);
        ProgressDrawable progress = new ProgressDrawable(0x553F51B5, poster.delayMillis);
        button.setBackground(progress);
        button.setOnClickListener(v -> progress.start());
        button.setOnRippleCompleteListener(new TaskHolder(0, this, poster));
    }
}
