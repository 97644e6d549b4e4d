package com.example.feedback_client;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/** The feedback client's screen; PRODUCT_NAME names this app in its reports. */
public class MainActivity extends Activity {
    public static final String PRODUCT_NAME = "os14_launcher";
    public static final String TAG = "feedback_client";
    /** The listed feedback items (app.feedback.FeedbackItem) and the adapter that shows them. */
    public final ArrayList<Object> items = new ArrayList<>();
    public BaseAdapter adapter;
}
