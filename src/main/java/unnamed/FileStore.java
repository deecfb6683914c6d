/*
 * Contract for a keyed file store: saveStream writes a stream under a key and reports copy
 * progress to the listener, and get returns the file for a key.
 */
package unnamed;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface FileStore {
    boolean saveStream(String key, InputStream inputStream, IoUtils.CopyListener listener) throws IOException;

    File get(String key);
}
