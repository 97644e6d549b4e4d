package com.example.feedback_client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

import java.util.ArrayList;

import message.FeedbackMessage;

import app.tasks.ClickDispatcher;
import app.tasks.MessageDispatchHandler;
import app.tasks.PassThroughKeyListener;

/**
 * The feedback client's screen: the message being written and the questions and answers; it starts the service
 * that asks for replies, which reports to replyHandler. PRODUCT_NAME names this app in its reports.
 */
public class MainActivity extends Activity {
    public static final String PRODUCT_NAME = "os14_launcher";
    public static final String TAG = "feedback_client";
    /** The listed feedback items (app.feedback.FeedbackItem) and the adapter that shows them. */
    public final ArrayList<Object> items = new ArrayList<>();
    public BaseAdapter adapter;
    public final Handler replyHandler = new MessageDispatchHandler(this, 2);
    public EditText contentEdit;
    /**
     * What replyHandler (MessageDispatchHandler 2) reads on 100 (sent), 200 (not sent) and 300 (history loaded). Nothing
     * sets them yet: this screen has no send button, type group or history list, and the service only sends 2.
     */
    public String content, historyJson;
    public FeedbackMessage sentMessage;
    public final ArrayList<FeedbackMessage> messageList = new ArrayList<>();
    public BaseAdapter messageAdapter;
    public Dialog progressDialog;
    public SharedPreferences.Editor editor;
    public RadioGroup typeGroup;
    public TextView titleText;
    public View inputLayout, historyLayout, sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_main);
        contentEdit = findViewById(R.id.feedback_content);
        contentEdit.setOnKeyListener(new PassThroughKeyListener());
        findViewById(R.id.feedback_faq).setOnClickListener(new ClickDispatcher(this, 11));
        startService(new Intent(this, GetFeedBackService.class).putExtra("messenger", new Messenger(replyHandler)));
    }
}
