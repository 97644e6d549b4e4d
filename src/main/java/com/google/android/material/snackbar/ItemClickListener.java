package com.google.android.material.snackbar;

import android.view.View;

import app.editor.DecorationAdapter;
import app.editor.DecorationFragment;
import app.editor.ImageGridAdapter;
import app.theme.ui.WallpaperFeedAdapter;
import beans.WallpaperInfo;
import com.iconlib.edit.studio.bean.Decoration;
import util.LauncherUtils;

/**
 * Dispatches on kind: 4 a wallpaper search card's picture opens the wallpaper's detail, 10 a picked
 * decoration image names the edited decoration, 11 the strip's add cell adds a decoration.
 */
public final class ItemClickListener implements View.OnClickListener {
    private final int kind;
    private final Object target;
    private final Object item;

    public ItemClickListener(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 10:
                ((DecorationAdapter) target).getDecorationObserver().invoke(item);
                return;
            case 11: {
                // The add cell: a new decoration joins both lists and is selected for editing.
                ImageGridAdapter adapter = (ImageGridAdapter) target;
                Decoration decoration = new Decoration();
                ((DecorationFragment) adapter.getFragment()).getDecorations().add(decoration);
                adapter.getDecorations().add(decoration);
                adapter.setSelectedPosition(adapter.getDecorations().size() - 1);
                adapter.notifyDataSetChanged();
                adapter.selectDecoration(adapter.getSelectedPosition());
                return;
            }
            default:
                LauncherUtils.openWallpaperDetail(((WallpaperFeedAdapter) target).getActivity(), (WallpaperInfo) item);
        }
    }
}
