package com.welrovan.theme.store;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.welrovan.os14.launcher.R;

import app.dispatch.ResultCallbackAdapter;
import app.theme.ui.RadioCheckListener;

/**
 * The store screen: a fragment per tab (themes, wallpapers, live wallpapers, mine), each made on its
 * first showing; an image picked in it opens WallpaperSetActivity.
 */
public class SimpleStoreActivity extends AppCompatActivity {
    public Fragment lastFragment;
    public Fragment themeFragment;
    public Fragment wallpaperFragment;
    public Fragment liveWallpaperFragment;
    public Fragment mineFragment;
    public ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_store);
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), (ActivityResultCallback) new ResultCallbackAdapter(this, 11));
        RadioGroup tabs = findViewById(R.id.store_radio_tabs);
        tabs.setOnCheckedChangeListener(new RadioCheckListener(this, 0));
        tabs.check(R.id.tab_theme);
    }

    /** Hides from and shows to, adding it under tag on its first showing. */
    public void switchFragment(Fragment from, Fragment to, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (from != null && from != to) transaction.hide(from);
        if (to.isAdded()) transaction.show(to); else transaction.add(R.id.fragment_container, to, tag);
        transaction.commitNow();
        lastFragment = to;
    }
}
