/*
 * File-backed SegmentWriter. Bytes go through a buffered stream that shares its descriptor with a
 * RandomAccessFile, which handles seeking, sizing and syncing.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class SegmentFileWriter implements SegmentWriter {

    private final FileDescriptor fd;

    /**
     * This stream shares the file position with the RandomAccessFile, so flush before seek or
     * setLength. Buffered bytes land wherever the position stands when the buffer drains.
     */
    private final BufferedOutputStream output;

    private final RandomAccessFile file;

    SegmentFileWriter(File file) throws IOException {
        this.file = new RandomAccessFile(file, "rw");
        this.fd = this.file.getFD();
        this.output = new BufferedOutputStream(new FileOutputStream(this.file.getFD()));
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        output.write(buffer, offset, count);
    }

    @Override
    public void setLength(long length) throws IOException {
        file.setLength(length);
    }

    @Override
    public void close() throws IOException {
        output.close();
        file.close();
    }

    @Override
    public void seek(long pos) throws IOException {
        file.seek(pos);
    }

    @Override
    public void flush() throws IOException {
        // Buffered bytes reach the descriptor first; sync then forces them to the storage device.
        output.flush();
        fd.sync();
    }

    public static class FileWriterFactory implements WriterFactory {

        @Override
        public SegmentWriter create(File file) throws IOException {
            return new SegmentFileWriter(file);
        }
    }
}
