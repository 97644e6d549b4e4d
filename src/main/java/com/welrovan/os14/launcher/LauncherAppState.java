/*
 * Holds the icon cache, the model built on that cache and the dynamic grid. getInstance goes
 * through INSTANCE, whose provider constructs a new state whenever it is asked.
 */
package com.welrovan.os14.launcher;

import android.content.Context;

import com.welrovan.os14.launcher.util.MainThreadInitializedObject;

/** The launcher's state shared by its activities. */
public class LauncherAppState {
    public static final MainThreadInitializedObject<LauncherAppState> INSTANCE =
            new MainThreadInitializedObject<>(new LauncherAppStateProvider());
    private static LauncherProvider sLauncherProvider;

    private final IconCache mIconCache;
    private final LauncherModel mModel;
    /**
     * Null until initDynamicGrid runs, which Launcher.onCreate calls first.
     */
    private DynamicGrid mDynamicGrid;

    LauncherAppState(Context context) {
        mIconCache = new IconCache(context);
        mModel = new LauncherModel(mIconCache);
        // Static, so each new state replaces the provider for every caller of getLauncherProvider.
        sLauncherProvider = new LauncherProvider(context);
    }

    public static LauncherAppState getInstance(Context context) {
        return INSTANCE.get(context);
    }

    public static LauncherProvider getLauncherProvider() {
        return sLauncherProvider;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    LauncherModel getModel() {
        return mModel;
    }

    public DynamicGrid getDynamicGrid() {
        return mDynamicGrid;
    }

    public DeviceProfile initDynamicGrid(Context context, boolean isLandscape, int minSizePx, int maxSizePx,
            int realWidthPx, int realHeightPx, int availableWidthPx, int availableHeightPx) {
        // Only the density and availableHeightPx are used; orientation, size bounds and the other
        // dimensions are ignored.
        mDynamicGrid = new DynamicGrid(context.getResources().getDisplayMetrics().density, availableHeightPx);
        return mDynamicGrid.getDeviceProfile();
    }
}
