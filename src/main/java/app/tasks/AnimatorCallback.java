/*
 * Ends, repeats and starts animations for several targets, chosen by kind. At the end, kind 0
 * hides the notification center view, 1 hides a panel controller's progress layout, 2 hides the
 * image selector's folder panel and 4 drops a transform view's scale animator. Kind 5 sets a
 * sheet's animating flag and shows its view at start, and the end undoes both. Kind 3 drives an
 * intro dialog countdown: each start and repeat writes the remaining count as seconds and
 * decrements it, and the end fires the dialog's click listener and dismisses it.
 */
package app.tasks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.gallery.imageselector.ImageSelectorActivity;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;
import com.welrovan.os14.notificationtoolbar.OverlayService;
import com.welrovan.theme.store.TransformSetImageView;

import app.panel.PanelController;
import app.sheet.PanelHolder;
import app.theme.ui.IntroDialog;

/**
 * Animator listener shared by several views; {@link #kind} selects which
 * target is updated when the animation starts, repeats, ends or is cancelled.
 */
public final class AnimatorCallback extends AnimatorListenerAdapter {

    /**
     * Object updated by the callbacks; it must be of the class the kind's branch casts to, or the
     * cast throws.
     */
    public final Object target;

    /**
     * Fixed at construction. In onAnimationEnd, any kind without its own case falls into the
     * PanelHolder branch.
     */
    public final int kind;


    public AnimatorCallback(Object target, int type) {
        super();
        kind = type;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0:

                super.onAnimationEnd(animation);
                NotificationCenterView v = (NotificationCenterView) target;
                // INVISIBLE keeps the view's layout space, unlike the GONE used for the folder
                // panel and the sheet.
                v.setVisibility(View.INVISIBLE);
                if (OverlayService.instance != null) {
                    try {
                        OverlayService.instance.getClass();
                        // This overlay call always fails; the failure is ignored.
                        throw new NullPointerException();
                    } catch (Exception unused) {
                    }
                }
                break;

            case 2:
                super.onAnimationEnd(animation);
                ImageSelectorActivity imageSelActivity = (ImageSelectorActivity) target;
                imageSelActivity.folderPanel.setVisibility(View.GONE);
                break;

            case 1:
                ((PanelController) target).views.progressLayout.setVisibility(View.INVISIBLE);
                break;

            default:
                // Reached for kind 5 and for any other kind without its own case. It clears
                // animating, hides the sheet and drops the hardware layer set at start.
                PanelHolder sliderSheet = (PanelHolder) target;
                sliderSheet.animating = false;
                View root = sliderSheet.view;
                root.setVisibility(View.GONE);
                root.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                break;
            case 3:
                super.onAnimationEnd(animation);
                IntroDialog dialog = (IntroDialog) target;

                if (dialog.clickListener != null) {
                    // The listener is called with a null view, so it must not rely on its
                    // argument.
                    dialog.clickListener.onClick(null);
                }

                // Guarded so that a dialog that is already closed is not dismissed again.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;

            case 4:
                ((TransformSetImageView) target).scaleAnimator = null;
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            case 5:
                PanelHolder sliderSheet = (PanelHolder) target;
                sliderSheet.animating = true;
                View root = sliderSheet.view;
                root.setVisibility(View.VISIBLE);
                root.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                break;
            case 3:
                super.onAnimationStart(animation);
                IntroDialog dialog = (IntroDialog) target;
                // The text is set before the decrement. A count of 3 shows 3s at start, 2s at the
                // first repeat and 1s at the second.
                dialog.hintView.setText(dialog.stepCount + "s");
                dialog.stepCount--;
                break;
            default:
                super.onAnimationStart(animation);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        if (kind == 3) {
            IntroDialog dialog = (IntroDialog) target;
            dialog.hintView.setText(dialog.stepCount + "s");
            dialog.stepCount--;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (kind) {
            // Cancel only clears the flag. The view stays visible on its hardware layer, unlike at
            // end.
            case 5:
                ((PanelHolder) target).animating = false;
                break;

            default:
                super.onAnimationCancel(animation);
                break;
        }
    }
}
