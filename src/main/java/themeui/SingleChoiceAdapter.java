/*
 * Feeds a list host one single-choice row per label, using the platform's single-choice row
 * layout. Labels set the row count and text, values supply what getItem returns, and checked picks
 * the one ticked row.
 */
package themeui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/** One radio row per label; the row at checked is ticked. owner is the screen or dialog builder showing it. */
public final class SingleChoiceAdapter extends BaseAdapter {
    public final Object owner;
    public final int[] values;
    public final int checked;
    public final String[] labels;
    public final int kind;

    public SingleChoiceAdapter(Object owner, int[] values, int checked, String[] labels, int kind) {
        this.owner = owner;
        this.values = values;
        this.checked = checked;
        this.labels = labels;
        this.kind = kind;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        // values must hold at least as many entries as labels, or getItem throws for the later
        // rows; the int is boxed to Integer.
        return values[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the cast holds because the root of the platform's
        // single-choice layout is a CheckedTextView.
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        row.setText(labels[position]);
        // Only the row whose position equals checked is ticked: checked 1 with three labels ticks
        // the second row, and -1 ticks none.
        row.setChecked(position == checked);
        return row;
    }
}
