package com.gallery.imageselector;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallery.imageselector.entry.Image;
import com.welrovan.os14.launcher.R;

import app.dispatch.ResultCallbackAdapter;
import app.dispatch2.MultiTargetWrapper;
import app.task.TaskExecutor;
import app.tasks.MultiTaskRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a video: the device's videos, newest first (MultiTaskRunnable 16, then AldaBexTask 15 shows
 * them), or one from the system picker (ResultCallbackAdapter 9). The pick goes back to the caller
 * under "select_result".
 */
public class VideoSelectorActivity extends AppCompatActivity {
    /** The videos found on the device, newest first. */
    public List videos;
    /**
     * Left without a layout manager or adapter until showVideos runs.
     */
    public RecyclerView videoList;

    /**
     * Hands out the same list object the adapter reads, not a copy.
     */
    public List getMediaList() {
        return videos;
    }

    /**
     * Replaces the list the adapter reads; an adapter already set sees the new list on its next
     * count or bind.
     */
    public void setMediaList(List mediaList) {
        videos = mediaList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained in onCreate, before any click can launch it.
        ActivityResultLauncher<String> systemPicker = ResultCallbackAdapter.contentPicker(this, 9);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button more = new Button(this);
        more.setText(R.string.video_selector_more);
        more.setOnClickListener(v -> systemPicker.launch("video/*"));
        root.addView(more);
        videoList = new RecyclerView(this);
        root.addView(videoList, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(root);
        // MultiTaskRunnable 16 is started on TaskExecutor, tied to this activity through a
        // MultiTargetWrapper.
        TaskExecutor.execute(new MultiTaskRunnable(16, new MultiTargetWrapper(this, 16), this));
    }

    /** Lists the videos found, each one picked by a tap. */
    public void showVideos(LinearLayoutManager layoutManager) {
        videoList.setLayoutManager(layoutManager);
        videoList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Each element is cast to Image; its name is the row's text.
                Image video = (Image) videos.get(position);
                ((TextView) holder.itemView).setText(video.getName());
                // A tap returns just this video, as a one-item list.
                holder.itemView.setOnClickListener(v -> {
                    ArrayList<Uri> picked = new ArrayList<>();
                    picked.add(video.getUri());
                    onSelected(picked);
                });
            }

            @Override
            public int getItemCount() {
                // Read on each call, so videos must be set before showVideos attaches this
                // adapter.
                return videos.size();
            }
        });
    }

    /**
     * Puts the Uris under "select_result" with RESULT_OK, then finishes, so the caller receives
     * them at once.
     */
    public void onSelected(ArrayList<Uri> uris) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("select_result", uris);
        setResult(RESULT_OK, data);
        finish();
    }
}
