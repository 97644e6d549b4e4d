package imageload;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/** Turns a decoded bitmap resource into a drawable resource. */
public interface DrawableTranscoder {
    Resource<BitmapDrawable> transformResource(Resource<Bitmap> resource, Options options);
}
