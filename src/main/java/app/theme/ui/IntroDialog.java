/*
 * Builds the intro dialog from the index_intro layout and gives its image 12 dp rounded corners
 * with no border. It keeps the title, subtitle, close button and hint views in fields, and hands
 * the skip and close clicks to handler objects built from the dialog and a numeric code. The
 * hint's fade-in animation starts as soon as the dialog is constructed.
 */
package app.theme.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.welrovan.theme.store.util.RoundRectImageView;

import app.tasks.ActionClickListener;
import app.tasks.AnimatorCallback;
import app.tasks.ClickRouter;

public final class IntroDialog extends Dialog {
    public int stepCount;
    public View.OnClickListener clickListener;
    public final View closeButton;
    public final TextView hintView;
    public final TextView subtitleView;
    public final TextView titleView;

    public IntroDialog(Activity activity) {
        super(activity, R.style.Theme_dialog);
        // Starts at 4; nothing in this class changes it.
        this.stepCount = 4;
        setContentView(R.layout.index_intro);
        RoundRectImageView imageView = findViewById(R.id.intro_image);
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // 12 dp is converted to pixels and rounded, and both radii get the same value; at density
        // 3 that is 36 px.
        imageView.radiusY = imageView.radiusX = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, displayMetrics));
        imageView.borderColor = 0;
        imageView.borderWidth = 0;
        imageView.mutateBackground = true;
        this.titleView = findViewById(R.id.intro_title);
        this.subtitleView = findViewById(R.id.intro_subtitle);
        ((TextView) findViewById(R.id.skipView)).setOnClickListener(new ActionClickListener(this, 8));
        this.closeButton = findViewById(R.id.closeButton);
        this.closeButton.setOnClickListener(new ClickRouter(this, 16));
        this.hintView = (TextView) findViewById(R.id.hintView);
        final ObjectAnimator hintAnimator = ObjectAnimator.ofFloat(this.hintView, View.ALPHA, 0.0f, 1.0f);
        // setDuration returns the animator, so the listener is added to the same 1-second fade.
        hintAnimator.setDuration(1000L).addListener(new AnimatorCallback(this, 3));
        // After a 1-second delay the alpha runs from 0 to 1, then restarts from 0 three more
        // times, so it plays four times in all.
        hintAnimator.setRepeatCount(3);
        hintAnimator.setStartDelay(1000L);
        hintAnimator.setInterpolator(new AccelerateInterpolator());
        hintAnimator.start();
    }
}
