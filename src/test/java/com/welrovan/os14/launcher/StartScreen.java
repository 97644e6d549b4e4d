package com.welrovan.os14.launcher;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, not a test (surefire runs it only when named with -Dtest): serves
 * the store's files (the store server replacement) where the store URL points, takes the activity
 * named by -Dactivity (default: the Launcher) through create, start and resume, idles the main
 * looper, prints the view tree and writes target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    @Test
    public void start() throws Exception {
        storeserver.StoreServer.start(android.net.Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.store_url)).getPort());
        String name = System.getProperty("activity", Launcher.class.getName());
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).create().start().resume().visible().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        print(root, "");
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + type.getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getName() + id + text + " [" + view.getLeft() + "," + view.getTop()
                + " " + view.getWidth() + "x" + view.getHeight() + "]" + (view.getVisibility() == View.VISIBLE ? "" : " hidden"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
