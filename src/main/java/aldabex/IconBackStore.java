/*
 * Keeps the context, a URI builder for the package's ".customization" authority, and the icon back
 * names, which parseNames builds from one comma-separated string.
 */
package aldabex;

import android.content.Context;
import provider.UriBuilder;

import java.util.ArrayList;

/** The icon backs the customization provider holds (key "icon_back_name", names separated by commas). */
public class IconBackStore {
    public final Context context;
    public final UriBuilder uriBuilder;
    public ArrayList<String> iconBacks;

    public IconBackStore(Context context) {
        this.context = context;
        this.uriBuilder = new UriBuilder(context.getPackageName() + ".customization");
    }

    public static ArrayList<String> parseNames(String names) {
        ArrayList<String> list = new ArrayList<>();
        for (String name : names.split(",")) {
            // Each name is trimmed and blank ones are dropped, so "a, ,b," gives [a, b].
            if (!name.trim().isEmpty()) list.add(name.trim());
        }
        return list;
    }
}
