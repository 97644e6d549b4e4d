/*
 * Holds the theme detail screen's views, found once by id under the given root. They are two
 * RecyclerViews for previews and recommendations, the theme's name and size texts, the like count
 * and icon, and the DownloadProgressButton.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.views.DownloadProgressButton;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.databinding.NoVariablesBinding;

/** Binding of detail, the theme detail screen. */
public class DetailBinding extends NoVariablesBinding {
    public final RecyclerView previewList;
    public final RecyclerView recommendList;
    public final TextView themeName;
    public final TextView themeSize;
    public final TextView likeCount;
    public final ImageView likeIcon;
    public final DownloadProgressButton downloadButton;

    public DetailBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        previewList = root.findViewById(R.id.previewList);
        recommendList = root.findViewById(R.id.recommendList);
        themeName = root.findViewById(R.id.themeName);
        themeSize = root.findViewById(R.id.themeSize);
        likeCount = root.findViewById(R.id.likeCount);
        likeIcon = root.findViewById(R.id.likeIcon);
        downloadButton = root.findViewById(R.id.downloadButton);
        // Tags the root with this binding only after every field is assigned, so a lookup from the
        // view returns a complete binding.
        setRootTag(root);
    }
}
