/*
 * Holds the theme preview screen's views, each found once by id under the given root. They are the
 * container and wallpaper image, the content and preview layouts, and the theme name. Then come
 * the like and collect icons with their counts and the icon RecyclerView. Last are the bottom
 * layout with close, icon-pack, apply and customize buttons, an applying view, the shape layout
 * and a fragment container. Most fields are plain View, so a caller needing a subclass method has
 * to cast.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.databinding.NoVariablesBinding;

/** Binding of activity_preview, the theme preview screen. */
public class PreviewBinding extends NoVariablesBinding {
    public final View container;
    public final ImageView wallpaper;
    public final View contentLayout;
    public final View previewLayout;
    public final TextView themeName;
    public final ImageView likeIcon;
    public final TextView likeCount;
    public final ImageView collectIcon;
    public final TextView collectCountText;
    public final RecyclerView iconList;
    public final View bottomLayout;
    public final View closeButton;
    public final View iconPackButton;
    public final View applyButton;
    public final View customizeButton;
    public final View applyingView;
    public final View shapeLayout;
    public final View fragmentContainer;

    public PreviewBinding(DataBindingComponent component, View root) {
        // findViewById returns null for an absent id, and because the fields are final a null
        // stays for the binding's lifetime.
        super(component, root, 0);
        container = root.findViewById(R.id.container);
        wallpaper = root.findViewById(R.id.wallpaper);
        contentLayout = root.findViewById(R.id.content_layout);
        previewLayout = root.findViewById(R.id.preview_layout);
        themeName = root.findViewById(R.id.theme_name);
        likeIcon = root.findViewById(R.id.like_icon);
        likeCount = root.findViewById(R.id.like_count);
        collectIcon = root.findViewById(R.id.collect_icon);
        collectCountText = root.findViewById(R.id.collect_count_text);
        iconList = root.findViewById(R.id.icon_list);
        bottomLayout = root.findViewById(R.id.bottom_layout);
        closeButton = root.findViewById(R.id.close_button);
        iconPackButton = root.findViewById(R.id.icon_pack_button);
        applyButton = root.findViewById(R.id.apply_button);
        customizeButton = root.findViewById(R.id.customize_button);
        applyingView = root.findViewById(R.id.applying_view);
        shapeLayout = root.findViewById(R.id.shape_layout);
        fragmentContainer = root.findViewById(R.id.fragment_container);
        // Tagged last, after all 18 lookups.
        setRootTag(root);
    }
}
