/*
 * A random-access write target: seek positions the next write, setLength resizes, and every
 * operation may throw IOException.
 */
package unnamed;

import java.io.IOException;

/**
 * 可定位写入的文件段
 */
public interface SegmentWriter {
    void write(byte[] buffer, int offset, int count) throws IOException;

    void setLength(long length) throws IOException;

    void close() throws IOException;

    void seek(long pos) throws IOException;

    void flush() throws IOException;
}
