/*
 * Stores a download's label, progress and state; only setting a label, or setting state 3, changes
 * the shown text.
 */
package com.liveeffectlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A button showing a download's progress: state 1 downloading, 3 done; its label is currentText. */
public class DownloadProgressButton extends TextView {
    private String currentText = "";
    private String completeText = "";
    private int progress;
    private int state;

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getCurrentText() { return currentText; }

    /**
     * Keeps currentText equal to the displayed text.
     */
    public void setCurrentText(String text) { currentText = text; setText(text); }

    public String getCompleteText() { return completeText; }

    public void setCompleteText(String text) { completeText = text; }

    public int getProgress() { return progress; }

    public void setProgress(int progress) { this.progress = progress; }

    public int getState() { return state; }

    public void setState(int state) {
        this.state = state;
        // Set completeText before state 3; otherwise the label becomes its empty default.
        if (state == 3) setCurrentText(completeText);
    }

    public void setProgressText(String text, float percent) {
        // The percent is truncated: text "Loading " with 42.9 shows "Loading 42%".
        setCurrentText(text + (int) percent + "%");
    }
}
