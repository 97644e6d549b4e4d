/*
 * A three-column grid whose position 0 is an add icon and whose later cells decode and show the
 * image files in wallpaperPaths. load queues two runnables on this view in order, a task built
 * with this view and then a reread of the path list from FavoriteStore followed by an adapter
 * refresh. addThemes appends one entry per new package to themes, which must be assigned before it
 * is called. Taps and long presses go to handlers built around this view.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.aldabex.AldaBexTask;
import app.theme.ui.ItemClickHandler;
import app.theme.ui.WallpaperDeleteHandler;
import beans.ThemeDataBeans;
import favorite.FavoriteStore;

/**
 * The store's local wallpapers: a cell to pick images, then the saved wallpapers, the installed
 * theme packages' wallpapers exported among them (AldaBexTask 23). A tap opens one to set it, a
 * long press deletes it.
 */
public class WallpaperLocalView extends GridView {
    public final Context context;
    public Activity activity;
    public ArrayList themes;
    /**
     * load replaces this list rather than changing it in place, and adapter positions run one
     * ahead of its indices.
     */
    public ArrayList<String> wallpaperPaths = new ArrayList<>();
    public final BaseAdapter adapter = new BaseAdapter() {
        public int getCount() {
            // The extra cell is the add icon at position 0, so an empty list still shows one cell.
            return wallpaperPaths.size() + 1;
        }

        public Object getItem(int i) {
            // Position 0 has no path; any other position i reads index i - 1, so position 3 gives
            // wallpaperPaths.get(2).
            return i == 0 ? null : wallpaperPaths.get(i - 1);
        }

        public long getItemId(int i) {
            return i;
        }

        public View getView(int i, View convertView, ViewGroup parent) {
            // convertView is never reused, so every bind builds a new cell and decodes its file
            // again.
            ImageView cell = new ImageView(context);
            // Cell height is half the screen width whatever the column width: on a 1080 px screen
            // each cell is 540 px tall.
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().widthPixels / 2));
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (i == 0) {
                cell.setImageResource(android.R.drawable.ic_input_add);
            } else {
                String name = new File(wallpaperPaths.get(i - 1)).getName();
                // Only the last extension is cut, so "com.a.theme.jpg" is tagged "com.a.theme"; a
                // name with no dot is kept whole.
                cell.setTag(name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
                // decodeFile loads the whole image and gives null for an unreadable file, leaving
                // the cell blank.
                cell.setImageBitmap(BitmapFactory.decodeFile(wallpaperPaths.get(i - 1)));
            }
            return cell;
        }
    };

    public WallpaperLocalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The constructor needs an Activity context; any other context fails this cast.
        this.activity = (Activity) context;
        setNumColumns(3);
        setAdapter(adapter);
        setOnItemClickListener(new ItemClickHandler(this, 0));
        setOnItemLongClickListener(new WallpaperDeleteHandler(this));
    }

    /** Exports the installed themes' wallpapers, then lists the saved wallpapers. */
    public void load() {
        // Both runnables run in this order on the UI thread; work the task starts elsewhere is not
        // waited for.
        post(new AldaBexTask(this, 23));
        post(() -> {
            wallpaperPaths = FavoriteStore.loadWallpapers();
            adapter.notifyDataSetChanged();
        });
    }

    /** Adds each theme package not yet listed, its wallpaper to be exported to the saved ones as <package>.jpg. */
    public void addThemes(PackageManager pm, List<ResolveInfo> infos) {
        File dir = FavoriteStore.wallpaperDir();
        dir.mkdirs();
        for (ResolveInfo info : infos) {
            String pkg = info.activityInfo.packageName;
            // A package already in themes is skipped, and so is a repeat within infos once its
            // first entry has been added.
            if (themes.stream().anyMatch(t -> pkg.equals(((ThemeDataBeans) t).getMThemePackageName()))) continue;
            ThemeDataBeans bean = new ThemeDataBeans();
            bean.setMThemePackageName(pkg);
            bean.setMThemeName(String.valueOf(info.loadLabel(pm)));
            // Only the path is recorded here; nothing is written to it.
            bean.wallpaperPath = new File(dir, pkg + ".jpg").getPath();
            themes.add(bean);
        }
    }
}
