package wallpaper;

import android.graphics.Point;

import wallpaper.SizeCallback;

/** Delivers a result on the thread it is posted to; kind 6 hands a wallpaper's size to its callback. */
public final class SizeResultTask implements Runnable {
    private final int kind;
    private final SizeCallback callback;
    private final Point size;

    public SizeResultTask(int kind, SizeCallback callback, Point size) {
        this.kind = kind;
        this.callback = callback;
        this.size = size;
    }

    @Override
    public void run() {
        callback.onSizeDecoded(size);
    }
}
