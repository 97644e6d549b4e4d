/*
 * Scroll-change listener whose callback has an empty body, so every reported change is ignored.
 */
package app.launcher.drawer;

import android.view.ViewTreeObserver;

public final class EmptyScrollListener implements ViewTreeObserver.OnScrollChangedListener {
   @Override
   public final void onScrollChanged() {
   }
}
