package com.spx.egl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import app.tasks.ImageTask;
import app.tasks.TaskRunnable;

/** Plays a looping video onto its renderer's surface once that surface exists. */
public class MPlayerView extends TextureView implements MediaPlayer.OnPreparedListener, TextureView.SurfaceTextureListener {
    public MediaPlayer mediaPlayer;
    public String videoPath;
    public final Renderer renderer = new Renderer();

    public MPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /** Plays videoPath on a thread of its own, which waits for the surface (TaskRunnable 10). */
    public void play(String path) {
        videoPath = path;
        new Thread(new TaskRunnable(new ImageTask(10, this, null), 10)).start();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        renderer.surface = new Surface(texture);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        renderer.surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    /** Holds the surface the video is drawn on. */
    public static class Renderer {
        public volatile Surface surface;
    }
}
