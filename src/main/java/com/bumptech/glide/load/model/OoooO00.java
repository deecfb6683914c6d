package com.bumptech.glide.load.model;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;

import java.io.File;
import java.io.InputStream;

/**
 * A wrapper class that translates String identifiers to Android {@link android.net.Uri}s and
 * delegates to a wrapped {@link com.bumptech.glide.load.model.ModelLoader} for loading the {@link
 * android.net.Uri}.
 *
 * @param <Data> The type of data that can be obtained for loading Uris (ie InputStream and
 *     FileDescriptor).
 */
public class OoooO00<Data> implements ModelLoader<String, Data> {
  private final ModelLoader<Uri, Data> o0OO00O0;

  public OoooO00(ModelLoader<Uri, Data> uriLoader) {
    this.o0OO00O0 = uriLoader;
  }

  @Override
  public boolean handles(String model) {
    // Any string is accepted; the check happens on the parsed Uri.
    return true;
  }

  @Override
  public LoadData<Data> buildLoadData(
      @NonNull String model, int width, int height, @NonNull Options options) {
    Uri uri;
    if (TextUtils.isEmpty(model)) {
      uri = null;
    } else if (model.charAt(0) == '/') {
      uri = toFileUri(model);
    } else {
      uri = Uri.parse(model);
      String scheme = uri.getScheme();
      if (scheme == null) {
        uri = toFileUri(model);
      }
    }
    return uri != null && o0OO00O0.handles(uri) ? o0OO00O0.buildLoadData(uri, width, height, options) : null;
  }

  private static Uri toFileUri(String path) {
    return Uri.fromFile(new File(path));
  }

  /** Factory for loading {@link InputStream}s from Strings. */
  public static class oo0Oo0
      implements ModelLoaderFactory<String, InputStream> {

    public oo0Oo0() {
    }

    @NonNull
    @Override
    public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
      return new OoooO00<>(multiFactory.build(Uri.class, InputStream.class));
    }
  }

  /** Factory for loading {@link ParcelFileDescriptor}s from Strings. */
  public static class ooOoO0OO
      implements ModelLoaderFactory<String, ParcelFileDescriptor> {


    @NonNull
    @Override
    public ModelLoader<String, ParcelFileDescriptor> build(
        @NonNull MultiModelLoaderFactory multiFactory) {
      return new OoooO00<>(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
    }
  }

  /** Factory for loading {@link AssetFileDescriptor}s from Strings. */
  public static final class o0OO00O0
      implements ModelLoaderFactory<String, AssetFileDescriptor> {

    @Override
    public ModelLoader<String, AssetFileDescriptor> build(@NonNull MultiModelLoaderFactory multiFactory) {
      return new OoooO00<>(multiFactory.build(Uri.class, AssetFileDescriptor.class));
    }
  }
}
