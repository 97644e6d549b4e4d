/*
 * Builds the clip screen in code: a SurfaceView, the play toggle, a start seek bar, a hidden
 * export progress bar, a save button and a position bar. The MediaPlayer is stored in CacheEditor
 * and fetched back with getWritten wherever it is needed. It is prepared asynchronously, and
 * onPrepared checks the toggle and posts RunnableAdapter 18 on the loop's handler. onDestroy
 * clears both handlers' queues before it releases the player.
 */
package com.videoclip;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.os14.launcher.R;

import app.compat2.RunnableAdapter;
import app.jalraro.JalraRoCallbacks;
import app.player.CacheEditor;
import app.player.PlaybackLoop;
import app.tasks.MessageDispatchHandler;
import app.tasks.TaskRunnable;
import ui.listeners.ToggleListener;
import videothumb.ThumbnailRequest;

import java.io.File;
import java.io.IOException;

/**
 * Clips the video of the intent's data: it plays on a SurfaceView (CacheEditor holds the player) and
 * PlaybackLoop keeps it from the clip's start on; the play toggle (ToggleListener 1) plays and
 * pauses it. Save writes the clip's cover (TaskRunnable 24), which reports progress, failure and
 * completion here.
 */
public class VideoClipActivity extends AppCompatActivity implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener {
    /**
     * Decides whether updateProgress schedules the next position update.
     */
    public boolean toggleState;
    public View toggleView;
    public ProgressBar progressBar;
    public CacheEditor editor;
    public PlaybackLoop loop;
    /**
     * The export in progress; onExportFinished reads its outputPath for the result.
     */
    public ThumbnailRequest request;
    /** The playing position, kept up by MessageDispatchHandler 3 while the clip plays. */
    public ProgressBar positionBar;
    public final Handler progressHandler = new MessageDispatchHandler(this, 3);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri video = getIntent().getData();
        SurfaceView surface = new SurfaceView(this);
        surface.getHolder().addCallback(this);
        editor = new CacheEditor(surface);
        loop = new PlaybackLoop(editor);
        MediaPlayer player = new MediaPlayer();
        // Stored before preparation so that the surface, toggle and progress code all reach the
        // same player through the editor.
        editor.setWritten(player);
        player.setOnPreparedListener(this);
        try {
            player.setDataSource(this, video);
            // prepareAsync returns at once, and onPrepared follows when the player is ready.
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, R.string.video_clip_failed, Toast.LENGTH_SHORT).show();
        }
        CheckBox toggle = new CheckBox(this);
        toggle.setText(R.string.video_clip_play);
        toggle.setOnCheckedChangeListener(new ToggleListener(this, 1));
        toggleView = toggle;
        SeekBar start = new SeekBar(this);
        start.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The start time in ms is duration × progress / max, worked in long. For example,
                // a 60000 ms video at 25 of 100 gives 15000.
                loop.setStartPosition((long) player.getDuration() * progress / bar.getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // Hidden until save is pressed, and hidden again when the export ends.
        progressBar.setVisibility(View.GONE);
        Button save = new Button(this);
        save.setText(R.string.video_clip_save);
        File out = new File(getFilesDir(), "video_clip");
        // Makes sure the cover's folder exists; it does nothing if the folder is already there.
        out.mkdirs();
        save.setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            // The cover goes to files/video_clip/ under the URI's last segment plus ".jpg"; for
            // example, clip.mp4 becomes clip.mp4.jpg. String.valueOf turns a null path into the
            // text "null".
            request = new ThumbnailRequest(this, String.valueOf(video.getPath()), video,
                    new File(out, video.getLastPathSegment() + ".jpg").getPath());
            request.callbacks = new JalraRoCallbacks(this, 0);
            // The export is handed to the request's own executor; progress and the result come
            // back through JalraRoCallbacks 0.
            request.executor.execute(new TaskRunnable(request, 24));
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Width MATCH_PARENT, height 0 with weight 1, so the video fills the space above the
        // controls.
        root.addView(surface, new LinearLayout.LayoutParams(-1, 0, 1f));
        root.addView(toggle);
        root.addView(start);
        root.addView(progressBar);
        root.addView(save);
        positionBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        root.addView(positionBar);
        setContentView(root);
    }

    /**
     * Once the player is ready, checking the box fires its ToggleListener, and RunnableAdapter 18
     * is posted on the loop's handler.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        ((CheckBox) toggleView).setChecked(true);
        loop.getHandler().post(new RunnableAdapter(loop, 18));
    }

    /**
     * The player can only be given its display once the surface exists.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        ((MediaPlayer) editor.getWritten()).setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending loop and position callbacks are removed first, so none of them runs against the
        // player after it is released.
        loop.getHandler().removeCallbacksAndMessages(null);
        progressHandler.removeCallbacksAndMessages(null);
        ((MediaPlayer) editor.getWritten()).release();
    }

    /**
     * On starts the player and sends message 0 to progressHandler, which starts the position
     * updates. Off only pauses the player.
     */
    public void updateToggle(boolean on) {
        // The toggle's selected state mirrors whether the clip is playing.
        toggleView.setSelected(on);
        MediaPlayer player = (MediaPlayer) editor.getWritten();
        if (on) {
            player.start();
            progressHandler.sendEmptyMessage(0);
        } else {
            player.pause();
        }
    }

    /** Shows the playing position, and again 100 ms later while the clip plays. */
    public void updateProgress() {
        MediaPlayer player = (MediaPlayer) editor.getWritten();
        if (player.getDuration() > 0) {
            // The bar shows position × max / duration; for example, 30000 of 60000 ms with max 100
            // shows 50. The duration check keeps this from dividing by zero before the duration is
            // known.
            positionBar.setProgress(player.getCurrentPosition() * positionBar.getMax() / player.getDuration());
        }
        if (toggleState) {
            // Repeats every 100 ms for as long as toggleState stays true.
            progressHandler.sendEmptyMessageDelayed(0, 100);
        }
    }

    /** progress runs from 0 to 1. */
    public void showProgress(double progress) {
        if (progressBar != null) {
            // Scaled to the ProgressBar's default max of 100, so 0.5 shows 50.
            progressBar.setProgress((int) (progress * 100));
        }
    }

    /** A saved clip goes back to the caller: the video as data, its cover under "cover_path". */
    public void onExportFinished(boolean success) {
        // progressBar is created in onCreate, so this check only matters for a call that comes
        // before it.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (success) {
            // The cover path is the output path of the request that was just finished.
            setResult(RESULT_OK, new Intent().setData(getIntent().getData()).putExtra("cover_path", request.outputPath));
            finish();
        } else {
            Toast.makeText(this, R.string.video_clip_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
