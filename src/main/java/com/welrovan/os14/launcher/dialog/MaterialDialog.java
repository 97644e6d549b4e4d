package com.welrovan.os14.launcher.dialog;

import android.app.Dialog;
import android.content.Context;

import app.compat2.RunnableAdapter;

/** A message dialog that closes itself after a while. */
public class MaterialDialog extends Dialog {
    public MaterialDialog(Context context, CharSequence message) {
        super(context);
        setTitle(message);
    }

    /** Shows the dialog and dismisses it after delayMs on the dialog's window. */
    public void showFor(long delayMs) {
        show();
        getWindow().getDecorView().postDelayed(new RunnableAdapter(this, 0), delayMs);
    }
}
