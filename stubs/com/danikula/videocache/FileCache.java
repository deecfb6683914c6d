// Stand-in for AndroidVideoCache's FileCache (com.danikula.videocache), not served by any registry: a video's
// cache, complete once its file stands under the final name, partial while under the temp name.
package com.danikula.videocache;

import java.io.File;

public final class FileCache {
    private final File completeFile;
    private final File tempFile;

    FileCache(File completeFile, File tempFile) {
        this.completeFile = completeFile;
        this.tempFile = tempFile;
    }

    public boolean isCompleted() {
        return completeFile.exists();
    }

    public long available() {
        return isCompleted() ? completeFile.length() : tempFile.length();
    }
}
