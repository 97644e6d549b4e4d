/*
 * Lists icon packs vertically and tracks the one in use. bindData rebuilds the rows from the
 * download folder and the saved pack name, and selectIconPack stores a new choice. A tap's dialog
 * gets this view and the row index, and closing the dialog runs bindData again.
 */
package com.welrovan.theme.store;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.request.ResourceFiles;
import com.welrovan.os14.launcher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.theme.ui.IconPackDialogClickListener;
import app.theme.ui.IconViewHolder;
import prefs.PrefsStore;

/**
 * The "mine" page's icon packs: the default icons, then the packs downloaded with the store's
 * themes; one of them is the current one (the icon pack in use). A tap offers to apply or delete it.
 */
public class MineIconPackView extends RecyclerView {
    public final Context context;
    public Object themeInfo;
    public String currentPackage;
    /**
     * After bindData, index 0 is the empty string, standing for the default icons; the rest are
     * downloaded file names in sorted order.
     */
    public final ArrayList<String> packages = new ArrayList<>();

    public MineIconPackView(Context context) {
        super(context);
        this.context = context;
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<IconViewHolder>() {
            public int getItemCount() {
                return packages.size();
            }

            public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new IconViewHolder(LayoutInflater.from(context).inflate(R.layout.mine_icon_pack_item, parent, false));
            }

            public void onBindViewHolder(IconViewHolder holder, int position) {
                String pack = packages.get(position);
                // An empty name marks the default entry. It is also current when no name is saved,
                // because bindData maps null to empty.
                holder.title.setText(pack.isEmpty() ? context.getString(R.string.mine_icon_pack_default) : pack);
                // Resource 0 clears the image, so only the current row shows the check.
                holder.icon.setImageResource(pack.equals(currentPackage) ? R.drawable.decoration_checked : 0);
                holder.container.setOnClickListener(v -> new AlertDialog.Builder(context)
                        .setItems(R.array.mine_icon_pack_actions, new IconPackDialogClickListener(MineIconPackView.this, position, pack))
                        .setOnDismissListener(d -> bindData(null)).show());
            }
        });
    }

    /** Lists the default icons and the downloaded packs again. */
    public void bindData(Object data) {
        packages.clear();
        packages.add("");
        // Only plain files count. listFiles gives null for a missing or unreadable folder, which
        // leaves just the default entry.
        File[] packs = ResourceFiles.getDownloadDir(context, "icon_color_adapter_pack").listFiles(File::isFile);
        if (packs != null) {
            // Sorting keeps the row order independent of how the file system lists the files.
            Arrays.sort(packs);
            for (File pack : packs) packages.add(pack.getName());
        }
        String current = context.getSharedPreferences("icon_pack_prefs", 0).getString("icon_pack_name", null);
        currentPackage = current == null ? "" : current;
        getAdapter().notifyDataSetChanged();
    }

    /** Makes the pack at index the icon pack in use. */
    public void selectIconPack(int index) {
        // An out-of-range index is ignored, so a stale position after the list shrank changes
        // nothing.
        if (index >= 0 && index < packages.size()) {
            currentPackage = packages.get(index);
            PrefsStore.get(context).putString("icon_pack_prefs", "icon_pack_name", currentPackage);
            getAdapter().notifyDataSetChanged();
        }
    }
}
