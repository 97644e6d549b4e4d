/*
 * Tests the theme favourite and like buttons and the app recommendation screen. Each screen is
 * either started directly with extras, or reached through the store with ThemeStoreJobsTest's
 * helpers, whose catalogues come from the server those helpers start. Likes are checked both as
 * the count shown on screen and as the count kept in the "theme_store" preferences under
 * "like_count_" followed by the theme's id.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.da.config.activity.AppRecommendActivity;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class ThemeScreensJobsTest {
    /**
     * The passed intent carries only extras; setClass points it at cls before the full lifecycle
     * runs.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent extras) {
        return Robolectric.buildActivity(cls, extras.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    private static SharedPreferences store(Context c) {
        return c.getSharedPreferences("theme_store", Context.MODE_PRIVATE);
    }

    /**
     * Starts the recommend screen on fixed extras: package, name, picture file name and link.
     */
    private static AppRecommendActivity recommend() {
        return start(AppRecommendActivity.class, new Intent().putExtra("package", "com.example.app")
                .putExtra("name", "Example").putExtra("file_name", "recommend.png").putExtra("link", "https://example.com/app"));
    }

    @Test
    public void clickRouter17_favouriteToggleCountsAndStoresTheLike() throws Exception {
        // the apply screen's only door: the downloaded theme's page (Analytics.applyTheme, which sets "remote")
        ThemeDownloadActivity page = ThemeStoreJobsTest.downloaded(ThemeStoreJobsTest.store(ThemeStoreJobsTest.fetched()), "Ocean");
        // After the download, the page's button opens the apply screen rather than downloading
        // again.
        page.button.performClick();
        ThemeApplyActivity a = ThemeStoreJobsTest.next(page);
        // This is the baseline like count, read from the theme's info on the download page.
        int likes = page.themeInfo.likes;
        ImageView icon = a.findViewById(R.id.theme_favorite_icon);
        icon.performClick();
        // The first click adds one to the shown count.
        assertEquals(String.valueOf(likes + 1), ((TextView) a.findViewById(R.id.theme_favorite_count)).getText().toString());
        assertEquals(2131231984, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(favorite.FavoriteStore.isFavorite(a, "Ocean"));
        // A second click takes the like back. The stored count returns to the baseline; the -1
        // default would only show if nothing were stored.
        icon.performClick();
        assertEquals(likes, store(a).getInt("like_count_Ocean", -1));
    }

    @Test
    public void actionClick9_likeButtonLikesTheTheme() {
        // Started directly with id "t3" and 5 likes, so the click should give 5 + 1 = 6, both on
        // screen and under "like_count_t3".
        ThemeDownloadActivity a = start(ThemeDownloadActivity.class, new Intent().putExtra("id", "t3").putExtra("likes", 5));
        a.findViewById(R.id.theme_like_button).performClick();
        assertEquals("6", ((TextView) a.findViewById(R.id.theme_like_count)).getText().toString());
        assertEquals(R.drawable.hearted, shadowOf(a.likeButton.getDrawable()).getCreatedFromResId());
        assertEquals(6, store(a).getInt("like_count_t3", 0));
    }

    @Test
    public void clickRouter9_installOpensStorePageAndRecordsTheClick() {
        AppRecommendActivity a = recommend();
        a.findViewById(R.id.recommend_install).performClick();
        // Install starts a view intent for the app's store details page, built as the details URL
        // with id set to the package extra.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app", shadowOf(a).getNextStartedActivity().getDataString());
        // The click is recorded by adding the package to the "pref_last_click_pkg" set in
        // "mix_ad_pref".
        assertTrue(a.getSharedPreferences("mix_ad_pref", 0).getStringSet("pref_last_click_pkg", null).contains("com.example.app"));
    }

    @Test
    public void actionClick5_closeFinishesRecommendScreen() {
        AppRecommendActivity a = recommend();
        a.findViewById(R.id.recommend_close).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void taskHolder7_fetchedPictureFillsRecommendWindowOpenedFromTheStore() throws Exception {
        KKStoreTabHostActivity store = ThemeStoreJobsTest.store(ThemeStoreJobsTest.fetched());
        store.findViewById(R.id.store_recommend).performClick();
        // The store's recommend intent carries the catalogue's app, and the screen fills its
        // window background from the fetched picture.
        AppRecommendActivity a = ThemeStoreJobsTest.next(store);
        // the server's 64 px placeholder
        assertEquals(64, ((BitmapDrawable) a.getWindow().getDecorView().getBackground()).getBitmap().getWidth());
    }

    @Test
    public void multiTask7_tappingPictureOpensItsLink() {
        AppRecommendActivity a = recommend();
        a.findViewById(R.id.recommend_picture).performClick();
        // Drains posted work from the tap before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The tap opens the link extra as the intent's data.
        assertEquals("https://example.com/app", shadowOf(a).getNextStartedActivity().getDataString());
    }
}
