package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface FileStore {
    boolean saveStream(String key, InputStream inputStream, SaveTask.Listener listener) throws IOException;

    File get(String key);
}
