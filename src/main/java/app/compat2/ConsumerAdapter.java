/*
 * Packs several element callbacks into one Consumer, picked by the int kind. Kind 0 adds Integer
 * values to an IntSet, and kind 1 turns a NodeBean into a prime-tagged icon decoration option
 * appended to a loader's option list. The other kinds forward the element and their typed target
 * to static methods of ps0. The target is fixed at construction and shared by every accept call,
 * so kinds 0 and 1 accumulate into it across calls.
 */
package app.compat2;

import ads_mobile_sdk.hs0;
import ads_mobile_sdk.is0;
import ads_mobile_sdk.js0;
import ads_mobile_sdk.ks0;
import ads_mobile_sdk.ps0;

import app.aldabex.AldaBexLoader;

import com.android.customization.model.decorator.IconDecOption;
import com.android.customization.model.decorator.IconMarkBean;
import com.welrovan.os14.launcher.util.IntSet;
import com.lib.request.NodeBean;

import java.util.function.Consumer;

public final class ConsumerAdapter implements Consumer {
    public final int kind;
    public final Object target;
    public ConsumerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        switch (kind){
            case 0:{
                // Unboxing a null element throws NullPointerException here, before the set is
                // touched.
                int value = (Integer) obj;
                ((IntSet) this.target).add(value);
                return;
            }
            case  1:{
                NodeBean bean = (NodeBean) obj;
                AldaBexLoader loader = (AldaBexLoader) this.target;
                // The bean's resources must already be an IconMarkBean, and its previewUrl is
                // overwritten in place with the bean's preview before the option wraps it.
                IconMarkBean resources = (IconMarkBean) bean.getResources();
                resources.previewUrl = bean.getPreview();
                IconDecOption option = new IconDecOption(bean.getName(), resources);
                option.setPrimeTag(true);
                loader.options.add(option);
                return;
            }
            case 2:{
                ps0.f((ks0) this.target, obj);
                return;
            }
            case 3:{
                ps0.e((js0) this.target, obj);
                return;
            }
            case 4:{
                ps0.c((hs0) this.target,obj);
                return;
            }
            // Any kind above 4, or below 0, lands here.
            default:{
                ps0.d((is0) this.target,obj);
                return;
            }
        }
    }

    /**
     * Consumer's default andThen runs this accept first and then the given consumer, skipping the
     * second if the first throws.
     */
    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
