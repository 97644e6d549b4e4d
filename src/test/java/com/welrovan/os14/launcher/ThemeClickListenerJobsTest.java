/*
 * Checks clicks on the stroke-colour preset rows of the colour icon edit dialog. configs walks the
 * launcher from a workspace long-press, through the overview panel's edit button, to the icon
 * colour dialog. It then switches the dialog's pager to page 1 and returns that page's
 * RecyclerView. The dialog comes back through a one-element array because the method already
 * returns the grid.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeClickListenerJobsTest {
    /**
     * dialog must have at least one slot; slot 0 receives the fragment found under the tag
     * "color_icon_edit".
     */
    private static RecyclerView configs(ColorIconEditBottomDialogFragment[] dialog) {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The long-press is what shows the overview panel, whose content holds the edit button.
        launcher.findViewById(R.id.workspace).performLongClick();
        launcher.mOverviewPanel.getContentView().findViewById(R.id.edit_button).performClick();
        // Each idle lets posted transitions finish, so the next findViewById sees the views they
        // add.
        shadowOf(Looper.getMainLooper()).idle();
        launcher.findViewById(R.id.edit_icon_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog[0] = (ColorIconEditBottomDialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("color_icon_edit");
        ((ViewPager2) dialog[0].requireView().findViewById(R.id.color_icon_edit_pager)).setCurrentItem(1, false);
        // setCurrentItem with smoothScroll false jumps straight to page 1. Idling then lays that
        // page out, so its RecyclerView exists and has child rows.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog[0].requireView().findViewById(R.id.recycler_color_configs);
    }

    /** Case 2: a click on a stroke-colour preset row selects it and marks its icon. */
    @Test
    public void case2ConfigRowClickSelectsTheRow() {
        RecyclerView grid = configs(new ColorIconEditBottomDialogFragment[1]);
        grid.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the list unscrolled, child 2 is adapter position 2, so selectedPosition must be 2.
        assertEquals(2, ((ColorIconEditBottomDialogFragment.ColorConfigAdapter) grid.getAdapter()).selectedPosition);
        assertTrue(grid.getChildAt(2).findViewById(R.id.iv_color_option).isSelected());
    }

    /** Case 2 ignores clicks while a colour refresh is running. */
    @Test
    public void case2IgnoresClicksWhileRefreshing() {
        ColorIconEditBottomDialogFragment[] dialog = new ColorIconEditBottomDialogFragment[1];
        RecyclerView grid = configs(dialog);
        // Marks a colour refresh as running, so the row click that follows should be dropped.
        dialog[0].setRefreshLing(true);
        grid.getChildAt(2).performClick();
        // selectedPosition stays at -1, the value it holds while no row is picked; no idle is
        // needed because the dropped click posts nothing.
        assertEquals(-1, ((ColorIconEditBottomDialogFragment.ColorConfigAdapter) grid.getAdapter()).selectedPosition);
    }
}
