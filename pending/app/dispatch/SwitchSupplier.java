/*
 * Supplies a value chosen by type on each invoke: new LiveData holders, library factory results,
 * the current time, an empty ValueHolder, a size-capped disk cache, or fetcher providers from
 * ServiceLoader. Nothing is cached here, so every call builds or fetches anew.
 */
package app.dispatch;

import android.os.StatFs;

import androidx.lifecycle.MutableLiveData;
import androidx.room.TriggerBasedInvalidationTracker;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.io.File;
import java.util.ServiceLoader;

import app.anim.Easing;
import app.cache.CacheHandle;
import app.cache.DiskCache;
import app.data.ValueHolder;
import kotlin.jvm.functions.Function0;
import app.io.FileStore;
import app.io.FileStores;
import app.io.StoragePath;
import app.paths.AppPaths;
import app.seq.Sequences;
import app.service.FetcherProvider;

public final class SwitchSupplier implements Function0<Object> {

    public final int type;

    public SwitchSupplier(int i2) {
        this.type = i2;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: return new MutableLiveData();
            case 1: return new MutableLiveData();
            case 2: return new MutableLiveData();
            case 3: return TriggerBasedInvalidationTracker.b();
            case 4: return TriggerBasedInvalidationTracker.a();
            case 5: return TriggerBasedInvalidationTracker.d();
            case 6: return FrameworkSQLiteDatabase.e();
            // Boxed to a Long and read at the moment of the call.
            case 7: return System.currentTimeMillis();
            case 8: return new ValueHolder(null);
            case 9: {
                FileStore fileStore = FileStores.system;
                // The cache folder sits under the temp directory of the app file store.
                StoragePath cacheDir = FileStores.tempDir.resolve("coil3_disk_cache");
                // 2% of the volume, kept between 10 MB and 250 MB
                long maxSize = 10485760;
                // Any exception while creating the folder or reading StatFs leaves maxSize at its
                // 10 MB starting value.
                try {
                    File c = cacheDir.toFile();
                    c.mkdir();
                    String absolutePath = c.getAbsolutePath();
                    StatFs statFs = new StatFs(absolutePath);
                    long blockCount = statFs.getBlockCountLong();
                    // Total bytes are block size times block count, e.g. a 64 GB volume gives
                    // about 1.28 GB and is clamped to 262144000, while a 1 GB volume gives
                    // 21474836 bytes.
                    maxSize = Easing.clamp((long) (0.02d * (statFs.getBlockSizeLong() * blockCount)), 10485760, 262144000);
                } catch (Exception unused) {
                }
                CacheHandle handle = new CacheHandle(new DiskCache(fileStore, cacheDir, maxSize));
                return handle;
            }
            // Other types load FetcherProvider implementations with that interface's class loader
            // into an immutable list.
            default:
                return AppPaths.toImmutableList(Sequences.toList(Sequences.asSequence(
                        ServiceLoader.load(FetcherProvider.class, FetcherProvider.class.getClassLoader()).iterator())));
        }
    }
}
