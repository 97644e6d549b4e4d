/*
 * Pages through a fixed list of prebuilt views. A view is added to the ViewPager when its page is
 * shown and removed when the page is destroyed. Each view serves as its own page key, and no state
 * is saved.
 */
package app.theme.ui;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public final class ViewListPagerAdapter extends PagerAdapter {
    public final ArrayList views;

    public ViewListPagerAdapter(ArrayList views) {
        this.views = views;
    }

    /**
     * The container must be a ViewPager, or the cast throws.
     */
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        ((ViewPager) viewGroup).removeView((View) this.views.get(i));
    }

    public final int getCount() {
        return this.views.size();
    }

    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        ((ViewPager) viewGroup).addView((View) this.views.get(i));
        return this.views.get(i);
    }

    public final boolean isViewFromObject(View view, Object obj) {
        // Matches by identity, because instantiateItem returns the view itself.
        return view == obj;
    }

    /**
     * Returning null means there is no page state to save.
     */
    public final Parcelable saveState() {
        return null;
    }

    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    public final void startUpdate(View view) {
    }
}
