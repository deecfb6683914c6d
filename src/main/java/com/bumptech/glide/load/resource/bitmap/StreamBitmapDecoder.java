/*
 * Decodes an InputStream into a bitmap Resource through the Downsampler, after wrapping it in a
 * pooled buffered stream, an exception-catching stream and a mark-enforcing stream. The
 * UntrustedCallbacks let the Downsampler fix the buffer's mark limit after decoding and rethrow
 * any IOException the catcher recorded once a bitmap is obtained. The pooled wrappers are released
 * in a finally block whether decoding succeeds or throws.
 */
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.MarkEnforcingInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class StreamBitmapDecoder implements com.bumptech.glide.load.ResourceDecoder {
    private final Downsampler downsampler;
    private final ArrayPool byteArrayPool;

    public StreamBitmapDecoder(Downsampler downsampler, ArrayPool byteArrayPool) {
        this.downsampler = downsampler;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public Resource decode(@NonNull Object source, int width, int height, @NonNull Options options) throws IOException {
        RecyclableBufferedInputStream bufferedStream;
        // A stream that is already buffered belongs to the caller and is not released here; only a
        // buffer created here is released.
        boolean ownsBufferedStream;
        InputStream is = (InputStream) source;
        if (is instanceof RecyclableBufferedInputStream) {
            bufferedStream = (RecyclableBufferedInputStream) is;
            ownsBufferedStream = false;
        } else {
            bufferedStream = new RecyclableBufferedInputStream(is, byteArrayPool);
            ownsBufferedStream = true;
        }

        // The catcher's recorded IOException is checked later in onObtainBitmap rather than being
        // thrown from the read itself.
        com.bumptech.glide.util.ExceptionCatchingInputStream exceptionCatcher = com.bumptech.glide.util.ExceptionCatchingInputStream.obtain(bufferedStream);
        MarkEnforcingInputStream markEnforcingStream = new MarkEnforcingInputStream(exceptionCatcher);

        StreamBitmapDecoder.UntrustedCallbacks callbacks = new StreamBitmapDecoder.UntrustedCallbacks(bufferedStream, exceptionCatcher);
        try {
            Resource resource = this.downsampler.decode(markEnforcingStream, width, height, options, callbacks);
            return resource;
        } finally {
            // Both pooled objects go back to their pools even when decode throws.
            exceptionCatcher.release();
            if (ownsBufferedStream) {
                bufferedStream.release();
            }

        }
    }

    @Override
    public boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
        // A source that is not an InputStream makes this cast throw a ClassCastException; any
        // InputStream gets true.
        InputStream is = (InputStream) source;
        Objects.requireNonNull(this.downsampler);
        return true;
    }

    static class UntrustedCallbacks implements Downsampler.DecodeCallbacks {
        private final RecyclableBufferedInputStream stream;
        private final com.bumptech.glide.util.ExceptionCatchingInputStream exceptionCatcher;

        UntrustedCallbacks(RecyclableBufferedInputStream stream, com.bumptech.glide.util.ExceptionCatchingInputStream exceptionCatcher) {
            this.stream = stream;
            this.exceptionCatcher = exceptionCatcher;
        }

        @Override
        public void onDecodeComplete() {
            // Called once decoding finishes.
            this.stream.fixMarkLimit();
        }

        @Override
        public void onObtainBitmap(BitmapPool bitmapPool, Bitmap downsampled) throws IOException {
            // If a read failed during decoding, the bitmap built from the partial data is returned
            // to the pool and the recorded exception is rethrown, so it never reaches the caller.
            IOException e = this.exceptionCatcher.getException();
            if (e != null) {
                if (downsampled != null) {
                    bitmapPool.put(downsampled);
                }

                throw e;
            }
        }
    }
}
