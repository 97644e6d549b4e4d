package com.welrovan.os14.ad.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import com.welrovan.os14.launcher.R;

import app.tasks.ActionClickListener;
import app.tasks.ClickRouter;

/** The prime offer popup: upgrade (to the prime screen), or close with "don't show again". */
public class UpgradePrimeDialogActivity extends Activity {
    public CheckBox checkBox;
    public PrimeManager primeManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_prime_dialog);
        primeManager = new PrimeManager(this);
        checkBox = findViewById(R.id.no_show_check);
        // Upgrading records the choice, then opens the prime screen, where the purchase is made.
        ClickRouter upgrade = new ClickRouter(this, 27);
        findViewById(R.id.prime_upgrade).setOnClickListener(v -> {
            upgrade.onClick(v);
            startActivity(new Intent("com.welrovan.PrimeActivity").setPackage(getPackageName()));
        });
        findViewById(R.id.prime_close).setOnClickListener(new ActionClickListener(this, 16));
    }
}
