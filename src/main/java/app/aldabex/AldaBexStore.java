/*
 * Stores icon decoration options through a content provider. getInstance lazily builds one
 * instance from the application context and caches it; it holds the resolver and a DecorUriSource
 * whose uriBuilder makes the provider URIs. saveDecorOptions turns each option into a JSON object
 * and joins them into one array string under the "name" column. It writes that string to the
 * preview key or the applied key, chosen by the preview flag, and reports success to the callback
 * only when exactly one row is updated.
 */
package app.aldabex;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import com.android.customization.model.decorator.IconDecOption;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import saving.DecorOptionsSaver;
import customize.ApplyCallback;

import util.ListUtils;

public final class AldaBexStore implements DecorOptionsSaver {

    public static AldaBexStore instance;
    /**
     * Backed by a single worker thread, so tasks submitted here run one at a time, in the order
     * they were submitted.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Picks the key that saveDecorOptions writes: true targets icon_decorator_name_preview, false
     * targets icon_decorator_name.
     */
    public boolean preview = false;
    public final Context context;
    public final ContentResolver resolver;
    public final DecorUriSource store;

    public AldaBexStore(Context context, ContentResolver contentResolver, DecorUriSource uriSource) {
        this.context = context;
        this.resolver = contentResolver;
        this.store = uriSource;
    }

    public static AldaBexStore getInstance(Context context) {
        if (instance == null) {
             // Uses the application context, so the cached instance does not keep a reference to
             // the caller's context, such as an activity.
             context = context.getApplicationContext();
            final ContentResolver contentResolver = context.getContentResolver();
            context.getString(R.string.decor_provider_authority);
            instance = new AldaBexStore(context, contentResolver, new DecorUriSource(context, 0));
        }
        return instance;
    }

    public final void saveDecorOptions(ArrayList list, final ApplyCallback callback) {
        // The flag is read once, so the whole save targets one key even if preview changes while
        // the JSON is being built.
        final boolean isPreview = preview;
        final DecorUriSource uriSource = store;
        final JSONArray jsonArray = new JSONArray();
        // When ListUtils reports the list empty, the loop is skipped and "[]" is still written,
        // which replaces whatever was stored.
        if (ListUtils.isNotEmpty(list)) {
            // A JSONException stops the loop; objects already added stay in the array and are
            // still written.
            try {
                for (final IconDecOption iconDecOption : (ArrayList<IconDecOption>) list) {
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("dec_name", iconDecOption.name);
                    jsonObject.put("dec_scale", iconDecOption.decScale);
                    jsonObject.put("dec_offsetX", iconDecOption.offsetX);
                    jsonObject.put("dec_offsetY", iconDecOption.offsetY);
                    jsonObject.put("icon_dec_index", iconDecOption.index);
                    // The mark's own toJson output is stored under icon_dec_res, next to the
                    // option's numeric fields.
                    jsonObject.put("icon_dec_res", iconDecOption.mark.toJson());
                    jsonArray.put((Object)jsonObject);
                }
            }
            catch (JSONException ex) {}
        }
        final ContentValues contentValues = new ContentValues();
        contentValues.put("name", jsonArray.toString());
        final int update = uriSource.context.getContentResolver().update(uriSource.uriBuilder.buildUri(isPreview ? "icon_decorator_name_preview" : "icon_decorator_name"), contentValues, null, null);
        // Only a count of exactly one counts as success; zero rows or several rows both go to
        // onError with a null throwable.
        if (update == 1) {
            callback.onSuccess();
        } else {
            callback.onError(null);
        }
    }
}
