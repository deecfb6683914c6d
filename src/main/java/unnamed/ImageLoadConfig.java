/*
 * Holds everything one Universal Image Loader request needs. The constructor stores the URI, the
 * memory-cache key, the target size, the view scale type and the downloader as given. From the
 * display options it reads the image scale type, the downloader extra, the sync-loading flag and a
 * field-by-field copy of the bitmap decoding options. All getters return the stored values
 * unchanged.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class ImageLoadConfig {

    //Bitmap options
    private final BitmapFactory.Options decodingOptions;

    private final String uri;
    private final String memoryCacheKey;

    /**
     * Target dimensions for decoding, as passed in.
     */
    private final com.nostra13.universalimageloader.core.assist.ImageSize targetSize;

    // DisplayOption
    private final ImageScaleType imageScaleType;
    private final ViewScaleType viewScaleType;
    /**
     * Taken from the display options; signals whether the load should run synchronously.
     */
    private final boolean syncLoading;
    private final Object extra;

    /**
     * Downloader used to fetch the URI's stream.
     */
    private final ImageDownloader downloader;

    /**
     * option and its decoding options must be non-null, because both are dereferenced.
     */
    public ImageLoadConfig(String uri, String memoryCacheKey, String sourceUri, com.nostra13.universalimageloader.core.assist.ImageSize targetSize, ViewScaleType viewScaleType, ImageDownloader downloader, com.nostra13.universalimageloader.core.DisplayImageOptions option) {

        this.uri = uri;
        this.memoryCacheKey = memoryCacheKey;
        this.targetSize = targetSize;

        this.imageScaleType = option.getImageScaleType();
        this.viewScaleType = viewScaleType;
        this.downloader = downloader;


        this.extra = option.getExtraForDownloader();
        this.syncLoading = option.isSyncLoading();

        // A new Options object is filled field by field, so later changes to the source object's
        // fields do not reach this config.
        decodingOptions = new BitmapFactory.Options();
        BitmapFactory.Options decOpt = option.getDecodingOptions();
        this.decodingOptions.inDensity = decOpt.inDensity;
        this.decodingOptions.inDither = decOpt.inDither;
        this.decodingOptions.inInputShareable = decOpt.inInputShareable;
        // The bounds-only flag is copied too, so a true value in the source makes decoding with
        // these options return sizes instead of a bitmap.
        this.decodingOptions.inJustDecodeBounds = decOpt.inJustDecodeBounds;
        this.decodingOptions.inPreferredConfig = decOpt.inPreferredConfig;
        this.decodingOptions.inPurgeable = decOpt.inPurgeable;
        this.decodingOptions.inSampleSize = decOpt.inSampleSize;
        this.decodingOptions.inScaled = decOpt.inScaled;
        this.decodingOptions.inScreenDensity = decOpt.inScreenDensity;
        this.decodingOptions.inTargetDensity = decOpt.inTargetDensity;
        // inTempStorage and inBitmap copy references, so the temp buffer and the reusable bitmap
        // stay shared with the source options.
        this.decodingOptions.inTempStorage = decOpt.inTempStorage;
        this.decodingOptions.inPreferQualityOverSpeed = decOpt.inPreferQualityOverSpeed;
        this.decodingOptions.inBitmap = decOpt.inBitmap;
        this.decodingOptions.inMutable = decOpt.inMutable;

    }

    public ImageScaleType getImageScaleType() {
        return imageScaleType;
    }

    public String getUri() {
        return uri;
    }

    /**
     * Returns the internal copy itself; a caller that changes its fields changes this config.
     */
    public BitmapFactory.Options getDecodingOptions() {
        return decodingOptions;
    }

    public String getMemoryCacheKey() {
        return memoryCacheKey;
    }

    public boolean isSyncLoading() {
        return syncLoading;
    }

    public ViewScaleType getViewScaleType() {
        return viewScaleType;
    }

    /**
     * Extra object from the display options, handed through for the downloader.
     */
    public Object getExtra() {
        return extra;
    }

    public ImageDownloader getDownloader() {
        return downloader;
    }

    public com.nostra13.universalimageloader.core.assist.ImageSize getTargetSize() {
        return targetSize;
    }
}
