package com.iconlib.edit.studio;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import apps.AppInfo2;
import app.editor.DecorationFragment;
import app.editor.ShadowFragment;
import app.editor.StrokeFragment;
import app.editor.TextureFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.iconlib.edit.studio.bean.Decoration;
import com.iconlib.edit.studio.bean.Global;
import com.iconlib.edit.studio.bean.IconConfig;
import com.iconlib.edit.studio.bean.Shadow;
import com.iconlib.edit.studio.bean.Stroke;
import com.iconlib.edit.studio.bean.Texture;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The icon studio: the icon being made, its preview and the events of made icons. Its layers are
 * edited in panels that a tab row shows, one at a time, in a bottom sheet.
 */
public class MainActivity extends AppCompatActivity {
    /** Read to make sure the class is initialized. */
    public static int sInitMarker;
    public final MutableStateFlow<Object> iconEvents = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow<AppInfo2> appInfoState = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow<IconConfig> iconConfigState = StateFlowKt.MutableStateFlow(null);
    private final Binding binding = new Binding();

    /** The layers the panels edit; a new icon starts with one decoration. */
    public final ArrayList<Decoration> decorations = new ArrayList<>();
    public final Global global = new Global();
    public final Texture texture = new Texture();
    public final Shadow shadow = new Shadow();
    public final Stroke stroke = new Stroke();

    public Binding getBinding() {
        return binding;
    }

    /** The screen's views. */
    public static class Binding {
        public ImageView preview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decorations.add(new Decoration());
        LinearLayout top = new LinearLayout(this);
        top.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(this);
        int[] names = {R.string.editor_decoration, R.string.editor_texture, R.string.editor_shadow, R.string.editor_stroke};
        for (int i = 0; i < names.length; i++) {
            Button tab = new Button(this);
            tab.setText(names[i]);
            int panel = i;
            tab.setOnClickListener(v -> showPanel(panel));
            tabs.addView(tab);
        }
        top.addView(tabs);
        binding.preview = new ImageView(this);
        top.addView(binding.preview);
        FrameLayout sheet = new FrameLayout(this);
        sheet.setId(R.id.editor_sheet);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        BottomSheetBehavior<FrameLayout> behavior = new BottomSheetBehavior<>();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        params.setBehavior(behavior);
        CoordinatorLayout root = new CoordinatorLayout(this);
        root.addView(top);
        root.addView(sheet, params);
        setContentView(root);
        showPanel(0);
    }

    /** Shows panel 0 decoration, 1 texture, 2 shadow or 3 stroke in the bottom sheet. */
    public void showPanel(int index) {
        Fragment panel;
        if (index == 0) {
            DecorationFragment decorationPanel = new DecorationFragment();
            decorationPanel.setDecorations(decorations);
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
            panel = shadowPanel;
        } else {
            StrokeFragment strokePanel = new StrokeFragment();
            strokePanel.setStorke(stroke);
            panel = strokePanel;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.editor_sheet, panel).commitNow();
    }
}
