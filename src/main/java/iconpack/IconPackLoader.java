package iconpack;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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

    /** The options saved in icon_pack_options.json, or null. */
    public String readDefaultData() throws IOException {
        File file = new File(context.getFilesDir(), "icon_pack_options.json");
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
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
