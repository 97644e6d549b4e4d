package com.welrovan.os14.launcher;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class Launcher extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
    }
}
