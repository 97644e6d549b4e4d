package com.welrovan.os14.notificationtoolbar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import blur.BlurManager;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.locker.LinearLayoutWithDefaultTouchRecepient;
import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;

import app.dispatch2.MultiTargetWrapper;
import app.tasks.AnimatorCallback;
import app.tasks.BadgeAdapter;
import app.tasks.ClickRouter;
import app.tasks.MediaControlsHolder;
import app.tasks.NotificationGroup;
import app.tasks.NotificationLoader;
import app.tasks.NotificationTouchListener;

import java.util.ArrayList;

/**
 * The notification center: its toolbar, the media row, then the recent notifications one by one
 * and older ones one row per app (BadgeAdapter). A swipe up on the panel closes it. Over other apps it
 * is the lock screen's layout.
 */
public class NotificationCenterView extends LinearLayoutWithDefaultTouchRecepient {
    /** 1 while a finger is down on the panel. */
    public static int touchState;
    public ArrayList<StatusBarNotification> recent = new ArrayList<>();
    public ArrayList<NotificationGroup> groups = new ArrayList<>();
    public RecyclerView recyclerView;
    /** The window manager the center was added to when it is shown as an overlay. */
    public WindowManager windowManager;
    public final BadgeAdapter adapter = new BadgeAdapter();
    public final BlurManager blurProvider;
    public final Context context;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /** Set on the overlay's center: its media row closes it. */
    public boolean inNotificationCenter;
    public final MediaControlsHolder media;
    private float downY;

    public NotificationCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        blurProvider = BlurManager.getInstance(context);
        if (ShowBadgeListenerService.myService == null) {
            TextView grant = new TextView(context);
            grant.setText(R.string.notification_center_grant);
            grant.setOnClickListener(new ClickRouter(this, 3));
            addView(grant);
        }
        LayoutInflater.from(context).inflate(R.layout.notification_center_toolbar, this);
        findViewById(R.id.notification_toolbar_more).setOnClickListener(v -> context.startActivity(
                new Intent(context, NotificationToolbarMoreActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        media = new MediaControlsHolder(this, findViewById(R.id.media_row));
        adapter.notifications = recent;
        adapter.groups = groups;
        adapter.callback = adapter.hostWrapper = new MultiTargetWrapper(this, 0);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        addView(recyclerView);
        setOnTouchListener(new NotificationTouchListener(this, 0));
    }

    public void setVisibleState(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /** Hides the center, sliding it away when animate is set. */
    public void collapse(boolean animate) {
        if (animate) {
            ObjectAnimator slide = ObjectAnimator.ofFloat(this, TRANSLATION_Y, -getHeight());
            slide.addListener(new AnimatorCallback(this, 0));
            slide.start();
        } else {
            setVisibleState(false);
        }
    }

    /** A swipe up of more than a tenth of the panel closes it. */
    public void onPanelTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchState = 1;
            downY = event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            touchState = 0;
            if (downY - event.getRawY() > getHeight() / 10f) collapse(true);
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
        if (ShowBadgeListenerService.myService != null) new NotificationLoader(this).load();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (ShowBadgeListenerService.center == this) ShowBadgeListenerService.center = null;
    }

    public void setNotifications(ArrayList<StatusBarNotification> recent, ArrayList<NotificationGroup> groups) {
        this.recent = adapter.notifications = recent;
        this.groups = adapter.groups = groups;
        adapter.notifyDataSetChanged();
    }
}
