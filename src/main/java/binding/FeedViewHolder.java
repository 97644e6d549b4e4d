package binding;

import android.widget.ImageView;
import android.widget.TextView;

/** A feed card's like icon and like count. */
public class FeedViewHolder {
    public final ImageView favoriteIcon;
    public final TextView favoriteCount;

    public FeedViewHolder(ImageView favoriteIcon, TextView favoriteCount) {
        this.favoriteIcon = favoriteIcon;
        this.favoriteCount = favoriteCount;
    }
}
