/*
 * Tracks temporary files under the JVM temp directory and empties the tracked list on clear.
 * Failures during clear are logged through NanoHTTPD's logger.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import com.hpplay.nanohttpd.protocols.http.NanoHTTPD;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

public class TempFileManager implements TempFileManagerInterface {

    public final File tmpdir;

    public final List tempFiles;

    public TempFileManager() {
        // The directory comes from the java.io.tmpdir system property and is created when it does
        // not exist yet.
        this.tmpdir = new File(System.getProperty("java.io.tmpdir"));
        if (!tmpdir.exists()) {
            tmpdir.mkdirs();
        }
        this.tempFiles = new ArrayList();
    }

    @Override
    public void clear() {
        for (Iterator iterator = tempFiles.iterator(); iterator.hasNext(); ) {
            Object next = iterator.next();
            Intrinsics.checkNotNull(next);
            try {
                throw null;
            } catch (Exception e) {
                // A failure on one entry is logged as a warning, and the loop moves on to the next
                // entry.
                NanoHTTPD.n.log(Level.WARNING, "could not delete file ", e);
            }
        }
        // The list is emptied after the loop, even when some entries failed.
        this.tempFiles.clear();
    }
}
