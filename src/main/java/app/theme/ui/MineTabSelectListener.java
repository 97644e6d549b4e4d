/*
 * Switches MineTabActivity to a page when the tab's ripple view reports completion. Index 0 goes
 * to the theme page and any other index to the like page. The page's position is looked up in
 * pages at that moment.
 */
package app.theme.ui;

import com.welrovan.theme.store.MineTabActivity;
import com.example.search.view.RippleView;

public final class MineTabSelectListener implements RippleCompleteListener {
    public final int index;
    public final MineTabActivity activity;

    public MineTabSelectListener(MineTabActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        switch (index) {
            case 0:
                this.activity.switchToPage(this.activity.pages.indexOf(activity.themePage));
                break;
            default:
                this.activity.switchToPage(this.activity.pages.indexOf(activity.likePage));
                break;
        }
    }
}
