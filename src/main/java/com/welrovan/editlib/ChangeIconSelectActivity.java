/*
 * Reads the icon pack's package name and the target component from the launching intent and loads
 * that package's resources. It then shows a vertical RecyclerView backed by IconListAdapter and
 * starts a TargetTask on a new thread. If the resources cannot be obtained, the activity closes
 * before any view is set.
 */
package com.welrovan.editlib;

import android.content.ComponentName;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.trusted.TargetTask;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import iconselect.IconListAdapter;
import iconselect.IconPack;

/** Lists an icon pack's icons (extra "icon_pack"), five to a row, for the app of extra "component". */
public class ChangeIconSelectActivity extends AppCompatActivity {
    public static int sInitMarker;
    public final IconPack iconPack = new IconPack();
    public String iconPackName;
    public ArrayList iconNames;
    public IconListAdapter adapter;
    public ComponentName componentName;
    public Resources iconPackResources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iconPackName = getIntent().getStringExtra("icon_pack");
        componentName = getIntent().getParcelableExtra("component");
        try {
            // Any exception here, such as NameNotFoundException for a package that is not
            // installed, finishes the activity and returns, so no list is built.
            iconPackResources = getPackageManager().getResourcesForApplication(iconPackName);
        } catch (Exception ex) {
            finish();
            return;
        }
        adapter = new IconListAdapter(this);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);
        // Runs on its own thread, so onCreate does not wait for it. It is handed a fresh empty
        // list.
        new Thread(new TargetTask(22, this, new ArrayList())).start();
    }
}
