/*
 * Builds its whole screen in code. The preview frame and a three-column grid share the height, and
 * a panel below them holds the folder button, the pick count, a horizontal strip of picked paths
 * and Done. A tap on a grid cell goes through pick, which toggles the item in selectedImages,
 * previews it, and refreshes the grid, count and strip through updateViews. Done converts
 * selectedImages, in pick order, into file Uris. ImageSelectTask runs on TaskExecutor at creation
 * and again on every restart.
 */
package com.gallery.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aldabex.AldaBexTask;
import app.task.TaskExecutor;
import app.tasks.AnimatorActionListener;
import app.tasks.AnimatorCallback;
import app.tasks.MessageDispatchHandler;
import app.tasks.TaskRunnable;
import imagemodel.ImageItem;
import imagepicker.ImageSelectTask;

import java.io.File;
import java.util.ArrayList;

/**
 * Image picker: the images (only GIFs with the extra "gif"), newest first, in a grid; a tap picks one
 * and previews it, the picked ones show in a strip, and Done returns them as Uris under
 * "select_result".
 */
public class ImageSelectorActivity extends Activity {
    /**
     * The grid's backing list; gridAdapter reads each cell's path and its count from here.
     */
    public final ArrayList<ImageItem> items = new ArrayList<>();
    /**
     * The picked items in the order they were picked, which is also the order Done returns them
     * in.
     */
    public ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * The cap pick enforces; a pick past it is not added, though it is still previewed.
     */
    public int maxSelectNum = 9;
    /**
     * Read from the "gif" extra in onCreate, false when absent.
     */
    public boolean gifOnly;
    /**
     * Set true once the hint text is shown in onCreate.
     */
    public boolean hintVisible;
    public View hintView;
    public View folderPanel;
    public View controlPanel;
    public ImageView previewView;
    public TextView selectCountView;
    /** MessageDispatchHandler 1: 0 resets the count of an emptied selection, 1 scrolls the strip to the last pick. */
    public final Handler handler = new MessageDispatchHandler(this, 1);
    public RecyclerView selectedRecyclerView;
    /**
     * The strip of picked images: each row is a TextView showing the item's path.
     */
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> selectedAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(selectedImages.get(position).path);
        }

        @Override
        public int getItemCount() {
            // Reports an empty strip while selectedImages is null.
            return selectedImages == null ? 0 : selectedImages.size();
        }
    };

    public final RecyclerView.Adapter<RecyclerView.ViewHolder> gridAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView cell = new ImageView(parent.getContext());
            // The height is a third of the grid's width, so with three columns each cell is
            // square; a 1080 px grid gives 360 px cells.
            cell.setLayoutParams(new ViewGroup.LayoutParams(-1, parent.getWidth() / 3));
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(cell) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageItem item = items.get(position);
            ((ImageView) holder.itemView).setImageURI(Uri.fromFile(new File(item.path)));
            // Set again on every bind, because holders are reused for other positions.
            holder.itemView.setOnClickListener(v -> pick(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gifOnly = getIntent().getBooleanExtra("gif", false);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout previewFrame = new FrameLayout(this);
        previewView = new ImageView(this);
        hintView = new TextView(this);
        folderPanel = new LinearLayout(this);
        folderPanel.setVisibility(View.GONE);
        previewFrame.addView(previewView);
        previewFrame.addView(hintView);
        previewFrame.addView(folderPanel);
        // A height of 0 with weight 1 on both the preview frame and the grid splits the leftover
        // height evenly between them; the panel added later keeps its own height.
        root.addView(previewFrame, new LinearLayout.LayoutParams(-1, 0, 1f));
        ((TextView) hintView).setText(com.welrovan.os14.launcher.R.string.image_selector_hint);
        hintVisible = true;
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(gridAdapter);
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1f));
        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        selectCountView = new TextView(this);
        selectedRecyclerView = new RecyclerView(this);
        selectedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedRecyclerView.setAdapter(selectedAdapter);
        TextView folderButton = new TextView(this);
        folderButton.setText(com.welrovan.os14.launcher.R.string.image_selector_folders);
        // Toggles on the panel's current visibility: a visible panel fades to 0, any other fades
        // to 1, each with its own animator listener.
        folderButton.setOnClickListener(v -> {
            if (folderPanel.getVisibility() == View.VISIBLE) {
                folderPanel.animate().alpha(0f).setListener(new AnimatorCallback(this, 2));
            } else {
                folderPanel.animate().alpha(1f).setListener(new AnimatorActionListener(this, 4));
            }
        });
        panel.addView(folderButton);
        panel.addView(selectCountView);
        panel.addView(selectedRecyclerView);
        TextView doneButton = new TextView(this);
        doneButton.setText(com.welrovan.os14.launcher.R.string.edit_done);
        // Builds the result from file paths at the moment of the tap. An empty selection still
        // returns RESULT_OK with an empty list.
        doneButton.setOnClickListener(v -> {
            ArrayList<Uri> uris = new ArrayList<>();
            for (ImageItem item : selectedImages) {
                uris.add(Uri.fromFile(new File(item.path)));
            }
            // ImageSelectContract reads this key and keeps only the first Uri.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", uris));
            finish();
        });
        panel.addView(doneButton);
        controlPanel = panel;
        root.addView(panel);
        setContentView(root);
        // Posting the task runs it after the current click has been handled, not inside it.
        previewView.setOnClickListener(v -> v.post(new TaskRunnable(this, 12)));
        // The same task type runs with code 13 here and with code 14 from onRestart.
        TaskExecutor.execute(new ImageSelectTask(this, 13));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        TaskExecutor.execute(new ImageSelectTask(this, 14));
    }

    /** Picks the item, or drops it when it was picked, shows it and fades the hint. */
    public void pick(ImageItem item) {
        // remove returns true when the item was already picked, which drops it. Otherwise it is
        // added only while fewer than maxSelectNum are picked, so with 9 picked a tenth new tap
        // changes nothing in the list.
        if (!selectedImages.remove(item) && selectedImages.size() < maxSelectNum) {
            selectedImages.add(item);
        }
        showItem(item);
        updateViews(this);
        // Chosen after the list has changed, so it reflects the state after this tap.
        handler.sendEmptyMessage(selectedImages.isEmpty() ? 0 : 1);
        hintView.post(new AldaBexTask(this, 14));
    }

    /**
     * Refreshes the grid, the count and the strip together.
     */
    public static void updateViews(ImageSelectorActivity activity) {
        activity.gridAdapter.notifyDataSetChanged();
        // Shows picked over limit, such as "2/9".
        activity.selectCountView.setText(activity.selectedImages.size() + "/" + activity.maxSelectNum);
        activity.selectedAdapter.notifyDataSetChanged();
    }

    public void showItem(ImageItem item) {
        previewView.setImageURI(Uri.fromFile(new File(item.path)));
    }
}
