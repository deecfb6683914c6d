package com.bumptech.glide.load.resource.bitmap;

import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link ResourceDecoder} that reads an {@link InputStream} into a buffer and decodes it with
 * {@link ImageDecoder}.
 */
@RequiresApi(api = 28)
public final class OoooO00 implements ResourceDecoder {

  private final BitmapImageDecoderResourceDecoder o0OO00O0_3;

  public OoooO00() {
    this.o0OO00O0_3 = new BitmapImageDecoderResourceDecoder();
  }

  @Override
  public boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
    return true;
  }

  @Nullable
  @Override
  public Resource decode(@NonNull Object source, int width, int height,
      @NonNull Options options) throws IOException {
    ImageDecoder.Source imageDecoderSource =
        ImageDecoder.createSource(ByteBufferUtil.fromStream((InputStream) source));
    return o0OO00O0_3.decode(imageDecoderSource, width, height, options);
  }
}
