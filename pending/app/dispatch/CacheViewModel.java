/*
 * ViewModel holding a lazy value built by SwitchSupplier type 0, an empty MutableLiveData.
 */
package app.dispatch;

import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import app.theme.ThemeUtils;

public final class CacheViewModel extends ViewModel {

    public final Lazy cacheLazy;

    public CacheViewModel() {
        cacheLazy = ThemeUtils.lazyOf(new SwitchSupplier(0));
    }
}
