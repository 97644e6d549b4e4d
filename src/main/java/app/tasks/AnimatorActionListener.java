/*
 * Routes animator lifecycle callbacks to one of several unrelated targets. The integer kind, fixed
 * at construction, chooses both the class the target is cast to and the fields that change. Kind 2
 * clears a bottom tab bar's animator reference on cancel or end. Kind 3 detaches and drops a
 * control center panel's animator, and kind 1 restarts a panel controller's animation until it is
 * finished. Kind 4 shows an image selector's folder panel on start. Kind 5 puts a sheet's view on
 * a hardware layer for the run and returns it to a software layer at the end.
 */
package app.tasks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.gallery.imageselector.ImageSelectorActivity;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;
import com.welrovan.os14.notificationtoolbar.OverlayService;
import com.parallax.compat.views.BottomTabView;

import app.panel.PanelController;
import app.sheet.PanelHolder;

/**
 * Animator listener shared by several views; {@link #kind} selects which
 * target is updated when the animation starts, ends or is cancelled.
 */
public final class AnimatorActionListener extends AnimatorListenerAdapter {

    /**
     * Chooses the branch in each callback and the class that target is cast to there. If kind and
     * target type do not match, a branch that casts throws ClassCastException.
     */
    public final int kind;

    /**
     * Object whose state the callbacks change; its expected class follows kind: 0
     * NotificationCenterView, 1 PanelController, 2 BottomTabView, 3 ControlCenterPanel, 4
     * ImageSelectorActivity, 5 PanelHolder.
     */
    public final Object target;

    public AnimatorActionListener(Object target, int type) {
        super();
        kind = type;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (kind) {
            case 2:
                BottomTabView bottomBar = (BottomTabView) target;
                // Cancel clears the reference just as a normal end does, so a cancelled run does
                // not leave the animator set on the bar.
                bottomBar.animator = null;
                return;

            default:
                super.onAnimationCancel(animation);
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        NotificationCenterView v;

        switch (kind) {
            case 0:
                super.onAnimationEnd(animation);
                v = (NotificationCenterView) target;
                // getClass() only forces a null check on the view; nothing else is done with it
                // here.
                v.getClass();
                if (OverlayService.instance != null) {
                    try {
                        OverlayService.instance.getClass();
                        // This overlay call always fails; the failure is ignored.
                        throw new NullPointerException();
                    } catch (Exception ignore) {
                    }
                }
                break;

            case 2:
                BottomTabView bottomBar = (BottomTabView) target;
                bottomBar.animator = null;
                break;

            case 3:
                ControlCenterPanel panel = (ControlCenterPanel) target;
                // Listeners are removed before the field is cleared, so this listener and any
                // others are not kept on the finished animator.
                panel.animator.removeAllListeners();
                panel.animator = null;
                break;
            case 1:
                PanelController ctrl = (PanelController) target;
                // running is reset before startAnimation, so the flag is false when the next run
                // begins. While finished stays false, each end starts another run, repeating until
                // the controller sets finished.
                ctrl.running = false;
                if (!ctrl.finished) {
                    ctrl.startAnimation();
                }

                break;
            case 5:
                super.onAnimationEnd(animation);
                PanelHolder sliderSheet = (PanelHolder) target;
                // Returns the sheet view to a software layer once the animation is over, undoing
                // the hardware layer set at start.
                sliderSheet.view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                break;
            default:
                super.onAnimationEnd(animation);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

        switch (kind) {
            case 4:
                super.onAnimationStart(animation);
                ImageSelectorActivity imageSelActivity = (ImageSelectorActivity) target;
                imageSelActivity.folderPanel.setVisibility(View.VISIBLE);
                break;

            case 5:
                PanelHolder sliderSheet = (PanelHolder) target;
                View rootLayout = sliderSheet.view;
                rootLayout.setVisibility(View.VISIBLE);
                // The hardware layer is kept only for the length of the animation, and the end
                // callback switches it back. super is not called here, which changes nothing
                // because the adapter's methods are empty.
                rootLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                return;

            default:
                super.onAnimationStart(animation);
                break;
        }

    }
}
