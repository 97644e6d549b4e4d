/*
 * Relays edits and save results for a DecorStyleFragment. Each adjust setter writes scale or
 * offset into the fragment's current decoration option and calls applyChange; nothing happens when
 * no option is selected. As an ApplyCallback, onSuccess checks that the fragment still has a view
 * model, asks the injector whether the root view's context is active, and posts a DecorPostTask
 * that carries that flag. onError ignores the error for every kind.
 */
package app.aldabex;

import android.view.View;

import adjust.DecorAdjustListener;

import com.android.customization.model.decorator.IconDecOption;

import customize.ApplyCallback;

import inject.InjectorProvider;

public final class DecorValueListener implements DecorAdjustListener, ApplyCallback {

    public final DecorStyleFragment owner;
    /**
     * Chooses the DecorPostTask code that onSuccess posts: kind 1 posts code 0, and any other
     * value posts code 1.
     */
    public final int kind;

    public DecorValueListener(DecorStyleFragment mDecorStyleFragment, int i) {
        this.kind = i;
        this.owner = mDecorStyleFragment;
    }

    @Override  // adjust.DecorAdjustListener
    public void setDecScale(float f) {
        // A value that arrives while decOption is null is dropped rather than kept for later, so
        // later option selection does not see it.
        DecorStyleFragment mDecorStyleFragment = this.owner;
        IconDecOption iconDecOption = mDecorStyleFragment.decOption;
        if (iconDecOption != null) {
            iconDecOption.decScale = f;
            DecorStyleFragment.applyChange(mDecorStyleFragment);
        }
    }

    @Override  // adjust.DecorAdjustListener
    public void setOffsetX(float f) {
        DecorStyleFragment fragment = this.owner;
        IconDecOption iconDecOption = fragment.decOption;
        if (iconDecOption != null) {
            iconDecOption.offsetX = f;
            DecorStyleFragment.applyChange(fragment);
        }
    }

    @Override  // adjust.DecorAdjustListener
    public void setOffsetY(float f) {
        DecorStyleFragment fragment = this.owner;
        IconDecOption iconDecOption = fragment.decOption;
        if (iconDecOption != null) {
            iconDecOption.offsetY = f;
            DecorStyleFragment.applyChange(fragment);
        }
    }

    @Override  // customize.ApplyCallback
    public void onError(Throwable t) {
        switch (kind) {
            case 1:
                return;
            default:
                return;
        }
    }

    @Override  // customize.ApplyCallback
    public void onSuccess() {
        switch (kind) {
            case 1:
                DecorStyleFragment fragment = this.owner;
                // Without a view model the success is ignored and no task is posted.
                if (fragment.viewModel == null) {
                    return;
                }
                // The active state is read when success is reported and passed into the task, so
                // the posted work uses that value.
                boolean a = InjectorProvider.getInjector().forContext(this.owner.rootView.getContext()).isActive();
                View view = this.owner.rootView;
                // View.post runs the task on the UI thread, whatever thread reported success.
                view.post(new DecorPostTask(this, a, 0));
                return;
            default:
                DecorStyleFragment fragment2 = this.owner;
                if (fragment2.viewModel == null) {
                    return;
                }
                boolean active = InjectorProvider.getInjector().forContext(this.owner.rootView.getContext()).isActive();
                View view2 = this.owner.rootView;
                view2.post(new DecorPostTask(this, active, 1));
                return;
        }
    }
}
