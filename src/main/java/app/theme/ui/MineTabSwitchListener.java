/*
 * Switches MineTabActivity to a page when the tab's ripple view reports completion. Index 0 goes
 * to the icon pack page and any other index to the wallpaper page. Each position is found in pages
 * when the click completes.
 */
package app.theme.ui;

import com.welrovan.theme.store.MineTabActivity;
import com.example.search.view.RippleView;

public final class MineTabSwitchListener implements RippleCompleteListener {
    public final int index;
    public final MineTabActivity tabActivity;

    public MineTabSwitchListener(MineTabActivity activity, int index) {
        this.index = index;
        this.tabActivity = activity;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        switch (index) {
            case 0:
                tabActivity.switchToPage(tabActivity.pages.indexOf(tabActivity.iconPackPage));
                break;
            default:
                tabActivity.switchToPage(tabActivity.pages.indexOf(tabActivity.wallpaperPage));
                break;
        }
    }
}
