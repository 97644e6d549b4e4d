/*
 * Checks ViewPropertyHelper's wrappers around platform inspector and window calls. A dynamic proxy
 * stands in for PropertyMapper and records each call as its method name plus its first two
 * arguments, so the test sees which mapper method each helper picks and with which name and id. A
 * real Activity window covers the status-bar and blend-filter helpers.
 */
package app.compat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.view.Window;
import android.view.inspector.PropertyMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewPropertyHelperTest {
    @Test
    public void propertiesAreMappedUnderTheirNames() {
        List<String> mapped = new ArrayList<>();
        // Each call returns the list size after the add, so the first call returns 1, the value
        // mapBackgroundTint must hand back.
        PropertyMapper pm = (PropertyMapper) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {PropertyMapper.class}, (p, m, args) -> {
                    mapped.add(m.getName() + " " + args[0] + " " + args[1]);
                    return mapped.size();
                });
        assertEquals(1, ViewPropertyHelper.mapBackgroundTint(pm, 7));
        ViewPropertyHelper.mapBaselineAligned(pm);
        ViewPropertyHelper.mapAutoSizeTextType(pm, 9, v -> "none");
        ViewPropertyHelper.mapDrawableTintMode(pm, 11);
        // mapBaselineAligned is given no id, so its recorded second argument has to be the
        // platform's own baselineAligned attribute.
        assertEquals(List.of("mapObject backgroundTint 7",
                "mapBoolean baselineAligned " + android.R.attr.baselineAligned,
                "mapIntEnum autoSizeTextType 9", "mapObject drawableTintMode 11"), mapped);
    }

    @Test
    public void statusBarContrastOffAndBlendFilter() {
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        ViewPropertyHelper.disableStatusBarContrast(window);
        assertFalse(window.isStatusBarContrastEnforced());
        // The filter must keep the exact colour and mode it was built with.
        BlendModeColorFilter filter = ViewPropertyHelper.createBlendModeFilter(0xFF00FF00, BlendMode.MULTIPLY);
        assertEquals(0xFF00FF00, filter.getColor());
        assertEquals(BlendMode.MULTIPLY, filter.getMode());
    }
}
