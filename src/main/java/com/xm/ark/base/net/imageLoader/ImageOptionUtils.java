/*
 * Holds the image-loading setup for Universal Image Loader. A shared display option caches images
 * in memory and on disk. initImageLoaderConfig builds the global ImageLoader configuration: an
 * unlimited disk cache in the base cache path, file names built from the URL's hash code, and a
 * file downloader that returns null instead of throwing when a local file cannot be opened. It
 * must run before images are displayed through ImageLoader.getInstance().
 */
package com.xm.ark.base.net.imageLoader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.common.BaseConstants;
import com.xm.ark.base.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

public class ImageOptionUtils {

    /**
     * Built once when the class loads and shared by every caller, so all callers get the same
     * caching behaviour.
     */
    private static final DisplayImageOptions sDefaultOption =
            new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

    public static DisplayImageOptions getDefaultOption() {

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return sDefaultOption;
    }


    /**
     * Returns true only when both permissions, each named by a decoded string, are granted to the
     * application context.
     */
    private static boolean hadPermission() {

        boolean result = ContextCompat.checkSelfPermission(BaseApplicationProxy.getContext(),
                StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(BaseApplicationProxy.getContext(),
                StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED;

        if (android.os.Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        return result;
    }

    /**
     * Configures and initialises the global ImageLoader singleton, so it should run once, with a
     * context, before any image is requested.
     */
    public static void initImageLoaderConfig(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);

        String imageCacheDir = BaseConstants.Path.IMAGE_CACHE_PATH;
        // A null reserve directory means the cache has no fallback directory, and the unlimited
        // cache never evicts by size.
        builder.diskCache(new UnlimitedDiskCache(
                new File(imageCacheDir), null,
                new HashCodeFileNameGenerator() {
                    // Keeps the original file name after the generated one when the URL has an extension
                    @Override
                    public String generate(String url) {

                        // Null and empty URLs both skip hashing and get the fixed fallback name
                        // below.
                        if (url != null && !TextUtils.isEmpty(url)) {
                            String lastFileName = Uri.parse(url).getLastPathSegment();
                            if (lastFileName != null) {
                                String extension = FileUtil.getExtensionName(lastFileName);

                                // A name only counts as having an extension when the helper
                                // returns something other than the whole segment. For "b.png", a
                                // result of "png" differs, so the name becomes the URL hash, a
                                // separator and "b.png".
                                if (extension != null && !extension.equals(lastFileName)) {
                                    String fileName = super.generate(url) + StringDecoder.decode("") + lastFileName;
                                    if (Math.floorDiv(12, 10) < 0) {
                                        System.out.println("no, I am going to eat launch");
                                    }

                                    return fileName;
                                }
                            }

                            // URLs whose last segment has no extension, or that have no path
                            // segment at all, get just the hash plus a fixed suffix.
                            String fileName = super.generate(url) + StringDecoder.decode("");
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }

                            return fileName;
                        } else {
                            String fallbackName = StringDecoder.decode("");
                            if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
                                System.out.println("i am a java");
                            }

                            return fallbackName;
                        }
                    }
                }
        ));
        // Only local-file loading is overridden; network and other schemes go through the base
        // downloader unchanged.
        builder.imageDownloader(new BaseImageDownloader(context) {
            @Override
            protected InputStream getStreamFromFile(String imageUri, Object extra) throws IOException {
                try {
                    // The base class opens the file stream; on success it is returned as is.
                    InputStream result = super.getStreamFromFile(imageUri, extra);

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    return result;
                } catch (IOException e) {
                    if (android.os.Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }

                // An IOException is swallowed here and the caller receives a null stream instead
                // of an exception.
                return null;
            }
        });


        imageLoader.init(builder.build());
        // Applied to the same directory the disk cache was pointed at, after the loader has been
        // initialised.
        FileUtil.hideMedia(imageCacheDir);
    }
}
