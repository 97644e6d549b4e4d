/*
 * Packs two objects into one adapter that serves several callback interfaces, and each interface
 * method casts first and second to the types it needs and forwards them to a library or app call.
 * An instance must be built with objects matching the interface it will be used through, or the
 * casts throw ClassCastException. The catalog constructor prepares applyColors, which positions a
 * preview overlay on older platforms and publishes the colors of the shown wallpaper image.
 */
package app.dispatch;

import android.app.WallpaperColors;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.window.embedding.EmbeddingCompat;
import androidx.window.embedding.EmbeddingInterfaceCompat;
import androidx.window.extensions.core.util.function.Consumer;
import androidx.work.WorkerKt;

import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.internal.InternalConfiguration;
import com.google.crypto.tink.internal.PrimitiveConstructor;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;
import app.limits.TimeLimit;
import app.predicate.TimePredicate;
import app.preview.PreviewSurface;
import app.rules.TimeRule;
import app.sys.SystemInfo;

public final class MultiCallback implements Consumer, CallbackToFutureAdapter.Resolver, SynchronizationGuard.CriticalSection,
        PrimitiveConstructor.PrimitiveConstructionFunction, TimePredicate {

    /**
     * Its type depends on the interface in use: a WallpaperCatalog, embedding callback, Executor,
     * TimeRule, InternalConfiguration or Uploader.
     */
    public final Object first;
    /**
     * Paired with first: an ImageView, EmbeddingCompat, Function0, TimeLimit, primitive Class or
     * TransportContext.
     */
    public final Object second;

    public MultiCallback(WallpaperCatalog catalog, NetworkWallpaperInfo networkWallpaperInfo, ImageView imageView) {
        this.first = catalog;
        this.second = imageView;
    }

    public void applyColors() {
        WallpaperCatalog catalog = (WallpaperCatalog) this.first;
        PreviewSurface surface = catalog.previewSurface;
        if (Build.VERSION.SDK_INT >= 30) {
            // On API 30 and above no view is moved, and getClass only throws NullPointerException
            // when the surface is missing.
            surface.getClass();
        } else if (surface.surfaceView != null && surface.overlayView != null) {
            // Any view already carrying the overlay id is removed from the parent before the
            // overlay takes that id and is added, so repeated calls leave a single overlay, sized
            // to its current width and height.
            ViewGroup viewGroup = (ViewGroup) surface.surfaceView.getParent();
            View findViewById = viewGroup.findViewById(2131364373);
            if (findViewById != null) {
                viewGroup.removeView(findViewById);
            }
            surface.overlayView.setId(2131364373);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(surface.overlayView.getWidth(), surface.overlayView.getHeight());
            viewGroup.addView(surface.overlayView, layoutParams);
        }
        catalog.previewController.getClass();
        Drawable drawable = ((ImageView) this.second).getDrawable();
        // With no drawable in the image view, the published colors stay as they were.
        if (drawable != null) {
            WallpaperColorWrap wrap = WallpaperColorWrap.fromDrawable(drawable);
            WallpaperViewModel wallpaperViewModel = catalog.wallpaperViewModel;
            // Equal colors end here, so observers are not notified again and the colorsApplied
            // flag is not set again.
            if (!wrap.equals(((MutableLiveData) wallpaperViewModel.cpuCount.getValue()).getValue())) {
                ((MutableLiveData) wallpaperViewModel.cpuCount.getValue()).setValue(wrap);
                WallpaperColors wallpaperColors;
                // From Android S on, a wrap that carries platform WallpaperColors is rebuilt from
                // them for the shared current value, and otherwise the wrap itself is stored.
                if (SystemInfo.isAtLeastS() && (wallpaperColors = wrap.colors) != null) {
                    WallpaperColorWrap.current = WallpaperColorWrap.fromWallpaperColors(wallpaperColors);
                } else {
                    WallpaperColorWrap.current = wrap;
                }
                catalog.previewState.colorsApplied().setValue(true);
            }
        }
    }

    @Override // androidx.window.extensions.core.util.function.Consumer
    public final void accept(Object obj) {
        EmbeddingCompat.a((EmbeddingInterfaceCompat.EmbeddingCallbackInterface) this.first, (EmbeddingCompat) this.second, (List) obj);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return WorkerKt.c((Executor) this.first, (Function0) this.second, completer);
    }

    @Override // app.predicate.TimePredicate
    public final boolean matches(long j2) {
        // Both must hold, and the limit is not consulted when the rule already fails.
        return ((TimeRule) this.first).matches(j2) && ((TimeLimit) this.second).matches(j2);
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        return KeysetHandle.a((InternalConfiguration) this.first, (Class) this.second, key);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        return Uploader.d((Uploader) this.first, (TransportContext) this.second);
    }

    public MultiCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
