/*
 * Switches a news card between its content and error states when the ad library reports a result.
 * kind picks the target type: 0 means SidebarTaboolaNews and any other value means TaboolaViews,
 * and both expose loading, error, news, container and footer views. The params object passed in is
 * the one that is mutated and reapplied to the container on each callback.
 */
package app.launcher.drawer;

import android.view.ViewGroup;

import com.welrovan.os14.slidingmenu.custom.SidebarTaboolaNews;
import com.taboola.android.listeners.TBLClassicListener;

import news.TaboolaViews;

public final class TaboolaAdListener extends TBLClassicListener {
   public final int kind;
   public final Object target;
   public final ViewGroup.LayoutParams params;

   public TaboolaAdListener(Object target, ViewGroup.LayoutParams params, int kind) {
       this.kind = kind;
       this.target = target;
       this.params = params;
   }

   @Override
   public final void onAdReceiveSuccess() {
       switch(kind) {
           case 0: {
               super.onAdReceiveSuccess();
               ((SidebarTaboolaNews)target).loadingView.setVisibility(8);
               ((SidebarTaboolaNews)target).errorView.setVisibility(8);
               ((SidebarTaboolaNews)target).newsView.setVisibility(0);
               // -1 is MATCH_PARENT, so the container takes its parent's full height once content
               // arrives.
               this.params.height = -1;
               ((SidebarTaboolaNews)target).adContainer.setLayoutParams(this.params);
               ((SidebarTaboolaNews)target).footerView.setVisibility(0);
               return;
           }
           default: {
               super.onAdReceiveSuccess();
               ((TaboolaViews)target)
                       .loadingView
                       .setVisibility(8);
               ((TaboolaViews)target)
                       .errorView
                       .setVisibility(8);
               ((TaboolaViews)target)
                       .newsView
                       .setVisibility(0);
               this.params.height = -1;
               ((TaboolaViews)target)
                       .adContainer
                       .setLayoutParams(this.params);
               ((TaboolaViews)target)
                       .footerView
                       .setVisibility(0);
           }
       }
   }

    @Override
   public final void onAdReceiveFail(String msg) {
       switch(kind) {
           case 0: {
               // Only the sidebar variant also resets its lastLoadTime, to -1.
               super.onAdReceiveFail(msg);
               ((SidebarTaboolaNews)target).lastLoadTime = -1L;
               // -2 is WRAP_CONTENT, so the container shrinks to its content on failure. The
               // footer then becomes INVISIBLE (4), keeping its space, while the other views go
               // GONE (8).
               this.params.height = -2;
               ((SidebarTaboolaNews)target).adContainer.setLayoutParams(this.params);
               ((SidebarTaboolaNews)target).loadingView.setVisibility(8);
               ((SidebarTaboolaNews)target).newsView.setVisibility(8);
               ((SidebarTaboolaNews)target).errorView.setVisibility(0);
               ((SidebarTaboolaNews)target).footerView.setVisibility(4);
               return;
           }
           default: {
               super.onAdReceiveFail(msg);
               this.params.height = -2;
               ((TaboolaViews)target)
                       .adContainer
                       .setLayoutParams(this.params);
               ((TaboolaViews)target)
                       .loadingView
                       .setVisibility(8);
               ((TaboolaViews)target)
                       .newsView
                       .setVisibility(8);
               ((TaboolaViews)target)
                       .errorView
                       .setVisibility(0);
               ((TaboolaViews)target)
                       .footerView
                       .setVisibility(4);
           }
       }
   }
}
