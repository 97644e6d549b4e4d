/*
 * Search screen inflated through data binding. start launches it with the show_recent and voice
 * extras. onCreate attaches the top-sites adapter to a vertical list, then posts a TaskRunnable of
 * kind 2 that wraps a TopSitesLoader. The clear button goes to ClickDispatcher 13.
 */
package com.example.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.databinding.SearchBinding;

import java.util.ArrayList;

import app.tasks.ClickDispatcher;
import app.tasks2.TaskRunnable;
import search.TopSite;
import search.TopSitesAdapter;
import search.TopSitesLoader;
import search.TopSitesPanel;

/** The search page: a query field over the history, hot and result areas. */
public class SearchActivity extends Activity {
    /** The launcher's most used apps (flattened components), offered before anything is typed. */
    public static ArrayList<String> recentApps = new ArrayList<>();
    /**
     * DataBindingUtil.setContentView inflates the layout, makes it the content view and returns
     * this binding.
     */
    public SearchBinding binding;
    public TopSitesPanel topSitesPanel;
    public ArrayList<TopSite> topSites = new ArrayList<>();
    public final TopSitesAdapter topSitesAdapter = new TopSitesAdapter();

    public static void start(Context context, boolean showRecent, boolean voice) {
        Intent intent = new Intent(context, SearchActivity.class).putExtra("show_recent", showRecent).putExtra("voice", voice);
        // Starting an activity from a non-activity context such as a service or application needs
        // FLAG_ACTIVITY_NEW_TASK; an Activity context starts it in the caller's task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.search);
        topSitesPanel = new TopSitesPanel(findViewById(R.id.top_sites_container));
        RecyclerView list = findViewById(R.id.top_sites_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(topSitesAdapter);
        // Posting to the list queues the loader on the main thread after the pending layout, once
        // the adapter is already attached.
        list.post(new TaskRunnable(new TopSitesLoader(this), 2));
        findViewById(R.id.search_clear).setOnClickListener(new ClickDispatcher(this, 13));
    }
}
