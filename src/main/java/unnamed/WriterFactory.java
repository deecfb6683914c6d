/*
 * Creates a SegmentWriter for a given file and may fail with IOException.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public interface WriterFactory {
    SegmentWriter create(File file) throws IOException;
}
