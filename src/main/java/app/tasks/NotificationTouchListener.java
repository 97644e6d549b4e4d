/*
 * Touch listener whose target is either a notification center view or the feedback main activity,
 * chosen by kind. Kind 0 forwards the event to the panel and consumes it. Any other kind marks
 * every feedback item selected, refreshes the adapter and returns false, so the touch still
 * reaches the view.
 */
package app.tasks;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.example.feedback_client.MainActivity;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;

import app.feedback.FeedbackItem;

public final class NotificationTouchListener implements View.OnTouchListener {
    public final int kind;


    public final KeyEvent.Callback target;

    public NotificationTouchListener(KeyEvent.Callback view, int type) {
        kind = type;
        target = view;
    }


    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        switch (kind) {
            case 0:
                ((NotificationCenterView) target).onPanelTouch(event);
                return true;


            default:
                MainActivity main = (MainActivity) target;
                int index = 0;
                for (index = 0; index < main.items.size(); index++) {
                    ((FeedbackItem) main.items.get(index)).selected = true;
                }
                main.adapter.notifyDataSetChanged();
                return false;
        }

    }

}
