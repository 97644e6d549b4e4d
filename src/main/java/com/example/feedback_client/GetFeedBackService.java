/*
 * A started service with no binding. It keeps at most one WorkerThread of kind 2 running while
 * running is true. Each start may replace the messenger that sendMessage posts its what code and
 * string to.
 */
package com.example.feedback_client;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import org.json.JSONObject;

import app.tasks.WorkerThread;

/**
 * Asks for feedback replies every interval: a worker (WorkerThread) sends the report payload as
 * message 2 to the client that started the service (replyTo, its "messenger" extra).
 */
public class GetFeedBackService extends Service {
    public volatile boolean running;
    public SharedPreferences prefs;
    public final JSONObject payload = new JSONObject();
    public long interval = 60000;
    public Messenger replyTo;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A later start with a new messenger redirects replies to it; an intent without the
            // extra sets replyTo to null.
            replyTo = intent.getParcelableExtra("messenger");
        }
        // Repeated starts reach here, and the flag keeps them from starting a second worker.
        if (!running) {
            running = true;
            new WorkerThread(this, 2).start();
        }
        // START_STICKY lets the system restart the service after killing it, with a null intent,
        // so the null check above is needed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // running is volatile so that a worker thread reading it sees this change.
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void sendMessage(int what, String data) {
        // With no client messenger the message is dropped; a RemoteException, for example when the
        // client process has gone, is logged and otherwise ignored.
        if (replyTo == null) return;
        try {
            replyTo.send(Message.obtain(null, what, data));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
