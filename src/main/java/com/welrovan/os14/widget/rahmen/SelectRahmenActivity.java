package com.welrovan.os14.widget.rahmen;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

import app.rahmen.list.RahmenItem;
import app.theme.ui.ItemClickHandler;

/**
 * The photo frames made (each frame widget's saved photo frames): a tap makes the frame the one
 * the widget of extra widget_id shows.
 */
public class SelectRahmenActivity extends Activity {
    public boolean rahmenSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        ArrayAdapter<RahmenItem> frames = new ArrayAdapter<RahmenItem>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = new ImageView(getContext());
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 3));
                cell.setTag(getItem(position));
                cell.setImageBitmap(BitmapFactory.decodeFile(new File(getFilesDir(), getItem(position).name).getPath()));
                return cell;
            }
        };
        for (FrameInfo frame : new FrameStore(this).loadAll()) {
            for (String photo : frame.photos) frames.add(new RahmenItem(photo));
        }
        grid.setAdapter(frames);
        grid.setOnItemClickListener(new ItemClickHandler(this, 1));
        setContentView(grid);
    }
}
