/*
 * fd must be set before write is called. The frame at time zero is read, turned, then stretched to
 * the requested size and saved.
 */
package videothumb;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;

import app.taskholder.Size;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes a video's first frame from fd, scaled to size and rotated, as a JPEG. */
public class ThumbnailWriter {
    public Object callback;
    public FileDescriptor fd;

    public void write(String outputPath, Size size, Object tag, int maxPixels, int quality, int rotationIndex, Size original, int mode, int variant, int flags) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame;
        try {
            retriever.setDataSource(fd);
            frame = retriever.getFrameAtTime(0);
        } finally {
            // release in finally frees the native retriever even when setDataSource throws.
            retriever.release();
        }
        if (frame == null) throw new IOException("no frame");
        int width = size.width;
        int height = size.height;
        // The product is taken as long so that large sizes cannot overflow int; a maxPixels at or
        // below zero means no cap.
        if ((long) width * height > maxPixels && maxPixels > 0) {
            // Both sides shrink by the square root, so the area lands near maxPixels: 4000×3000
            // with maxPixels 3000000 gives scale 0.5, which makes it 2000×1500.
            double scale = Math.sqrt((double) maxPixels / ((long) width * height));
            width = (int) (width * scale);
            height = (int) (height * scale);
        }
        Matrix matrix = new Matrix();
        // rotationIndex 1 gives no turn, 2 gives 90 degrees and 3 gives 180.
        matrix.postRotate(90 * (rotationIndex - 1));
        Bitmap rotated = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
        // The rotated frame is stretched to width×height without keeping its aspect. max(1, …)
        // keeps a tiny result from being zero-sized, which createScaledBitmap rejects.
        Bitmap out = Bitmap.createScaledBitmap(rotated, Math.max(1, width), Math.max(1, height), true);
        try (FileOutputStream stream = new FileOutputStream(outputPath)) {
            out.compress(Bitmap.CompressFormat.JPEG, quality > 0 ? quality : 90, stream);
        }
    }
}
