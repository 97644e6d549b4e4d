/*
 * Loads the saved layers from icon_studio_layers.json with Gson into the decorations, global,
 * texture, shadow and stroke fields, falling back to the defaults in Layers when the file can't be
 * read. It then builds two sideways-scrolling button rows, the preview and a bottom sheet whose
 * panel showPanel swaps. The panels are handed these same layer objects. When an
 * ACTION_ICON_CONFIG_CHANGED broadcast arrives, configReceiver writes the fields back through save
 * and renders the preview again with IconMaker. iconEvents and appInfoState are the flows
 * IconMaker reads and writes when it renders and makes icons.
 */
package com.iconlib.edit.studio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import apps.AppEntry;
import app.action.IconShapeTask;
import app.aldabex.AldaBexStore;
import app.aldabex.DecorStyleFragment;
import app.dispatch.ResultCallbackAdapter;
import app.editor.DecorationFragment;
import app.editor.IconPackFragment;
import app.editor.OffsetLayer;
import app.editor.OpacityLayer;
import app.editor.ShadowFragment;
import app.editor.ShapeLayer;
import app.editor.StrokeFragment;
import app.editor.TextureFragment;
import app.editor.TransformFragment;
import app.tasks.TaskRunnable;
import appstate.AppStateHolder;
import com.android.customization.model.color.ColorConfigTask;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.iconlib.edit.studio.bean.Decoration;
import com.iconlib.edit.studio.bean.Global;
import com.iconlib.edit.studio.bean.IconConfig;
import com.iconlib.edit.studio.bean.Shadow;
import com.iconlib.edit.studio.bean.Stroke;
import com.iconlib.edit.studio.bean.Texture;
import dialog.SelectDialog;
import iconback.IconBackTask;
import registry.HolderRegistry;
import utils.ThemeUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The icon studio: the icon being made, its preview and the events of made icons. Its layers are
 * edited in panels that a tab row shows, one at a time, in a bottom sheet; each edit is announced
 * (ThemeUtils.notifyConfigChanged), and the studio then saves its layers and redraws the preview.
 */
public class MainActivity extends AppCompatActivity {
    /** Read to make sure the class is initialized. */
    public static int sInitMarker;
    /**
     * Holds null, a made icon's name or an Exception. IconMaker.create writes it, and showEvents
     * sets it back to null once it has told the event.
     */
    public final MutableStateFlow<Object> iconEvents = StateFlowKt.MutableStateFlow(null);
    /**
     * Null until an app is picked. While null, IconMaker.render draws the studio's own icon, and
     * create saves the file as "icon" instead of the app's label.
     */
    public final MutableStateFlow<AppEntry> appInfoState = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow<IconConfig> iconConfigState = StateFlowKt.MutableStateFlow(new IconConfig());
    /**
     * Its preview is set in onCreate; before that it is null.
     */
    private final Binding binding = new Binding();

    /** The layers the panels edit, as last saved; a new icon starts with one decoration. */
    public ArrayList<Decoration> decorations;
    public Global global;
    public Texture texture;
    public Shadow shadow;
    public Stroke stroke;

    /** Picks the folder the studio works in; the choice is kept (ResultCallbackAdapter 16). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private final ActivityResultLauncher<Uri> folderPicker = registerForActivityResult(
            new ActivityResultContracts.OpenDocumentTree(), (ActivityResultCallback) new ResultCallbackAdapter(this, 16));

    /**
     * Saves before rendering, so the file matches what the preview shows. It is registered in
     * onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver configReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            save();
            binding.preview.setImageBitmap(IconMaker.render(MainActivity.this));
        }
    };

    public Binding getBinding() {
        return binding;
    }

    /** The screen's views. */
    public static class Binding {
        public ImageView preview;
    }

