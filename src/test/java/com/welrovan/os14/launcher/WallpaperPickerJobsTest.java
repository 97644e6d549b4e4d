/*
 * Checks the wallpaper picker's saved-image store and the tiles it shows for kept wallpapers. Both
 * tests open the picker through WallpaperJobsTest.picker(). The second test first keeps two
 * wallpapers from their detail pages through WallpaperJobsTest and ThemeStoreJobsTest. It also
 * clears the directory that FavoriteStore.wallpaperDir() returns, so that only these two
 * wallpapers are counted.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.welrovan.theme.store.WallpaperDetailPagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import wallpaperdb.WallpaperDbHelper;

/** What the wallpaper picker keeps while it is open, the picker opened from the Launcher's overview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperPickerJobsTest {

    @Test
    public void pickerOpensTheSavedWallpaperDatabase() throws Exception {
        WallpaperPickerActivity picker = WallpaperJobsTest.picker();
        // The picker's savedImages primary store is cast to WallpaperDbHelper so its SQLite
        // database can be opened for reading.
        SQLiteDatabase db = ((WallpaperDbHelper) picker.savedImages.getPrimary()).getReadableDatabase();
        // The database must be the file named saved_wallpaper_images.db under the picker's own
        // database directory.
        assertEquals(picker.getDatabasePath("saved_wallpaper_images.db").getPath(), db.getPath());
        // Nothing has been saved yet, so the saved_wallpaper_images table must hold zero rows.
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "saved_wallpaper_images"));
    }

    @Test
    public void keptWallpapersAreSpacedButTheLast() throws Exception {
        // other tests' kept wallpapers outlive them
        kotlin.io.FilesKt.deleteRecursively(favorite.FavoriteStore.wallpaperDir());
        // Each of the two passes opens detail page i (0, then 1) and taps its set button, which
        // leaves two kept wallpapers.
        for (int i = 0; i < 2; i++) {
            WallpaperDetailPagerActivity detail = WallpaperJobsTest.detail(i);
            detail.findViewById(R.id.detail_set).performClick();
            ThemeStoreJobsTest.next(detail);
        }
        WallpaperPickerActivity picker = WallpaperJobsTest.picker();
        RecyclerView tiles = picker.findViewById(R.id.picker_kept);
        assertEquals(2, tiles.getChildCount());
        // The dimension resource is truncated to whole pixels, as the decoration widths are ints.
        int gap = (int) picker.getResources().getDimension(R.dimen.wallpaper_catalog_spacing);
        // The first tile must have the catalog spacing as its right decoration, and the last tile
        // (index 1) must have zero, so there is a gap between tiles but none after the last one.
        assertEquals(gap, tiles.getLayoutManager().getRightDecorationWidth(tiles.getChildAt(0)));
        assertEquals(0, tiles.getLayoutManager().getRightDecorationWidth(tiles.getChildAt(1)));
    }
}
