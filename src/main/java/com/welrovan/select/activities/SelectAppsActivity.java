package com.welrovan.select.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.launcher.drawer.AppLoadTask;
import com.welrovan.os14.animation.AVLoadingIndicatorView;
import com.welrovan.os14.launcher.R;

import app.jalraro.JalraRoCallbacks;
import app.tasks.TaskRunnable;
import model.AppInfo2;

/**
 * Picks apps: lists the launcher's apps by label, those of the caller's selection (extra
 * "selected_components") checked, under a loading indicator until they are loaded; a tap toggles an app and the
 * title counts the picked ones; Done returns the picked ones in the same extra.
 */
public class SelectAppsActivity extends Activity {
    /** The apps listed by the last picker; a new picker starts from them. */
    public static ArrayList<AppInfo2> cachedApps = new ArrayList<>();
    public final ArrayList<AppInfo2> drawerApps = new ArrayList<>();
    public final ArrayList<ComponentName> selectedComponents = new ArrayList<>();
    private ListView mList;
    /** The picker's title (extra "title"), shown with the count of selected apps in titleView. */
    public String selectTitle;
    public TextView titleView;
    public AVLoadingIndicatorView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = new ListView(this);
        mList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mList.setOnItemClickListener((parent, view, position, id) -> {
            drawerApps.get(position).selected = mList.isItemChecked(position);
            new JalraRoCallbacks(this, 0).updateSelectionTitle();
        });
        selectTitle = getIntent().getStringExtra("title");
        titleView = new TextView(this);
        titleView.setText(selectTitle);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleView);
        root.addView(mList);
        loadingView = new AVLoadingIndicatorView(this, null);
        root.addView(loadingView);
        Button done = new Button(this);
        done.setText(R.string.edit_done);
        done.setOnClickListener(v -> returnPicks());
        root.addView(done);
        setContentView(root);
        ArrayList<String> selected = getIntent().getStringArrayListExtra("selected_components");
        if (selected != null) {
            for (String component : selected) {
                selectedComponents.add(ComponentName.unflattenFromString(component));
            }
        }
        drawerApps.addAll(cachedApps);
        AppLoadTask task = new AppLoadTask(1);
        task.activityRef = new WeakReference<>(this);
        task.execute();
    }

    public void onAppsLoaded() {
        ArrayList<String> labels = new ArrayList<>();
        for (AppInfo2 app : drawerApps) {
            labels.add(app.label);
        }
        mList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        for (int i = 0; i < drawerApps.size(); i++) {
            drawerApps.get(i).selected = selectedComponents.contains(drawerApps.get(i).componentName);
            mList.setItemChecked(i, drawerApps.get(i).selected);
        }
        loadingView.post(new TaskRunnable(loadingView, 27));
    }

    private void returnPicks() {
        ArrayList<String> picks = new ArrayList<>();
        for (AppInfo2 app : drawerApps) {
            if (app.selected) picks.add(app.componentName.flattenToString());
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("selected_components", picks));
        finish();
    }
}
