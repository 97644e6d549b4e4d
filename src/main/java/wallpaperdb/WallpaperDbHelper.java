/*
 * Creates and upgrades the single table of saved wallpaper images.
 */
package wallpaperdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The saved wallpaper images: each row a thumbnail path and an image path. */
public class WallpaperDbHelper extends SQLiteOpenHelper {
    public WallpaperDbHelper(Context context, String path, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, path, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade reuse this method. AUTOINCREMENT keeps the ids of deleted
        // rows from being handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS saved_wallpaper_images (id INTEGER PRIMARY KEY AUTOINCREMENT, image_thumbnail TEXT NOT NULL, image TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version increase drops the table with all its rows and recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS saved_wallpaper_images");
        onCreate(db);
    }
}
