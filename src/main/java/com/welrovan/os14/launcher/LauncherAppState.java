package com.welrovan.os14.launcher;

import android.content.Context;

/** The launcher's state shared by its activities. */
public class LauncherAppState {
    private static LauncherAppState sInstance;
    /** Gives the state without making it: null before getInstance. */
    public static final NoCreate INSTANCE = new NoCreate();
    private static LauncherProvider sLauncherProvider;

    private final IconCache mIconCache;
    private final LauncherModel mModel = new LauncherModel();
    private DynamicGrid mDynamicGrid;

    private LauncherAppState(Context context) {
        mIconCache = new IconCache(context);
        sLauncherProvider = new LauncherProvider(context);
    }

    public static synchronized LauncherAppState getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LauncherAppState(context.getApplicationContext());
        }
        return sInstance;
    }

    public static final class NoCreate {
        public LauncherAppState getNoCreate() {
            return sInstance;
        }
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
        mDynamicGrid = new DynamicGrid(context.getResources().getDisplayMetrics().density, availableHeightPx);
        return mDynamicGrid.getDeviceProfile();
    }
}
