/*
 * Adds nothing to LinearLayout: its one constructor, the form XML inflation calls, passes the
 * context and attributes straight through.
 */
package com.welrovan.os14.launcher.locker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The lock screen's root layout. */
public class LinearLayoutWithDefaultTouchRecepient extends LinearLayout {
    public LinearLayoutWithDefaultTouchRecepient(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
