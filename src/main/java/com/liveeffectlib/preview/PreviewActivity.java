package com.liveeffectlib.preview;

import android.app.Activity;

/** Live-effect preview screen: the parallax sensitivity being tried and whether it was applied. */
public class PreviewActivity extends Activity {
    public float sensitivity;
    public boolean applied;
}
