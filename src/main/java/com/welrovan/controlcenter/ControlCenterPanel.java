/*
 * Wires the panel once its layout is inflated: the eye button goes to a ClickRouter, the volume
 * button fades a sheet wrapped in a PanelHolder, and the boost button drives a PanelController
 * wrapping a progress view. startEnterAnimation makes the panel visible and slides it back to its
 * resting offset, and collapse hides it at once. The wrappers are created in onFinishInflate, so
 * it must run before toggleVolumeSheet or the boost click can be used.
 */
package com.welrovan.controlcenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.welrovan.os14.launcher.R;

import app.panel.PanelController;
import app.sheet.PanelHolder;
import app.tasks.AnimatorActionListener;
import app.tasks.AnimatorCallback;
import app.tasks.ClickRouter;

/**
 * The control centre panel pulled over the launcher: eye protection, boost, the volume and
 * brightness bars, and a sheet with the alarm, media and ring volumes.
 */
public class ControlCenterPanel extends FrameLayout {
    public WindowManager windowManager;
    /** The running enter animation. */
    public Animator animator;
    public PanelHolder volumeSheet;
    public PanelController boost;

    public ControlCenterPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.control_center_eye).setOnClickListener(new ClickRouter(this, 10));
        volumeSheet = new PanelHolder(findViewById(R.id.control_center_volume_sheet));
        findViewById(R.id.control_center_volume).setOnClickListener(v -> toggleVolumeSheet());
        boost = new PanelController(findViewById(R.id.control_center_boost_progress));
        findViewById(R.id.control_center_boost).setOnClickListener(v -> boost.boost());
    }

    public void startEnterAnimation() {
        setVisibility(VISIBLE);
        // Animates translationY from wherever the panel sits now to 0. A panel offset by 600 px
        // slides 600 px back into place; a panel already at 0 does not move.
        animator = ObjectAnimator.ofFloat(this, TRANSLATION_Y, getTranslationY(), 0f);
        animator.addListener(new AnimatorActionListener(this, 3));
        animator.start();
    }

    /** Fades the volume sheet in, or out. */
    public void toggleVolumeSheet() {
        View sheet = volumeSheet.view;
        // The direction comes from the sheet's visibility, not its alpha. This method changes no
        // visibility, so what shows or hides the sheet around the fade depends on the listener
        // attached below.
        boolean show = sheet.getVisibility() != VISIBLE;
        // With a single target value, ObjectAnimator starts from the sheet's current alpha.
        ObjectAnimator fade = ObjectAnimator.ofFloat(sheet, ALPHA, show ? 1f : 0f);
        fade.addListener(show ? new AnimatorActionListener(volumeSheet, 5) : new AnimatorCallback(volumeSheet, 5));
        fade.start();
    }

    public void collapse() {
        // Hides the panel at once, without animating.
        setVisibility(GONE);
    }
}
