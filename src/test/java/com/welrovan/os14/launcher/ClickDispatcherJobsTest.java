/*
 * Checks click handlers on several screens reached from the launcher: the theme search clear
 * button, the super folder done button, the wallpaper feed link, the theme detail back button and
 * the search page clear button. Each screen is opened as a user would open it, through a settings
 * entry or a launcher click whose started intent is replayed. Helpers from other tests in this
 * package fetch store data and open a settings entry.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.ThemeSearchMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickDispatcherJobsTest {
    private static ThemeSearchMainActivity themeSearch() throws Exception {
        // Store data is fetched before the search page opens from its settings entry, so the page
        // has results to list.
        ThemeStoreJobsTest.fetched();
        return WidgetListenersTest.fromSettings(R.id.setting_theme_search);
    }

    @Test
    public void themeSearchClearEmptiesQueryThenCloses() throws Exception {
        ThemeSearchMainActivity activity = themeSearch();
        activity.binding().searchInput.setText("for");
        // Clearing non-empty text empties the field, hides the clear button and shows the
        // suggestions again, while the screen stays open.
        activity.binding().clearButton.performClick();
        assertEquals("", activity.binding().searchInput.getText().toString());
        assertEquals(View.GONE, activity.binding().clearButton.getVisibility());
        assertEquals(View.VISIBLE, activity.binding().suggestionLayout.getVisibility());
        // Typing again brings the clear button back.
        activity.binding().searchInput.setText("x");
        assertEquals(View.VISIBLE, activity.binding().clearButton.getVisibility());
        // The first click clears the text, and the second click, on an empty field, finishes the
        // activity.
        activity.binding().clearButton.performClick();
        activity.binding().clearButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void superFolderDoneReturnsOk() throws Exception {
        Activity activity = WidgetListenersTest.fromSettings(R.id.setting_super_folder);
        // The done button closes the screen with RESULT_OK.
        activity.findViewById(R.id.super_folder_done).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void wallpaperFeedOpensWallpaperStoreTab() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.findViewById(R.id.wallpaper_feed_more).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // The store screen is named by class, and the tab extra tells it which tab to open.
        assertEquals("com.welrovan.theme.store.KKStoreTabHostActivity", intent.getComponent().getClassName());
        assertEquals("WALLPAPER", intent.getStringExtra("tab"));
    }

    @Test
    public void themeDetailBackLeavesScreen() throws Exception {
        ThemeSearchMainActivity search = themeSearch();
        search.binding().searchInput.setText("for");
        RecyclerView list = search.binding().searchResult;
        // The result list is measured and laid out at a fixed size so that position 0 has a view
        // holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The intent started by the result click is replayed to build the detail screen.
        Activity detail = Robolectric.buildActivity(
                com.welrovan.theme.store.ThemeDetailActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        detail.findViewById(com.welrovan.theme.R.id.detailBack).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void searchClearResetsQueryAndAreas() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.findViewById(R.id.search_button).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        com.example.search.SearchActivity search =
                Robolectric.buildActivity(com.example.search.SearchActivity.class, intent).setup().get();
        search.binding.searchEdit.setText("maps");
        // The history and result areas are put in their result-showing state first, so the clear
        // has to switch them back.
        search.binding.historyLayout.setVisibility(View.GONE);
        search.binding.resultLayout.setVisibility(View.VISIBLE);
        search.findViewById(R.id.search_clear).performClick();
        // Clear empties the text, shows the history and hides the results.
        assertEquals("", search.binding.searchEdit.getText().toString());
        assertEquals(View.VISIBLE, search.binding.historyLayout.getVisibility());
        assertEquals(View.GONE, search.binding.resultLayout.getVisibility());
    }
}
