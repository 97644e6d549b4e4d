package com.example.feedback_client;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

import java.io.IOException;
import java.util.ArrayList;

import message.FeedbackMessage;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import storage.AppPaths;

import app.tasks.ClickDispatcher;
import app.tasks.MessageDispatchHandler;
import app.tasks.PassThroughKeyListener;

/**
 * The feedback client's screen: the message being written and the questions and answers; it starts the service
 * that asks for replies, which reports to replyHandler. PRODUCT_NAME names this app in its reports. A send goes to
 * the feedback server (R.string.feedback_url) and answers replyHandler 100 (sent) or 200 (not sent); the history
 * the server keeps for this install comes back as historyJson with 300.
 */
public class MainActivity extends Activity {
    public static final String PRODUCT_NAME = "os14_launcher";
    /** The listed feedback items (app.feedback.FeedbackItem) and the adapter that shows them. */
    public final ArrayList<Object> items = new ArrayList<>();
    public BaseAdapter adapter;
    public final Handler replyHandler = new MessageDispatchHandler(this, 2);
    public EditText contentEdit;
    /** What replyHandler (MessageDispatchHandler 2) reads on 100 (sent), 200 (not sent) and 300 (history loaded). */
    public String content, historyJson;
    public FeedbackMessage sentMessage;
    public final ArrayList<FeedbackMessage> messageList = new ArrayList<>();
    public BaseAdapter messageAdapter;
    public Dialog progressDialog;
    public SharedPreferences.Editor editor;
    public RadioGroup typeGroup;
    public TextView titleText;
    public View inputLayout, historyLayout, sendButton;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_main);
        contentEdit = findViewById(R.id.feedback_content);
        contentEdit.setOnKeyListener(new PassThroughKeyListener());
        findViewById(R.id.feedback_faq).setOnClickListener(new ClickDispatcher(this, 11));
        startService(new Intent(this, GetFeedBackService.class).putExtra("messenger", new Messenger(replyHandler)));
        typeGroup = findViewById(R.id.feedback_type);
        titleText = findViewById(R.id.feedback_title);
        inputLayout = findViewById(R.id.feedback_input);
        historyLayout = findViewById(R.id.feedback_history);
        sendButton = findViewById(R.id.feedback_send);
        messageAdapter = new ArrayAdapter<FeedbackMessage>(this, android.R.layout.simple_list_item_2, android.R.id.text1, messageList) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getContent());
                ((TextView) row.findViewById(android.R.id.text2)).setText(getItem(position).getTime());
                return row;
            }
        };
        ((ListView) historyLayout).setAdapter(messageAdapter);
        progressDialog = new ProgressDialog(this);
        ((ProgressDialog) progressDialog).setMessage(getString(R.string.feedback_sending));
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        editor = prefs.edit();
        contentEdit.setText(prefs.getString("content_cache", ""));
        sendButton.setOnClickListener(v -> send());
        String uid = AppPaths.getUid(this);
        new Thread(() -> {
            String history = call(new Request.Builder().url(getString(R.string.feedback_url) + "?uid=" + Uri.encode(uid)).build());
            if (history != null) {
                historyJson = history;
                replyHandler.sendEmptyMessage(300);
            }
        }).start();
    }

    /** Sends the written text with the checked type to the feedback server, off the main thread. */
    private void send() {
        content = contentEdit.getText().toString();
        FormBody form = new FormBody.Builder().add("uid", AppPaths.getUid(this)).add("product_name", PRODUCT_NAME).add("content", content)
                .add("type", String.valueOf(typeGroup.indexOfChild(typeGroup.findViewById(typeGroup.getCheckedRadioButtonId())))).build();
        sendButton.setClickable(false);
        progressDialog.show();
        Request request = new Request.Builder().url(getString(R.string.feedback_url)).post(form).build();
        new Thread(() -> replyHandler.sendEmptyMessage(call(request) != null ? 100 : 200)).start();
    }

    /** The feedback server's answer, or null when there is none (no server, an error answer). */
    private static String call(Request request) {
        try (Response response = CLIENT.newCall(request).execute()) {
            return response.isSuccessful() ? response.body().string() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
