/*
 * Holds the created application in a static field for code without a Context, and shows a one-time
 * prime offer whose shown flag lives in private preferences.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.lifecycle.ForegroundObserver;
import app.tasks.ClickRouter;
import themeui.AppContext;

public class LauncherApplication extends AppContext {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before register, so getContext returns this application during that call;
        // before onCreate it is null.
        sContext = this;
        ForegroundObserver.register();
    }

    /**
     * Offers prime (or rating the app) once, on the first wallpaper opened: returns true when the
     * dialog is shown, so that the caller stops there.
     */
    public boolean showPrimeRateDialog(Activity activity) {
        SharedPreferences prefs = getSharedPreferences("prime_rate", MODE_PRIVATE);
        if (prefs.getBoolean("prime_rate_dialog_shown", false)) {
            return false;
        }
        // Written before the dialog shows, so a cancelled or dismissed dialog still counts as
        // shown.
        prefs.edit().putBoolean("prime_rate_dialog_shown", true).apply();
        // getButton only works after show(), and replacing the neutral button's click listener
        // bypasses the dialog's automatic dismiss for that button.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.prime_rate_message)
                .setPositiveButton(R.string.prime_pay, (dialog, which) ->
                        activity.startActivity(new Intent(activity, PrimeSubsectionActivity.class)))
                .setNegativeButton(android.R.string.cancel, null)
                .setNeutralButton(R.string.prime_rate_us, null)
                .show().getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new ClickRouter(activity, 26));
        return true;
    }
}
