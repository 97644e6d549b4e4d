/*
 * Holds three lazily built LiveData slots; MultiCallback.applyColors stores extracted wallpaper
 * colours in cpuCount and publishes them only when they differ.
 */
package app.dispatch;

import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import app.theme.ThemeUtils;

public final class WallpaperViewModel extends ViewModel {

    public final Lazy cpuCount;
    public final Lazy diskCache;
    public final Lazy cpuRange;

    public WallpaperViewModel() {
        // All three lazily yield MutableLiveData; cpuRange starts holding false.
        cpuCount = ThemeUtils.lazyOf(new CpuCountSupplier(0));
        // SwitchSupplier type 1 starts with no value, unlike CpuCountSupplier type 1.
        diskCache = ThemeUtils.lazyOf(new SwitchSupplier(1));
        cpuRange = ThemeUtils.lazyOf(new CpuCountSupplier(1));
    }
}
