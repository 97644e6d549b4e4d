package framewidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lib.request.DownloadCallback;
import com.lib.request.Request;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.widget.OSBasicWidget;
import com.welrovan.os14.widget.rahmen.FrameStore;
import com.widgetbox.lib.framewidget.FrameEditActivity;
import com.widgetbox.lib.framewidget.NewCropPhotoActivity;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;

import app.frame.FrameHolder;
import app.rahmen.store.RahmenStore;
import app.receivers.ThemeUnzipTask;
import app.tasks2.TaskRunnable;
import frameedit.FrameContainerView;

/**
 * The photo-frame widget's view: the store's frame (the first of its frames), downloaded into res/frame_widget, with
 * its photo cells, and the widget's saved photo behind them (tasks2 TaskRunnable 12). On the workspace a tap opens
 * the frame editor and a long press the photo crop; it shows the photo again when a new one is saved or a frame is
 * picked for it.
 */
public class FrameWidgetView extends FrameContainerView implements FrameHolder {
    public static final String ACTION_PHOTO_SAVED = "com.welrovan.os14.rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT";
    public static final String ACTION_FRAME_PICKED = "com.welrovan.os14.rahmen.ACTION_SELECT_RAHMEN_TO_PHOTO";
    public FrameBean bean;
    public Context widgetContext;
    public int[] containerIds = new int[0];
    public String photoPath = "photo_path_def";
    public ImageView singleImageView;
    /** The widget's id: the workspace widget's, or the one the frame editor edits. */
    public int widgetId;
    private final BroadcastReceiver photoSaved = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // a frame picked in SelectRahmenActivity is for the widget of its widget_id only
            if (ACTION_FRAME_PICKED.equals(intent.getAction()) && intent.getIntExtra("widget_id", 0) != widgetId) return;
            show();
        }
    };

    public FrameWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        widgetContext = context;
        inflate(context, R.layout.frame_widget, this);
        singleImageView = findViewById(R.id.frame_single);
        try (Reader frames = new FileReader(new File(context.getFilesDir(), "frames.json"))) {
            bean = new Gson().fromJson(frames, FrameBean[].class)[0];
            for (int i = 0; i < bean.size.size(); i++) bean.frame_item_crop.add(null);
        } catch (Exception e) {
            bean = null; // no frames fetched from the store yet
        }
    }

    @Override
    public String getTheme() {
        return bean == null ? null : bean.frame_name;
    }

    @Override
    public int getWhichPhoto() {
        return bean == null ? 0 : bean.size.size();
    }

    @Override
    public FrameContainerView getFrameView() {
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof OSBasicWidget) {
                widgetId = ((OSBasicWidget) parent).getWidgetId();
                setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), FrameEditActivity.class).putExtra("widget_id", widgetId)));
                setOnLongClickListener(v -> {
                    getContext().startActivity(new Intent(getContext(), NewCropPhotoActivity.class));
                    return true;
                });
            }
        }
        IntentFilter filter = new IntentFilter(ACTION_PHOTO_SAVED);
        filter.addAction(ACTION_FRAME_PICKED);
        ContextCompat.registerReceiver(getContext(), photoSaved, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        show();
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(photoSaved);
        super.onDetachedFromWindow();
    }

    /** Shows the frame with the widget's saved photo, or the frame picked for it, once the frame's files are downloaded. */
    public void show() {
        ArrayList<String> photos = new FrameStore(getContext()).load(widgetId).photos;
        if (!photos.isEmpty()) photoPath = photos.get(0);
        photoPath = new RahmenStore(getContext()).load(widgetId, photoPath);
        if (bean == null) return;
        File dir = new File(widgetContext.getExternalFilesDir(null), "res/frame_widget/" + bean.frame_name);
        if (dir.exists()) {
            post(new TaskRunnable(new WidgetHolder(this), 12));
            return;
        }
        Request.download(widgetContext, bean.download_url, new File(widgetContext.getCacheDir(), bean.frame_name + ".zip"), new DownloadCallback() {
            @Override
            public void onSuccess(File file) {
                new ThemeUnzipTask(file.getPath(), dir.getPath(), null) {
                    @Override
                    public void onResult(Long result) {
                        post(new TaskRunnable(new WidgetHolder(FrameWidgetView.this), 12));
                    }
                }.execute();
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }
}
