package com.welrovan.os14.notificationtoolbar;

import android.app.Notification;
import android.content.Context;
import android.service.notification.StatusBarNotification;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import blur.BlurManager;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;

import app.tasks.BadgeAdapter;
import app.tasks.ClickRouter;
import app.tasks.NotificationGroup;
import app.tasks.NotificationLoader;

import java.util.ArrayList;

/** The notification center: recent notifications one by one, older ones one line per app. */
public class NotificationCenterView extends LinearLayout {
    public ArrayList<StatusBarNotification> recent = new ArrayList<>();
    public ArrayList<NotificationGroup> groups = new ArrayList<>();
    public RecyclerView recyclerView;
    /** The window manager the center was added to when it is shown as an overlay. */
    public WindowManager windowManager;
    public final BadgeAdapter adapter = new BadgeAdapter();
    public final BlurManager blurProvider;

    public NotificationCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        blurProvider = BlurManager.getInstance(context);
        if (ShowBadgeListenerService.myService == null) {
            TextView grant = new TextView(context);
            grant.setText(R.string.notification_center_grant);
            grant.setOnClickListener(new ClickRouter(this, 3));
            addView(grant);
        }
    }

    public void setVisibleState(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /** Hides the center, sliding it away when animate is set. */
    public void collapse(boolean animate) {
        if (animate) {
            animate().translationY(-getHeight()).withEndAction(() -> setVisibleState(false)).start();
        } else {
            setVisibleState(false);
        }
    }

    /** 0 when the notification is shown: the launcher's own and ongoing ones are not. */
    public static int checkNotification(Context context, StatusBarNotification notification) {
        if (context.getPackageName().equals(notification.getPackageName())) {
            return 1;
        }
        return notification.isOngoing() ? 2 : 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ShowBadgeListenerService.center = this;
        new NotificationLoader(this).load();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (ShowBadgeListenerService.center == this) ShowBadgeListenerService.center = null;
    }

    public void setNotifications(ArrayList<StatusBarNotification> recent, ArrayList<NotificationGroup> groups) {
        this.recent = recent;
        this.groups = groups;
        removeAllViews();
        for (StatusBarNotification notification : recent) {
            addLine(notification.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE));
        }
        for (NotificationGroup group : groups) {
            addLine(group.packageName + " (" + group.notifications.size() + ")");
        }
    }

    private void addLine(CharSequence text) {
        TextView line = new TextView(getContext());
        line.setText(text);
        addView(line);
    }
}
