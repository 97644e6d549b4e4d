/*
 * Bundles several deferred computations into one Callable, picked by the integer kind given at
 * construction. call() casts target and data to the types that kind expects and returns the
 * result. Kind 0 reads a per-context object, kind 1 runs an inner callable under a thread name
 * from a supplier, and the other kinds pass data to a method of the typed target.
 */
package app.compat2;

import ads_mobile_sdk.cn0;
import ads_mobile_sdk.f63;
import ads_mobile_sdk.x5_2;

import android.content.Context;

import com.google.common.base.Supplier;
import com.welrovan.os14.launcher.util.MainThreadInitializedObject;

import java.util.concurrent.Callable;

public final class CallableAdapter implements Callable {
    public final int kind;
    public final Object target;
    public final Object data;

    public CallableAdapter(int kind, Object target, Object data) {
        this.kind = kind;
        this.data = data;
        this.target = target;
    }

    @Override
    public Object call() throws Exception {
        // A kind that does not match its target and data types fails with ClassCastException when
        // call runs, not when the adapter is built.
        switch (kind) {
            case 0: {
                return ((MainThreadInitializedObject) target).get((Context) data);
            }
            case 1: {
                Supplier supplier = (Supplier) target;
                Callable callable = (Callable) data;
                // Guava's thread-renaming callable: runs under the supplied thread name, then restores it.
                Thread thread = Thread.currentThread();
                String oldName = thread.getName();
                // The supplier is asked for the name on every call, so each run can get a
                // different thread name.
                thread.setName((String) supplier.get());
                try {
                    return callable.call();
                } finally {
                    thread.setName(oldName);
                }
            }
            case 2: {
                return ((cn0)target).b(data);
            }
            // Every kind other than 0, 1 and 2 comes here, including negative values.
            default: {
                return ((f63)this.target).b((x5_2)data);
            }
        }
    }
}
