// Stand-in for the FenteNix payment SDK: disk space of a file system.
package com.fentenix.env;

import java.io.File;

public final class DiskStats {
    private final File dir;

    private DiskStats(File dir) { this.dir = dir; }

    public static DiskStats of(File dir) { return new DiskStats(dir); }

    /** Total bytes of the file system holding dir. */
    public long getSpace() { return dir.getTotalSpace(); }
}
