package com.welrovan.os14.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.b_2;

import app.aldabex.AldaBexTask;
import app.receivers.PurchaseFlow;
import purchase.BillingHost;
import purchase.BillingUpdater;

/** The prime subscription screen: pay starts the billing flow and shows its answer; a payment that gets no answer in 10 s is reported. */
public class PrimeSubsectionActivity extends Activity implements View.OnClickListener, BillingHost {
    private boolean mPayPending;
    public final BillingUpdater billing = new BillingUpdater(this);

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
    }

    /** Billing is set up: pay can be asked for. */
    @Override
    public void onBillingClientSetupFinished() {
        findViewById(R.id.prime_pay).setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        mPayPending = true;
        v.postDelayed(new Launcher$38(this, 20), 10000);
        BillingResult answer = new b_2().c(this, new PurchaseFlow().buildParams());
        if (answer.a != 0) ((TextView) findViewById(R.id.prime_answer)).setText(R.string.prime_billing_unavailable);
    }

    static boolean isPayPending(PrimeSubsectionActivity activity) {
        return activity.mPayPending;
    }
}
