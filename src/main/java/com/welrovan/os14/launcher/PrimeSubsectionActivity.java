package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.b_2;

import app.aldabex.AldaBexTask;
import app.jalraro.PurchaseState;
import app.receivers.PurchaseFlow;
import app.taskholder.TaskHolder;
import purchase.BillingHost;
import purchase.BillingUpdater;

/**
 * The prime subscription screen: pay asks billing for the prime product, whose answer (TaskHolder) starts the billing
 * flow or sends this screen the purchase-fail broadcast, which it shows; a payment that gets no answer in 10 s is reported.
 */
public class PrimeSubsectionActivity extends Activity implements View.OnClickListener, BillingHost {
    /** The product this screen sells. */
    static final String PRIME_KEY = "prime";
    private boolean mPayPending;
    public final BillingUpdater billing = new BillingUpdater(this);
    private final BroadcastReceiver purchaseFailed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // billing has answered: the pay is no longer pending (LauncherTaskRunnable 20)
            mPayPending = false;
            ((TextView) findViewById(R.id.prime_answer)).setText(R.string.prime_billing_unavailable);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prime_sub_section);
        findViewById(R.id.prime_pay).setOnClickListener(this);
        findViewById(R.id.prime_pay).setEnabled(false);
        b_2 client = new b_2();
        billing.client = client;
        client.startConnection(result -> {
            billing.connected = result.a == 0;
            if (billing.connected) new AldaBexTask(billing, 26).run();
        });
        ContextCompat.registerReceiver(this, purchaseFailed, new IntentFilter(getClass().getName() + getPackageName() + ".SEND_PURCHASE_FAIL_INTENT"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /** The purchase flow shown over this screen is billing's answer too: the pay is no longer pending. */
    @Override
    protected void onPause() {
        mPayPending = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(purchaseFailed);
        super.onDestroy();
    }

    /** Billing is set up: pay can be asked for. */
    @Override
    public void onBillingClientSetupFinished() {
        findViewById(R.id.prime_pay).setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        mPayPending = true;
        v.postDelayed(new LauncherTaskRunnable(this, 20), 10000);
        ((b_2) billing.client).queryProductDetailsAsync(PRIME_KEY, new TaskHolder(4, new PurchaseFlow(), new PurchaseState(billing, PRIME_KEY)));
    }

    static boolean isPayPending(PrimeSubsectionActivity activity) {
        return activity.mPayPending;
    }
}
