package iconpack;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.compat2.RunnableAdapter;
import ui.ActionDispatcher;

/** Loads the icon-pack options, a JSON array of {tag, package} (no package: a header), and binds them on the main thread. */
public class IconPackLoader {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Object current;
    public Object pending;
    private final Context context;

    public IconPackLoader(Context context) {
        this.context = context;
    }

    /** The installed icon packs (apps answering the icon-theme intent), under the tag "Installed"; null when there are none. */
    public String readDefaultData() throws JSONException {
        JSONArray packs = new JSONArray();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0)) {
            packs.put(new JSONObject().put("tag", "Installed").put("package", info.activityInfo.packageName));
        }
        return packs.length() == 0 ? null : packs.toString();
    }

    public void applyData(String data, ActionDispatcher dispatcher) throws JSONException {
        JSONArray array = new JSONArray(data);
        ArrayList<IconPackOption> options = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            String tag = o.getString("tag");
            options.add(o.has("package") ? new IconPackOption(tag, o.getString("package")) : new IconPackHeaderOption(tag));
        }
        handler.post(() -> dispatcher.bindItems(options));
    }

    public void parseFallbackJson(String json, ActionDispatcher dispatcher) throws JSONException {
        applyData(json, dispatcher);
    }

    public void notifyFallbackFailed(ActionDispatcher dispatcher) {
        handler.post(new RunnableAdapter(dispatcher, 17));
    }
}
