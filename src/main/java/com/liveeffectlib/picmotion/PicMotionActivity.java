package com.liveeffectlib.picmotion;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.views.PlayView;
import com.welrovan.os14.launcher.R;

import app.aldabex.AldaBexTask;
import app.dispatch.ResultCallbackAdapter;
import motioneditor.MotionEditor;

/**
 * Animates a picked picture along the points placed on it. A tap on the empty view picks the
 * picture (ResultCallbackAdapter 12); a tap on the play bar plays or stops the preview, and while the
 * screen shows, the play bar's progress is updated every 300 ms (AldaBexTask 25).
 */
public class PicMotionActivity extends AppCompatActivity {
    public Binding binding;
    public Bitmap bitmap;
    public boolean hasImage;
    public MotionEditor editor;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable progressRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityResultLauncher<String> picker = ResultCallbackAdapter.contentPicker(this, 12);
        binding = new Binding();
        binding.coordinateView = new TextureCoordinateView(this, null);
        binding.coordinateView.motionActivity = this;
        binding.previewView = new PreviewView(this, null);
        TextView empty = new TextView(this);
        empty.setText(R.string.pic_motion_pick);
        empty.setOnClickListener(v -> picker.launch("image/*"));
        binding.emptyView = empty;
        TextView hint = new TextView(this);
        hint.setText(R.string.pic_motion_hint);
        binding.emptyHint = hint;
        PlayView playView = new PlayView(this, null);
        editor = new MotionEditor(playView);
        // the motion's first fifth comes before the bar's start (AldaBexTask 25), the rest fills it
        editor.state.layer.params.scale = playView.maxProgress / 0.8f;
        // the play bar plays (state 1) or stops (0) the motion preview
        playView.setOnClickListener(v -> {
            playView.state = 1 - playView.state;
            binding.previewView.refresh();
        });
        progressRunnable = new AldaBexTask(this, 25);
        FrameLayout stage = new FrameLayout(this);
        stage.addView(binding.coordinateView);
        stage.addView(binding.previewView);
        stage.addView(empty);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(stage, new LinearLayout.LayoutParams(-1, 0, 1f));
        root.addView(hint);
        root.addView(playView, new LinearLayout.LayoutParams(-1, 48));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(progressRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(progressRunnable);
    }

    public void onPointsChanged() {
        binding.previewView.invalidate();
    }

    /** The screen's views. */
    public static class Binding {
        public View emptyView;
        public View emptyHint;
        public TextureCoordinateView coordinateView;
        public PreviewView previewView;
    }

    /** Plays the motion of the picture: while the play bar plays, the motion layer moves along, from the start again at its end. */
    public static class PreviewView extends View {
        private final Runnable step = new Runnable() {
            @Override
            public void run() {
                MotionEditor editor = ((PicMotionActivity) getContext()).editor;
                if (editor.playView.state != 1) return;
                MotionEditor.Params params = editor.state.layer.params;
                params.position = params.position >= 1f ? 0f : params.position + 0.02f;
                invalidate();
                postDelayed(this, 40L);
            }
        };

        public PreviewView(android.content.Context context, android.util.AttributeSet attrs) {
            super(context, attrs);
        }

        public void refresh() {
            invalidate();
            removeCallbacks(step);
            post(step);
        }
    }
}
