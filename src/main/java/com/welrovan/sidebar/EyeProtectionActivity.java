package com.welrovan.sidebar;

import android.app.Activity;

/** The eye-protection (blue light) setting. */
public class EyeProtectionActivity extends Activity {
}
