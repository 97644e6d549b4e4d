/*
 * onCreate builds the control centre panel and the notification center with overlay layout params
 * and the window manager, but adds only the edge button to the window. The panel and center are
 * kept in fields for the button's tap task. onDestroy removes all three views one by one, then
 * clears instance.
 */
package com.welrovan.os14.notificationtoolbar;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.launcher.R;

import app.aldabex.AldaBexTask;
import app.compat.DeviceUtils;
import app.dispatch.ResultCallbackAdapter;
import services.ControlCenterService;

/**
 * The notification toolbar's overlay; instance is the running one, if any. Its button (floatingView)
 * sits on the screen's right edge; a tap shows the control centre and the notification center
 * (AldaBexTask 1).
 */
public class OverlayService extends ControlCenterService {
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while a service instance is
     * alive.
     */
    public static OverlayService instance;
    public WindowManager windowManager;
    public NotificationCenterView notificationCenterView;
    public View floatingView;
    public ControlCenterPanel controlCenterPanel;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        windowManager = getSystemService(WindowManager.class);
        controlCenterPanel = (ControlCenterPanel) LayoutInflater.from(this).inflate(R.layout.control_center_panel, null);
        controlCenterPanel.windowManager = windowManager;
        controlCenterPanel.setLayoutParams(overlay(ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP));
        notificationCenterView = new NotificationCenterView(this, null);
        notificationCenterView.inNotificationCenter = true;
        notificationCenterView.windowManager = windowManager;
        // Below the status bar: the center's top padding is the stable top inset.
        ViewCompat.setOnApplyWindowInsetsListener(notificationCenterView, new ResultCallbackAdapter(notificationCenterView, 0));
        notificationCenterView.setLayoutParams(overlay(ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM));
        // floatingView and buttonView hold the same view, so onDestroy removes the button through
        // floatingView.
        floatingView = buttonView = new View(this);
        buttonView.setBackgroundResource(R.color.control_center_button);
        // The button is 12 dp wide and sits at the top right. With no saved progress its height
        // below is 100 dp, and a progress of 50 gives (0.5 + 1) × 100 = 150 dp.
        WindowManager.LayoutParams params = overlay(DeviceUtils.dpToPx(12, getResources().getDisplayMetrics()), Gravity.TOP | Gravity.END);
        // The length the button setting saved: (progress / 100 + 1) * 100 dp.
        params.height = (int) ((getSharedPreferences("pref_control_center_prefernce", MODE_PRIVATE)
                .getInt("pref_control_center_button_length_progress", 0) / 100f + 1f)
                * DeviceUtils.dpToPx(100, getResources().getDisplayMetrics()));
        buttonView.setLayoutParams(params);
        // The task is posted to the button's queue, so it runs after the click handling returns.
        buttonView.setOnClickListener(v -> v.post(new AldaBexTask(this, 1)));
        // Adding an application overlay fails when the app may not draw over other apps. The error
        // is only printed, and the service keeps running without a button.
        try {
            windowManager.addView(buttonView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Height wraps content. FLAG_NOT_TOUCH_MODAL lets touches outside the window reach the windows
     * behind it, and TRANSLUCENT allows see-through pixels.
     */
    private static WindowManager.LayoutParams overlay(int width, int gravity) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        return params;
    }

    @Override
    public void onDestroy() {
        // Each removal gets its own try because removeView throws for a view that was never added,
        // such as the panel or center when they are not shown. One failure does not stop the
        // others.
        for (View view : new View[]{floatingView, controlCenterPanel, notificationCenterView}) {
            try {
                windowManager.removeView(view);
            } catch (Exception ignored) {
            }
        }
        instance = null;
        super.onDestroy();
    }
}
