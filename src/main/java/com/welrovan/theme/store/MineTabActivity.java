/*
 * Builds four page views up front and hands them to a pager in a fixed order. Ripple tabs and
 * switchToPage move the pager. onActivityResult copies images picked for request 1 into the
 * wallpaper folder and reloads the wallpaper page, so that page must stay a WallpaperLocalView.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.example.search.view.RippleView;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.widget.rahmen.SelectRahmenActivity;
import com.welrovan.theme.store.config.ThemeConfigService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.theme.ui.ImageListAdapter;
import app.theme.ui.MineTabSelectListener;
import app.theme.ui.MineTabSwitchListener;
import app.theme.ui.ViewListPagerAdapter;
import beans.ThemeDataBeans;
import beans.WallpaperInfo;
import favorite.FavoriteStore;

/**
 * The store's mine tab: the user's themes, likes (the liked themes and wallpapers), icon packs and
 * wallpapers, one page each under ripple tabs; the photo frames and the whole store are a tap away.
 */
public class MineTabActivity extends Activity {
    /**
     * The order is the pager's order: 0 themes, 1 likes, 2 icon packs, 3 wallpapers.
     */
    public final ArrayList<View> pages = new ArrayList<>();
    public View themePage;
    public View likePage;
    public View iconPackPage;
    public View wallpaperPage;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_tab);
        themePage = getLayoutInflater().inflate(R.layout.mine_tab_page, null);
        GridView likes = new GridView(this);
        likes.setNumColumns(3);
        // Passes half the screen width in pixels, for example 540 on a 1080 px wide display.
        likes.setAdapter(new ImageListAdapter(this, favorites(), getResources().getDisplayMetrics().widthPixels / 2));
        likePage = likes;
        MineIconPackView packs = new MineIconPackView(this);
        // The packs are listed before the pager first shows them.
        packs.bindData(null);
        iconPackPage = packs;
        WallpaperLocalView local = new WallpaperLocalView(this, null);
        local.load();
        wallpaperPage = local;
        pages.addAll(Arrays.asList(themePage, likePage, iconPackPage, wallpaperPage));
        pager = findViewById(R.id.mine_pager);
        pager.setAdapter(new ViewListPagerAdapter(pages));
        ((RippleView) findViewById(R.id.mine_tab_theme)).setOnRippleCompleteListener(new MineTabSelectListener(this, 0));
        ((RippleView) findViewById(R.id.mine_tab_like)).setOnRippleCompleteListener(new MineTabSelectListener(this, 1));
        ((RippleView) findViewById(R.id.mine_tab_iconpack)).setOnRippleCompleteListener(new MineTabSwitchListener(this, 0));
        ((RippleView) findViewById(R.id.mine_tab_wallpaper)).setOnRippleCompleteListener(new MineTabSwitchListener(this, 1));
        findViewById(R.id.mine_frames).setOnClickListener(v -> startActivity(new Intent(this, SelectRahmenActivity.class)));
        findViewById(R.id.mine_store).setOnClickListener(v -> startActivity(new Intent(this, SimpleStoreActivity.class)));
    }

    /** The liked themes of the catalogue (their previews) and the liked wallpapers. */
    private ArrayList<WallpaperInfo> favorites() {
        ArrayList<WallpaperInfo> liked = new ArrayList<>();
        for (ThemeDataBeans theme : ThemeConfigService.loadThemes(this)) {
            // Themes are matched to likes by name, so catalogue themes sharing a liked name are
            // all listed.
            if (!FavoriteStore.isFavorite(this, theme.getName())) continue;
            WallpaperInfo info = new WallpaperInfo();
            info.setId(theme.getName());
            info.setName(theme.getName());
            info.url = theme.getPreviewUrl();
            liked.add(info);
        }
        // Liked wallpapers follow the liked themes in the grid.
        liked.addAll(FavoriteStore.favoriteWallpapers(this));
        return liked;
    }

    /** Request 1, the wallpapers page's image picker: the picked images join the saved wallpapers, listed again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, a cancelled pick and a missing result are ignored.
        if (requestCode != 1 || resultCode != RESULT_OK || data == null) return;
        ClipData clip = data.getClipData();
        FavoriteStore.wallpaperDir().mkdirs();
        // Several picks arrive as ClipData. A single pick may come only through getData, so with
        // no clip the loop runs once over that one URI.
        for (int i = 0; i < (clip == null ? 1 : clip.getItemCount()); i++) {
            Uri uri = clip == null ? data.getData() : clip.getItemAt(i).getUri();
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(new File(FavoriteStore.wallpaperDir(), uri.getLastPathSegment()))) {
                kotlin.io.ByteStreamsKt.copyTo(in, out, 8192);
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        ((WallpaperLocalView) wallpaperPage).load();
    }

    /**
     * index follows the order of pages. ViewPager clamps an out-of-range index to the first or
     * last page.
     */
    public void switchToPage(int index) {
        pager.setCurrentItem(index);
    }
}
