package com.liveeffectlib.picmotion;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import motioneditor.MotionEditor;

/** Animates a picked picture along the points placed on it. */
public class PicMotionActivity extends AppCompatActivity {
    public Binding binding;
    public Bitmap bitmap;
    public boolean hasImage;
    public MotionEditor editor;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable progressRunnable;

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

    /** Plays the motion of the picture. */
    public static class PreviewView extends View {
        public PreviewView(android.content.Context context, android.util.AttributeSet attrs) {
            super(context, attrs);
        }

        public void refresh() {
            invalidate();
        }
    }
}
