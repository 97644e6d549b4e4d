/*
 * Reads an icon pack's XML lists from its package resources. load must run before parse, since
 * parse reads the resources and package name load stores. parse fills drawableNames in document
 * order, with categories and their drawables interleaved, and fills componentMap from appfilter.
 */
package iconselect;

import android.content.Context;
import android.content.res.Resources;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;

/** An icon pack's lists: drawable.xml (categories as "<>title") and appfilter.xml (component to drawable). */
public class IconPack {
    public ArrayList<String> drawableNames = new ArrayList<>();
    public HashMap<String, String> componentMap;
    private Resources resources;
    private String packageName;

    public void load(Context context, String packageName) throws Exception {
        this.packageName = packageName;
        resources = context.getPackageManager().getResourcesForApplication(packageName);
    }

    public void parse() throws Exception {
        // Both collections are rebuilt on each call, so a second parse doesn't add to the first.
        // componentMap stays null until parse runs.
        drawableNames = new ArrayList<>();
        componentMap = new HashMap<>();
        int id = resources.getIdentifier("drawable", "xml", packageName);
        // getIdentifier returns 0 when the pack has no such XML, so the list is left empty.
        if (id > 0) {
            XmlPullParser parser = resources.getXml(id);
            for (int t = parser.getEventType(); t != XmlPullParser.END_DOCUMENT; t = parser.next()) {
                if (t != XmlPullParser.START_TAG) continue;
                // Only start tags count; an item's drawable name follows the last category title
                // seen.
                if ("category".equals(parser.getName())) drawableNames.add("<>" + parser.getAttributeValue(null, "title"));
                else if ("item".equals(parser.getName())) drawableNames.add(parser.getAttributeValue(null, "drawable"));
            }
        }
        id = resources.getIdentifier("appfilter", "xml", packageName);
        if (id > 0) {
            XmlPullParser parser = resources.getXml(id);
            for (int t = parser.getEventType(); t != XmlPullParser.END_DOCUMENT; t = parser.next()) {
                if (t == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    // A component listed twice keeps the drawable of its last item.
                    componentMap.put(parser.getAttributeValue(null, "component"), parser.getAttributeValue(null, "drawable"));
                }
            }
        }
    }
}
