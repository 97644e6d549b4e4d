/*
 * Handles item clicks for one of two hosts, chosen by mode: mode 0 treats the host as a
 * WallpaperLocalView and every other mode as a SelectRahmenActivity. In the wallpaper list, the
 * item with id 0 launches a multi-select image picker, and any other item opens
 * WallpaperSetActivity for the file one place earlier in wallpaperPaths. In the frame list, the
 * tapped frame's name is saved for the widget id, the launcher package is told by broadcast, and
 * the activity finishes.
 */
package app.theme.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.os14.widget.rahmen.SelectRahmenActivity;
import com.welrovan.theme.store.WallpaperLocalView;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.io.File;

import app.rahmen.data.RahmenEntry;
import app.rahmen.list.RahmenItem;
import app.rahmen.store.RahmenStore;
import rahmen.WidgetStateHolder;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final KeyEvent.Callback host;
    public final int mode;

    /**
     * The host must be the type that mode expects, or the cast on click throws ClassCastException.
     */
    public ItemClickHandler(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.host = callback;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent;
        switch (this.mode) {
            case 0:
                WallpaperLocalView wallpaperLocalView = (WallpaperLocalView) this.host;
                // the first item opens the system image picker
                if (j == 0L) {
                    // On devices of that brand GET_CONTENT is used instead of OPEN_DOCUMENT. Both
                    // request images, allow multiple selection and use request code 1.
                    if (!TextUtils.equals("Xiaomi", Build.BRAND)) {
                        intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                        intent.addCategory("android.intent.category.OPENABLE");
                        intent.setType("image/*");
                        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                        wallpaperLocalView.activity.startActivityForResult(intent, 1);
                        return;
                    }
                    intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    wallpaperLocalView.activity.startActivityForResult(intent, 1);
                    return;
                }
                intent = new Intent(wallpaperLocalView.getContext(), WallpaperSetActivity.class);
                // Paths are offset by one because row 0 is the picker; position 3 opens
                // wallpaperPaths index 2.
                intent.setData(Uri.fromFile(new File((String) wallpaperLocalView.wallpaperPaths.get(i - 1))));
                wallpaperLocalView.activity.startActivityForResult(intent, 1);
                return;
            default:
                SelectRahmenActivity selectRahmenActivity = (SelectRahmenActivity) this.host;
                selectRahmenActivity.rahmenSelected = true;
                // The clicked row's tag must be a RahmenItem.
                String rahmenName = ((RahmenItem) view.getTag()).name;
                Intent intent2 = selectRahmenActivity.getIntent();
                int widgetState = WidgetStateHolder.state;
                // The widget id falls back to 0 when the launching intent lacks it.
                int widgetId = intent2.getIntExtra("widget_id", 0);
                boolean isDropWidget = selectRahmenActivity.getIntent().getBooleanExtra("is_drop_widget", false);
                RahmenStore store = new RahmenStore(selectRahmenActivity);
                RahmenEntry entry = new RahmenEntry();
                entry.widgetId = widgetId;
                entry.rahmenName = rahmenName;
                // The entry is saved before the broadcast is sent.
                store.saveEntry(entry);
                Intent selectIntent = new Intent("com.welrovan.os14.rahmen.ACTION_SELECT_RAHMEN_TO_PHOTO");
                selectIntent.putExtra("widget_id", widgetId);
                selectIntent.putExtra("is_drop_widget", isDropWidget);
                // setPackage limits delivery of the broadcast to that one package.
                selectIntent.setPackage("com.welrovan.os14.launcher");
                selectRahmenActivity.sendBroadcast(selectIntent);
                selectRahmenActivity.finish();
                return;
        }
    }
}
