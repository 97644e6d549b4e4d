package anim;

import android.animation.TimeInterpolator;

import app.dispatch3.TargetDispatcher;

/** A menu's open animation: the shared animator (dispatcher.target's target) and its range. */
public class AnimationConfig {
    public TargetDispatcher dispatcher;
    public float from;
    public float to;
    public TimeInterpolator interpolator;
}
