/*
 * Supplies one value per invoke, picked by the type fixed at construction: fresh LiveData holders,
 * results of library factory calls, a list built from the sorted service registry, a core count,
 * or decoder providers found by ServiceLoader. Each call computes its result anew, and the type
 * only selects the branch.
 */
package app.dispatch;

import androidx.lifecycle.MutableLiveData;
import androidx.room.TriggerBasedInvalidationTracker;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ServiceLoader;

import app.anim.Easing;
import app.collect.CollectionUtils;
import app.files.CpuFileFilter;
import kotlin.jvm.functions.Function0;
import app.lang.ResultFailure;
import app.paths.AppPaths;
import app.seq.Sequences;
import app.service.DecoderProvider;
import app.service.ServiceRegistry;
import app.theme.ui.ThemeComparator;

public final class CpuCountSupplier implements Function0<Object> {

    /**
     * Selects the branch of invoke: 0 to 6 have their own cases, and every other value loads
     * decoder providers.
     */
    public final int type;

    public CpuCountSupplier(int i2) {
        this.type = i2;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: return new MutableLiveData();
            case 1: return new MutableLiveData<>(false);
            case 2: return TriggerBasedInvalidationTracker.e();
            case 3: return TriggerBasedInvalidationTracker.f();
            case 4: return FrameworkSQLiteDatabase.a();
            case 5: {
                List sorted = CollectionUtils.sortedWith((Iterable) (List) ServiceRegistry.entries.getValue(), new ThemeComparator(2));
                ArrayList arrayList = new ArrayList();
                if (((Collection) sorted).size() > 0) {
                    sorted.get(0).getClass();
                    throw new ClassCastException();
                }
                return arrayList;
            }
            case 6: {
                // falls back to one core when the cpu directory can't be read
                Object value;
                try {
                    File[] listFiles = new File("/sys/devices/system/cpu/").listFiles(new CpuFileFilter(0));
                    // Counts the directory entries accepted by CpuFileFilter(0), never below 1,
                    // and a null listing also gives 1.
                    value = Math.max(1, listFiles != null ? listFiles.length : 1);
                } catch (Throwable th) {
                    value = Easing.createFailure(th);
                }
                // A ResultFailure from the catch counts as 1, and the result is the larger of that
                // and availableProcessors, e.g. 8 matching entries with 4 available processors
                // returns 8.
                return Math.max(((Number) (value instanceof ResultFailure ? Integer.valueOf(1) : value)).intValue(), Runtime.getRuntime().availableProcessors());
            }
            // Loads DecoderProvider implementations with that interface's own class loader and
            // copies them into an immutable list.
            default:
                return AppPaths.toImmutableList(Sequences.toList(Sequences.asSequence(
                        ServiceLoader.load(DecoderProvider.class, DecoderProvider.class.getClassLoader()).iterator())));
        }
    }
}
