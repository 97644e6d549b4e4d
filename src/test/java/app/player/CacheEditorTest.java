/*
 * Checks CacheEditor against two cache kinds, an LRU disk cache and a journal cache. In each test
 * the editor is made for an entry and then set as that entry's current editor before any file or
 * sink is requested. The tests cover getFile followed by abort, newSink followed by commit, which
 * writes the data file and a CLEAN journal line, and a write after close, which fails the edit and
 * logs REMOVE.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.io.DataSink;
import app.journal.JournalCache;
import app.journal.JournalEntry;
import app.lrucache.LruCacheEntry;
import app.lrucache.LruDiskCache;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CacheEditorTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void lruEditorWritesItsFileAndAbortDeletesIt() throws Exception {
        File dir = new File(tmp.getRoot(), "lru");
        LruDiskCache cache = new LruDiskCache(dir, 1);
        LruCacheEntry entry = new LruCacheEntry("k", dir, 1);
        CacheEditor editor = new CacheEditor(cache, entry);
        entry.setCurrentEditor(editor);
        // A second editor that is not the entry's current editor must refuse to hand out a file.
        assertThrows(IllegalStateException.class, () -> new CacheEditor(cache, entry).getFile());
        File file = editor.getFile();
        // By the time getFile returns, the cache directory exists for the write.
        assertTrue(dir.isDirectory());
        Files.write(file.toPath(), new byte[] {1});
        // Abort deletes the written file, detaches the editor and leaves the entry unreadable.
        editor.abort();
        assertFalse(file.exists());
        assertNull(entry.getCurrentEditor());
        assertFalse(entry.getReadable());
    }

    @Test
    public void journalEditorCommitsItsSinkOnce() throws Exception {
        File dir = tmp.getRoot();
        JournalCache cache = new JournalCache(dir, true);
        // The entry's files live under sub, so index 0 is committed to sub/k.0.
        JournalEntry entry = new JournalEntry("k", new File(dir, "sub"));
        CacheEditor editor = new CacheEditor(cache, entry);
        entry.setCurrentEditor(editor);
        DataSink sink = editor.newSink(0);
        sink.write("hi".getBytes(), 0, 2);
        sink.close();
        editor.commit();
        assertEquals("hi", new String(Files.readAllBytes(new File(dir, "sub/k.0").toPath())));
        assertTrue(entry.getReadable());
        assertEquals("CLEAN k\n", new String(Files.readAllBytes(cache.getJournalFile().toPath())));
        // After a commit the edit is over, so a later abort fails its check.
        assertEquals("Check failed.", assertThrows(IllegalStateException.class, editor::abort).getMessage());
    }

    @Test
    public void aFailedWriteEndsTheEditAsFailed() throws Exception {
        File dir = tmp.getRoot();
        JournalCache cache = new JournalCache(dir, true);
        JournalEntry entry = new JournalEntry("k", dir);
        CacheEditor editor = new CacheEditor(cache, entry);
        entry.setCurrentEditor(editor);
        DataSink sink = editor.newSink(1);
        sink.close();
        // Writing to the closed sink does not throw here; it ends the edit as failed.
        sink.write(new byte[] {1}, 0, 1);
        // After the failure the temporary file for index 1 is gone, the editor is detached and the
        // journal records the key as removed.
        assertFalse(new File(dir, "k.1.tmp").exists());
        assertNull(entry.getCurrentEditor());
        assertEquals("REMOVE k\n", new String(Files.readAllBytes(cache.getJournalFile().toPath())));
        // A failed editor hands out a sink that discards writes.
        assertTrue(editor.newSink(1) instanceof app.io.DiscardingSink);
    }
}
