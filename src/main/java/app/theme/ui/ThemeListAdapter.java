/*
 * A ListView adapter over an untyped list of theme beans. Each row is a single TextView, reused
 * through convertView.
 */
package app.theme.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import beans.ThemeDataBeans;

/** The mine page's themes, one line each; the applied one (selectedItem, at selectedPosition) says so. */
public final class ThemeListAdapter extends BaseAdapter {
    public final ArrayList items;
    /**
     * -1 means no selection. getView reads neither selection field; a row marks the applied theme
     * from the bean's own applied flag.
     */
    public int selectedPosition = -1;
    public ThemeDataBeans selectedItem;

    public ThemeListAdapter(ArrayList items) {
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return items.get(i);
    }

    /**
     * The id is the position, so ids shift whenever items are inserted or removed.
     */
    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View convertView, ViewGroup parent) {
        // convertView is cast directly. This holds because this method only ever creates TextViews
        // as rows.
        TextView line = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
        ThemeDataBeans theme = (ThemeDataBeans) items.get(i);
        // Every row is at least the system app-icon size tall.
        line.setMinHeight(line.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size));
        line.setText(theme.applied ? line.getResources().getString(R.string.mine_theme_applied, theme.getMThemeName()) : theme.getMThemeName());
        return line;
    }
}
