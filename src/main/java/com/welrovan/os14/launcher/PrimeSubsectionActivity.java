package com.welrovan.os14.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/** The prime subscription screen; a payment that gets no answer in 10 s is reported. */
public class PrimeSubsectionActivity extends Activity implements View.OnClickListener {
    private boolean mPayPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prime_sub_section);
        findViewById(R.id.prime_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        mPayPending = true;
        v.postDelayed(new Launcher$38(this, 20), 10000);
    }

    static boolean isPayPending(PrimeSubsectionActivity activity) {
        return activity.mPayPending;
    }
}
