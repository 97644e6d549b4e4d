/*
 * Carries one boolean to a view model's apply state so the update can be posted to a view and run
 * later on its thread. The constructor stores target, value and kind. run() then casts target by
 * kind and calls setValue(value) on that owner's apply state. Kind 5 instead passes target as a
 * View, along with value, to ViewUtils.showKeyboard. A kind that does not match target's type
 * throws ClassCastException.
 */
package app.aldabex;

import android.view.View;

import com.android.customization.model.color.ColorSectionController;
import com.google.android.material.internal.ViewUtils;

import extraoptions.OptionSaveTask;

import previewoptions.PreviewSaveListener;

import runnables.ColorSectionHolder;

import styleoptions.StyleSaveListener;

import app.dispatch2.MultiTargetWrapper;

/**
 * Sets a view model's apply state to value on whichever thread runs it. kind chooses how target is
 * cast. Kinds 0 and 1 are DecorValueListener, 2 and 3 StyleSaveListener, and 4 and every kind
 * above 6 unwrap a MultiTargetWrapper.
 */
public final class DecorPostTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean value;

    /**
     * The arguments come in the order target, value, kind. DecorValueListener builds it as (this,
     * active, 0) or (this, active, 1).
     */
    public DecorPostTask(Object target, boolean z, int i) {
        this.kind = i;
        this.target = target;
        this.value = z;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final DecorValueListener decorValueListener = (DecorValueListener) target;
                decorValueListener. owner.viewModel.getApplyState().setValue(Boolean.valueOf(value));
                return;
            case 1:
                final DecorValueListener decorValueListener2 = (DecorValueListener) target;
                decorValueListener2. owner.viewModel.getApplyState().setValue(Boolean.valueOf(value));
                return;
            case 2:
                ((StyleSaveListener) target).owner.viewModel.getApplyState().setValue(value);
                return;
            case 3:
                ((StyleSaveListener) target).owner.viewModel.getApplyState().setValue(value);
                return;
            case 4:
                ((ColorSectionController) ((ColorSectionHolder) ((MultiTargetWrapper) target).target).controller).viewModel.getApplyState().setValue(value);
                return;
            case 5:
                ViewUtils.showKeyboard((View) target, value);
                return;
            case 6:
                ((PreviewSaveListener) target).owner.viewModel.getApplyState().setValue(value);
                return;
            // Negative kinds land here too, so target must be a MultiTargetWrapper that holds an
            // OptionSaveTask.
            default:
                ((OptionSaveTask) ((MultiTargetWrapper) target).target).viewModel.getApplyState().setValue(value);
                return;
        }
    }
}
