/*
 * Checks the generated data-binding mapper against the app's layouts. Every portrait key in its
 * layout lookup table must inflate to the binding class named after that key, and the binding must
 * be found again from its root view. It also checks that views with a wrong tag or no tag are
 * rejected, that a two-root layout binds both roots, that binding by tag picks the right class,
 * and what dependency mappers and BR names it reports. All inflation goes through one shared
 * `parent` and `inflater`, so children pile up in `parent` during a test.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrovan.os14.launcher.databinding.ClockWidgetIosBindingImpl;
import com.welrovan.os14.launcher.databinding.SearchBindingImpl;
import com.welrovan.os14.launcher.databinding.ThemeIconShapeLayoutBindingLandImpl;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    // Material's views in the layouts need a Material theme.
    private final FrameLayout parent = new FrameLayout(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light));
    /**
     * Built from the themed parent's context, so every inflated layout gets the Material theme.
     */
    private final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    /**
     * Derives the expected binding class name from a lookup key. It strips a leading `layout/` or
     * `layout-land/` and a trailing `_0`, splits on `_` and capitalises each part. For example,
     * `layout/clock_widget_ios_0` gives `ClockWidgetIos` plus `BindingImpl`, and
     * `layout-land/theme_icon_shape_layout_0` gives `ThemeIconShapeLayoutBindingLandImpl`. Each
     * segment must be non-empty, because `charAt(0)` throws on an empty one.
     */
    private static String bindingName(String tag) {
        StringBuilder s = new StringBuilder();
        for (String part : tag.replaceAll("^layout(-land)?/|_0$", "").split("_")) {
            s.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return s + (tag.startsWith("layout-land") ? "BindingLandImpl" : "BindingImpl");
    }

    @Test
    public void getDataBinderGivesEachLayoutItsBindingAndRejectsBadTags() {
        for (Map.Entry<String, Integer> e : DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.entrySet()) {
            // The default test configuration is not landscape, so inflating a land key's id would
            // give the portrait binding. The land class is checked by tag in the bind-by-tag test.
            if (e.getKey().startsWith("layout-land")) continue;
            ViewDataBinding b = DataBindingUtil.inflate(inflater, e.getValue(), parent, true);
            assertEquals(bindingName(e.getKey()), b.getClass().getSimpleName());
            // The binding is stored on its root, so looking it up from the root must return this
            // same instance.
            assertSame(b, DataBindingUtil.getBinding(b.getRoot()));
        }
        DataBinderMapper mapper = new DataBinderMapperImpl();
        View view = new View(parent.getContext());
        // A view with no tag fails with a plain RuntimeException before any layout matching
        // happens.
        assertEquals("view must have a tag", assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, view, R.layout.search)).getMessage());
        // This tag belongs to another layout, so asking for `search` with it must fail and name
        // both the layout and the tag it received.
        view.setTag("layout/search_bar_picture_layout_0");
        assertEquals("The tag for search is invalid. Received: layout/search_bar_picture_layout_0",
                assertThrows(IllegalArgumentException.class,
                        () -> mapper.getDataBinder(null, view, R.layout.search)).getMessage());
        // An id the mapper doesn't know, such as `launcher`, gives null instead of an exception,
        // even though the view's tag is wrong.
        assertNull(mapper.getDataBinder(null, view, R.layout.launcher));
    }

    @Test
    public void multiRootClockLayoutBindsAllItsRoots() {
        ClockWidgetIosBindingImpl b = DataBindingUtil.inflate(inflater, R.layout.clock_widget_ios, parent, true);
        // `clock_widget_ios` adds two top-level views to the parent. The binding's root is the
        // first one, and the second is tagged with the same binding.
        assertEquals(2, parent.getChildCount());
        assertSame(parent.getChildAt(0), b.getRoot());
        assertSame(b, DataBindingUtil.getBinding(parent.getChildAt(1)));
        // The array overload gives null for a layout that is not handled as a multi-root layout.
        assertNull(new DataBinderMapperImpl().getDataBinder(null, new View[] {b.getRoot()}, R.layout.search));
    }

    @Test
    public void getLayoutIdLetsDataBindingUtilBindByTag() {
        View view = new View(parent.getContext());
        view.setTag("layout/search_0");
        // `bind` with no layout id reads the view's tag and asks the mapper for the id, so the tag
        // alone decides the class, including the land variant.
        assertTrue(DataBindingUtil.bind(view) instanceof SearchBindingImpl);
        View land = new View(parent.getContext());
        land.setTag("layout-land/theme_icon_shape_layout_0");
        assertTrue(DataBindingUtil.bind(land) instanceof ThemeIconShapeLayoutBindingLandImpl);
        // A tag with no entry maps to id 0.
        assertEquals(0, new DataBinderMapperImpl().getLayoutId("layout/launcher_0"));
    }

    @Test
    public void collectDependenciesListsModuleMappersAndBrIdsHaveNames() {
        List<DataBinderMapper> deps = new DataBinderMapperImpl().collectDependencies();
        // Fifteen module mappers are listed. The ends are fixed: base adapters come first and the
        // swipe recycler view module comes last.
        assertEquals(15, deps.size());
        assertTrue(deps.get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
        assertTrue(deps.get(14) instanceof com.yanzhenjie.recyclerview.swipe.DataBinderMapperImpl);
        // BR id 0 is named `_all`, both through `DataBindingUtil` and directly on the mapper.
        assertEquals("_all", DataBindingUtil.convertBrIdToString(0));
        assertEquals("_all", new DataBinderMapperImpl().convertBrIdToString(0));
    }
}
