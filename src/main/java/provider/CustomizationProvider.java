/*
 * Keeps one string per last path segment in a private preferences file. query answers with a
 * one-column "name" cursor holding zero or one row; update stores the value and notifies observers
 * of that URI. Insert, delete and getType do nothing.
 */
package provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/** The customization rows (icon back, shape, decorator, stroke, colour config and their previews): one "name" (the colour config's "string_value") per path. */
public class CustomizationProvider extends ContentProvider {
    private SharedPreferences rows;

    @Override
    public boolean onCreate() {
        // rows stays null until onCreate runs, so query and update depend on it having run first.
        rows = getContext().getSharedPreferences("customization_rows", Context.MODE_PRIVATE);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"name"});
        // Only the last path segment is the key, so "/a/shape" and "/b/shape" read the same row.
        String name = rows.getString(uri.getLastPathSegment(), null);
        // An unknown key gives an empty cursor, never null.
        if (name != null) cursor.addRow(new Object[] {name});
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The colour config comes as "string_value", every other row as "name".
        String value = values.containsKey("string_value") ? values.getAsString("string_value") : values.getAsString("name");
        // When neither key is present, value is null, and putString with null removes the row, so
        // later queries return an empty cursor.
        rows.edit().putString(uri.getLastPathSegment(), value).apply();
        getContext().getContentResolver().notifyChange(uri, null);
        // Reports one changed row whatever was written.
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