    /** The layers as they are saved. */
    static class Layers {
        /**
         * List.of is wrapped in an ArrayList so the list can grow when a decoration is added;
         * showPanel relies on it holding at least one entry.
         */
        ArrayList<Decoration> decorations = new ArrayList<>(List.of(new Decoration()));
        Global global = new Global();
        Texture texture = new Texture();
        Shadow shadow = new Shadow();
        Stroke stroke = new Stroke();
    }

    /**
     * In internal storage, apart from the made icons, which go under the external files folder.
     */
    private File layersFile() {
        return new File(getFilesDir(), "icon_studio_layers.json");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Layers layers = new Layers();
        try {
            // Only IOException is caught, so a missing file leaves the defaults. Gson builds
            // Layers with its no-argument constructor, so a field absent from the JSON keeps its
            // default value.
            layers = new Gson().fromJson(new String(Files.readAllBytes(layersFile().toPath()), StandardCharsets.UTF_8), Layers.class);
        } catch (IOException none) {
            // nothing saved yet: a new icon
        }
        decorations = layers.decorations;
        global = layers.global;
        texture = layers.texture;
        shadow = layers.shadow;
        stroke = layers.stroke;

        LinearLayout top = new LinearLayout(this);
        top.setOrientation(LinearLayout.VERTICAL);
        // The order matches the indexes showPanel takes: position 0 is decoration, position 9 is
        // opacity.
        int[] names = {R.string.editor_decoration, R.string.editor_texture, R.string.editor_shadow, R.string.editor_stroke,
                R.string.editor_icon_pack, R.string.editor_decor_style, R.string.editor_transform, R.string.editor_offset,
                R.string.editor_shape, R.string.editor_opacity};
        LinearLayout tabs = row(top);
        for (int i = 0; i < names.length; i++) {
            // A per-iteration copy, since the lambda may only capture an effectively final value.
            int panel = i;
            button(tabs, names[i], v -> showPanel(panel));
        }
        LinearLayout actions = row(top);
        button(actions, R.string.studio_pick_app, v -> pickApp());
        // Null asks OpenDocumentTree to open without a starting folder.
        button(actions, R.string.studio_pick_folder, v -> folderPicker.launch(null));
        button(actions, R.string.studio_create, v -> IconMaker.create(this));
        button(actions, R.string.studio_my_icons, v -> startActivity(new Intent(this, HomeActivity.class)));
        binding.preview = new ImageView(this);
        top.addView(binding.preview);
        FrameLayout sheet = new FrameLayout(this);
        sheet.setId(R.id.editor_sheet);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        BottomSheetBehavior<FrameLayout> behavior = new BottomSheetBehavior<>();
        // The sheet opens fully expanded.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        params.setBehavior(behavior);
        CoordinatorLayout root = new CoordinatorLayout(this);
        root.addView(top);
        root.addView(sheet, params);
        setContentView(root);
        // Called after setContentView, because the replace needs the editor_sheet container to be
        // in the view hierarchy.
        showPanel(0);

        // Not exported, so only broadcasts from inside this app reach the receiver.
        ContextCompat.registerReceiver(this, configReceiver, new IntentFilter(ThemeUtils.ACTION_ICON_CONFIG_CHANGED),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        IconMaker.showEvents(this);
        // The first preview is drawn directly, without waiting for a broadcast.
        binding.preview.setImageBitmap(IconMaker.render(this));
        // The launcher's icon customization, as applied, is copied into its preview rows.
        Context app = getApplicationContext();
        AppStateHolder.get(app).taskHolder = HolderRegistry.get(app).secondary;
        // The package name plus ".customization"; for the package com.example this is
        // "com.example.customization".
        String authority = getPackageName() + ".customization";
        // The three tasks run on AldaBexStore.executor, each wrapped in a TaskRunnable with its
        // own code: 1, 5 and 11.
        AldaBexStore.executor.execute(new TaskRunnable(new IconBackTask(app, authority), 1));
        AldaBexStore.executor.execute(new TaskRunnable(new ColorConfigTask(app), 5));
        AldaBexStore.executor.execute(new TaskRunnable(new IconShapeTask(app, authority), 11));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, pairing the registration made in onCreate.
        unregisterReceiver(configReceiver);
        super.onDestroy();
    }

    /**
     * Each row sits in its own HorizontalScrollView, so more buttons than fit can be scrolled
     * sideways. The inner row is returned so buttons are added to it.
     */
    private LinearLayout row(LinearLayout top) {
        LinearLayout row = new LinearLayout(this);
        HorizontalScrollView scroll = new HorizontalScrollView(this);
        scroll.addView(row);
        top.addView(scroll);
        return row;
    }

    private void button(LinearLayout row, int text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        row.addView(button);
    }

    /** Saves the layers, so the studio opens again with them. */
    void save() {
        // Copies the current field references into a fresh Layers and writes it as JSON. A write
        // failure is rethrown as an unchecked exception.
        Layers layers = new Layers();
        layers.decorations = decorations;
        layers.global = global;
        layers.texture = texture;
        layers.shadow = shadow;
        layers.stroke = stroke;
        try {
            Files.write(layersFile().toPath(), new Gson().toJson(layers).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Chooses the app whose icon is made (androidx.room.BoundCallback 10), then redraws the preview. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void pickApp() {
        // Only activities in the launcher category are offered; each becomes an AppEntry of its
        // label and component.
        Intent launchable = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<AppEntry> apps = new ArrayList<>();
        for (android.content.pm.ResolveInfo info : getPackageManager().queryIntentActivities(launchable, 0)) {
            apps.add(new AppEntry(info.loadLabel(getPackageManager()).toString(),
                    new android.content.ComponentName(info.activityInfo.packageName, info.activityInfo.name)));
        }
        // BoundCallback 10 receives the chosen app. The broadcast that follows makes
        // configReceiver save the layers and draw the new icon.
        Function1 picked = new androidx.room.BoundCallback(this, 10);
        new SelectDialog(this, apps, app -> {
            picked.invoke(app);
            ThemeUtils.notifyConfigChanged(this);
            return kotlin.Unit.INSTANCE;
        }).show();
    }

    /**
     * Shows panel 0 decoration, 1 texture, 2 shadow (with the inner-stroke row while the stroke is on),
     * 3 stroke, 4 icon pack, 5 the launcher's decoration style, 6 transform, 7 offset, 8 shape or 9 opacity.
     */
    public void showPanel(int index) {
        Fragment panel;
        if (index == 0) {
            DecorationFragment decorationPanel = new DecorationFragment();
            decorationPanel.setDecorations(decorations);
            // The first decoration is the one being edited; this throws IndexOutOfBoundsException
            // if the saved list is empty.
            decorationPanel.setDecoration(decorations.get(0));
            decorationPanel.setGlobal(global);
            panel = decorationPanel;
        } else if (index == 1) {
            TextureFragment texturePanel = new TextureFragment();
            texturePanel.setTexture(texture);
            panel = texturePanel;
        } else if (index == 2) {
            ShadowFragment shadowPanel = new ShadowFragment();
            shadowPanel.setShadow(shadow);
            // Read once, when the panel is shown; turning the stroke on or off later changes the
            // shadow panel only after it is shown again.
            shadowPanel.setShowStroke(stroke.getEnabled());
            panel = shadowPanel;
        } else if (index == 3) {
            StrokeFragment strokePanel = new StrokeFragment();
            strokePanel.setStroke(stroke);
            panel = strokePanel;
        } else {
            // Any index that is not 0 to 8 gets OpacityLayer.
            panel = index == 4 ? new IconPackFragment() : index == 5 ? new DecorStyleFragment()
                    : index == 6 ? new TransformFragment() : index == 7 ? new OffsetLayer()
                    : index == 8 ? new ShapeLayer() : new OpacityLayer();
        }
        // commitNow replaces the panel synchronously, so the old panel is gone and the new one
        // attached before this returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.editor_sheet, panel).commitNow();
    }
}
