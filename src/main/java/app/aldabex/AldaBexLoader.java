package app.aldabex;

import android.content.Context;

import com.android.customization.model.decorator.IconDecOption;
import com.android.customization.model.decorator.IconMarkBean;
import com.lib.request.NodeBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.compat2.ConsumerAdapter;

/** Loads the icon decorations of the store as options. */
public class AldaBexLoader {
    public final ArrayList<IconDecOption> options = new ArrayList<>();

    /** The nodes tagged "dec" become options. */
    public AldaBexLoader load(List<NodeBean> nodes) {
        nodes.stream().filter(new IconTagPredicate()).forEach(new ConsumerAdapter(this, 1));
        return this;
    }

    /** The store's resource nodes (decorations.json: name, preview, tag); none while the store has not saved it. */
    public static ArrayList<NodeBean> loadNodes(Context context) {
        ArrayList<NodeBean> nodes = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(new File(context.getFilesDir(), "decorations.json").toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                IconMarkBean mark = new IconMarkBean();
                mark.tag = o.optString("tag");
                nodes.add(new NodeBean(o.getString("name"), o.optString("preview"), mark));
            }
        } catch (Exception e) {
            // no list saved yet, or a broken one: nothing to offer
        }
        return nodes;
    }
}
