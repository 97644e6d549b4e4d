/*
 * Covers three flows whose results appear only after work posted to the main looper has run. They
 * are the flip-widget sheet's preselected item, the drawer content's top padding, and the theme
 * preview's shape list refreshing after a shape toggle. Each test clicks or starts an activity,
 * then drains the paused main looper with `idle` or polls with `ThemeStoreJobsTest.idleUntil`
 * before asserting. `find` locates views by class anywhere in a hierarchy.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.widget.flip.FlipWidgetConfigBottomSheet;
import com.welrovan.theme.store.ThemePreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.launcher.drawer.DrawerHost;
import beans.ThemeDataBeans;
import shape.picker.ShapePickerFragment;

/** The androidx.window.area.DispatchRunnable cases the program posts itself. */
@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableJobsTest {
    /**
     * Runs every task now queued on the paused main looper. Without this, runnables posted by a
     * click or by setup would not have run when the assertions execute.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, pre-order search that returns the first view of the given class, which may be
     * the root itself, or null if none matches.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void flipSheetMarksStoredItem() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The stored item must be saved before the click, because the sheet reads it when it
        // opens.
        SettingData.setFlipWidgetItem(launcher, 2);
        launcher.findViewById(R.id.flip_widget).performClick();
        // The sheet is looked up by tag only after the looper has run the work posted by the
        // click.
        idle();
        FlipWidgetConfigBottomSheet sheet = (FlipWidgetConfigBottomSheet)
                launcher.getSupportFragmentManager().findFragmentByTag("FlipWidgetConfigBottomSheet");
        assertEquals(2, sheet.getAdapter().getSelectedPosition());
    }

    @Test
    public void drawerContentPaddedByHalfHeader() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Layout and the posted padding job have to run before the header's measured height means
        // anything.
        idle();
        DrawerHost drawer = find(launcher.getDragLayer(), DrawerHost.class);
        assertTrue(drawer.headerView.getMeasuredHeight() > 0);
        // The padding is half the header height with integer division, so a 121 px header gives 60
        // px of padding.
        assertEquals(drawer.headerView.getMeasuredHeight() / 2, drawer.contentView.getPaddingTop());
    }

    @Test
    public void shapeSwitchRefreshesShapeList() throws Exception {
        android.content.pm.ResolveInfo app = new android.content.pm.ResolveInfo();
        app.activityInfo = new android.content.pm.ActivityInfo();
        app.activityInfo.packageName = "com.welrovan.os14.launcher";
        app.activityInfo.name = Launcher.class.getName();
        // Registers this app's `Launcher` as a match for MAIN/LAUNCHER queries, so the preview has
        // at least one app to render.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), app);
        ThemeDataBeans bean = new ThemeDataBeans();
        bean.setMThemeName("Ocean");
        ThemePreviewActivity activity = Robolectric.buildActivity(ThemePreviewActivity.class,
                new Intent().putExtra("theme_data", bean)).setup().get();
        // Waits until the first preview entry has an icon, because the shape picker works on those
        // entries.
        ThemeStoreJobsTest.idleUntil(() -> !ThemePreviewActivity.previewCache.isEmpty() && ThemePreviewActivity.previewCache.get(0).getIcon() != null);
        activity.findViewById(R.id.icon_pack_button).performClick();
        idle();
        ShapePickerFragment picker = activity.getPreviewFragment();
        // Keeps the old bitmap so the check below can compare by reference and see that a new one
        // replaced it.
        android.graphics.Bitmap before = picker.getShapeItems().get(0).getIcon();
        picker.requireView().findViewById(R.id.shape_all_enabled).performClick();
        // Clicking `shape_all_enabled` turns on the first shape flag in the activity's theme util.
        assertEquals(Boolean.TRUE, activity.getThemeUtil().getShapeFlags()[0]);
        // the rebuilt icon is the one the shape list's cell shows
        java.util.function.BooleanSupplier shown = () -> {
            androidx.recyclerview.widget.RecyclerView.ViewHolder cell = picker.getBinding().shapeList.findViewHolderForAdapterPosition(0);
            // The check passes only when the model's icon is a different object from `before` and
            // the cell's `BitmapDrawable` holds exactly that object. A new bitmap that the view
            // hasn't picked up yet doesn't count.
            return cell != null && picker.getShapeItems().get(0).getIcon() != before && ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) cell.itemView.findViewById(com.welrovan.theme.R.id.icon))
                    .getDrawable()).getBitmap() == picker.getShapeItems().get(0).getIcon();
        };
        // `idleUntil` may return with the condition still false, so the condition is asserted
        // again here.
        ThemeStoreJobsTest.idleUntil(shown);
        assertTrue(shown.getAsBoolean());
    }
}
