/*
 * Handles taps for four kinds of list items. The kind value picks the branch, and the other three
 * fields are cast to the types that branch needs. Kind 0 and the default branch toggle a theme
 * like: they check the stored liked flag by theme name, adjust likeCount, the count label and the
 * heart icon, add or remove the favorite, store the flag and play the favorite animation. They
 * differ only in whether the context comes from a ThemeHolder or a ThemeFeedView. Kind 1 toggles a
 * wallpaper favorite through FavoriteStore, and kind 2 moves the selection in a color config list.
 */
package app.theme.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment;
import com.welrovan.theme.NetworkUtils;
import com.welrovan.theme.store.view.ThemeFeedView;
import analytics.Analytics;
import binding.FeedViewHolder;
import beans.ThemeDataBeans;
import beans.WallpaperInfo;
import favorite.FavoriteStore;

public final class ThemeClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0, 1 or 2, and any other value for the ThemeFeedView like
     * toggle.
     */
    public final int kind;
    /**
     * The runtime types of target, item and holder depend on kind; if they don't match, onClick
     * throws ClassCastException at click time.
     */
    public final Object target;
    public final Object item;
    public final Object holder;

    public ThemeClickListener(Object target, int kind, Object item, Object holder) {
        this.kind = kind;
        this.target = target;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ThemeHolder themeHolder = (ThemeHolder) target;
                ThemeDataBeans themeData = (ThemeDataBeans) item;
                FeedViewHolder feedHolder = (FeedViewHolder) holder;
                // The stored liked flag, not themeData.isFavorite, decides the direction, so the
                // toggle follows what was saved for this theme name.
                if (!NetworkUtils.isLiked(themeHolder.activity, themeData.getName())) {
                    // Example: a count of 12 becomes 13, the label shows 13, and 13 is stored
                    // under the theme name.
                    themeData.likeCount++;
                    feedHolder.favoriteCount.setText(String.valueOf(themeData.likeCount));
                    NetworkUtils.addFavorite(themeHolder.activity, themeData);
                    NetworkUtils.setLikeCount(themeHolder.activity, themeData.likeCount, themeData.getName());
                    feedHolder.favoriteIcon.setImageResource(R.drawable.icon_value_love);
                    themeData.isFavorite = true;
                    // Only a new like is logged; unliking sends no event.
                    Analytics.logEvent(themeHolder.activity, "theme_click_favorite");
                    NetworkUtils.setLiked(themeHolder.activity, themeData.getName(), true);
                } else {
                    NetworkUtils.removeFavorite(themeHolder.activity, themeData);
                    themeData.likeCount--;
                    feedHolder.favoriteCount.setText(String.valueOf(themeData.likeCount));
                    themeData.isFavorite = false;
                    feedHolder.favoriteIcon.setImageResource(R.drawable.icon_value_unlove);
                    NetworkUtils.setLiked(themeHolder.activity, themeData.getName(), false);
                }
                // The animation runs in both branches, after the icon has been swapped.
                feedHolder.favoriteIcon.startAnimation(AnimationUtils.loadAnimation(themeHolder.activity, R.anim.favorite_anim));
                break;
            }

            case 1: {
                WallpaperInfo wallpaperInfo = (WallpaperInfo) target;
                // Here the wallpaper's own liked flag decides the direction, and the favorite
                // entry and the flag stored by wallpaper id change together.
                if (wallpaperInfo.getLiked()) {
                    ((FeedViewHolder) item).favoriteIcon.setImageResource(R.drawable.icon_value_unlove);
                    FavoriteStore.removeFavorite(((ItemHolder) holder).context, (WallpaperInfo) target);
                    FavoriteStore.setFavorite(((ItemHolder) holder).context, wallpaperInfo.getId(), false);
                    // Example: a liked wallpaper with 5 likes drops to 4 and shows the unloved
                    // heart.
                    wallpaperInfo.setLikeCount(wallpaperInfo.getLikeCount() - 1);
                } else {
                    ((FeedViewHolder) item).favoriteIcon.setImageResource(R.drawable.icon_value_love);
                    FavoriteStore.addFavorite(((ItemHolder) holder).context, (WallpaperInfo) target);
                    FavoriteStore.setFavorite(((ItemHolder) holder).context, wallpaperInfo.getId(), true);
                    wallpaperInfo.setLikeCount(wallpaperInfo.getLikeCount() + 1);
                }
                // The flip comes after the branch, so the getLiked check above saw the value from
                // before the click.
                wallpaperInfo.setLiked(!wallpaperInfo.getLiked());
                ((FeedViewHolder) item).favoriteCount.setText(String.valueOf(wallpaperInfo.getLikeCount()));
                break;
            }

            case 2: {
                // While getRefreshLing returns true, clicks are ignored and the selection stays as
                // it is.
                if (((ColorIconEditBottomDialogFragment) target).getRefreshLing()) {
                    break;
                }

                ColorIconEditBottomDialogFragment.ColorConfigAdapter.ColorConfigViewHolder configViewHolder = (ColorIconEditBottomDialogFragment.ColorConfigAdapter.ColorConfigViewHolder) item;
                ColorIconEditBottomDialogFragment.ColorConfigAdapter adapter = (ColorIconEditBottomDialogFragment.ColorConfigAdapter) holder;
                int clickedPosition = configViewHolder.getAdapterPosition();
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder has no
                // current position, for example while it is being removed, so such clicks are
                // dropped.
                if (clickedPosition == -1) {
                    break;
                }

                // Previous selected position
                int previousSelectedPosition = adapter.selectedPosition;

                // Update selected position
                adapter.selectedPosition = clickedPosition;

                // Notify item changed for previous and current selection
                adapter.notifyItemChanged(previousSelectedPosition);
                // Example: with row 2 selected, tapping row 5 stores 5 and redraws rows 2 and 5.
                // Tapping row 2 again redraws row 2 twice and keeps the selection.
                adapter.notifyItemChanged(adapter.selectedPosition);

                // Handle item click
                adapter.getOnConfigClick().invoke(clickedPosition); // Use clickedPosition
                break;
            }

            default: {
                // Same toggle as kind 0, but the context comes from the ThemeFeedView's
                // getContext().
                if (!NetworkUtils.isLiked(((ThemeFeedView) target).getContext(), ((ThemeDataBeans) item).getName())) {
                    ((ThemeDataBeans) item).likeCount += 1;
                    ((FeedViewHolder) holder).favoriteCount.setText(String.valueOf(((ThemeDataBeans) item).likeCount));
                    NetworkUtils.addFavorite(((ThemeFeedView) target).getContext(), (ThemeDataBeans) item);
                    NetworkUtils.setLikeCount(((ThemeFeedView) target).getContext(), ((ThemeDataBeans) item).likeCount, ((ThemeDataBeans) item).getName());
                    ((FeedViewHolder) holder).favoriteIcon.setImageResource(R.drawable.icon_value_love);
                    ((ThemeDataBeans) item).isFavorite = true;
                    // As in kind 0, only likes are logged.
                    Analytics.logEvent(((ThemeFeedView) target).getContext(), "theme_click_favorite");
                    NetworkUtils.setLiked(((ThemeFeedView) target).getContext(), ((ThemeDataBeans) item).getName(), true);
                } else {
                    NetworkUtils.removeFavorite(((ThemeFeedView) target).getContext(), (ThemeDataBeans) item);
                    ((ThemeDataBeans) item).likeCount -= 1;
                    ((FeedViewHolder) holder).favoriteCount.setText(String.valueOf(((ThemeDataBeans) item).likeCount));
                    ((ThemeDataBeans) item).isFavorite = false;
                    ((FeedViewHolder) holder).favoriteIcon.setImageResource(R.drawable.icon_value_unlove);
                    NetworkUtils.setLiked(((ThemeFeedView) target).getContext(), ((ThemeDataBeans) item).getName(), false);
                }
                ((FeedViewHolder) holder).favoriteIcon.startAnimation(AnimationUtils.loadAnimation(((ThemeFeedView) target).getContext(), R.anim.favorite_anim));
                break;
            }
        }
    }
}
