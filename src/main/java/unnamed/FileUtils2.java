/*
 * Helpers for files on external storage. One deletes a path recursively; the other returns a cache
 * directory under the external storage root, creating it when needed and keeping it in the static
 * cacheDir.
 */
package unnamed;

import android.os.Environment;

import com.quavafen.callshow.StringDecoder;

import java.io.File;

public class FileUtils2 {
    private static final String dirName = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    // 内存卡缓存目录
    public static File cacheDir = null;

    /**
     * Deletes children depth-first and stops at the first failure, which leaves the remaining
     * entries in place. Returns false if the path does not exist.
     */
    public static boolean deleteRecursive(String fileOrDirectory) {
        File file = new File(fileOrDirectory);
        if (!file.exists()) {
            return false;
        }
        boolean success = false;
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                success = deleteRecursive(child.getAbsolutePath());
                if (!success) {
                    return false;
                }
            }
            return file.delete();
        } else {
            return file.delete();
        }
    }

    public static String getCacheDir() {
        // A cacheDir that was set but has been removed is recreated here; if that fails, the next
        // check rebuilds it under external storage.
        if (cacheDir != null && (!cacheDir.isDirectory() || !cacheDir.exists())) {
            cacheDir.mkdirs();
        }
        if (cacheDir == null || !cacheDir.exists()) {
            cacheDir = new File(Environment.getExternalStorageDirectory(), dirName);
            if(!cacheDir.isDirectory() || !cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        }
        return cacheDir.getAbsolutePath();
    }

}
