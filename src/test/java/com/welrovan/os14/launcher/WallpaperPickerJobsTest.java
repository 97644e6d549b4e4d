package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.android.wallpaperpicker.WallpaperPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wallpaperdb.WallpaperDbHelper;

/** What the wallpaper picker keeps while it is open, the picker opened from the Launcher's overview. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperPickerJobsTest {

    @Test
    public void pickerOpensTheSavedWallpaperDatabase() throws Exception {
        WallpaperPickerActivity picker = WallpaperJobsTest.picker();
        SQLiteDatabase db = ((WallpaperDbHelper) picker.savedImages.getPrimary()).getReadableDatabase();
        assertEquals(picker.getDatabasePath("saved_wallpaper_images.db").getPath(), db.getPath());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "saved_wallpaper_images"));
    }
}
