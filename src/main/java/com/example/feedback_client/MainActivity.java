package com.example.feedback_client;

import android.app.Activity;

/** The feedback client's screen; PRODUCT_NAME names this app in its reports. */
public class MainActivity extends Activity {
    public static final String PRODUCT_NAME = "os14_launcher";
}
