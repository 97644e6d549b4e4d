package com.welrovan.os14.launcher;

import java.util.ArrayList;

public interface LauncherModel$Callbacks {
    void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated,
            ArrayList<ItemInfo> addAnimated, ArrayList<AppInfo> addedApps);

    /** The launcher activities are loaded (LauncherModel.sBgAllApps). */
    void bindAllApplications();
}
