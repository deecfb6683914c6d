package unnamed;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

/**
 * Provides calculations with image sizes, scales for loading of images
 *
 */
public final class ImageSizeUtils {

    public static final int ZERO =  Integer.parseInt("0");

    private static ImageSize maxSize;
    static {
        int[] maxTextureSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize,ZERO);
        int maxBitmapSize = Math.max(maxTextureSize[0], 2048);
        maxSize=new ImageSize(maxBitmapSize, maxBitmapSize);
    }
    /**
     * Computes sample size for downscaling image size (<i>srcSize</i>) to view size (<i>targetSize</i>). The result
     * is raised further until the image fits into the max acceptable OpenGL texture size.<br />
     * <b>Examples:</b><br />
     * <p/>
     * <pre>
     * srcSize(100x100), targetSize(10x10), powerOf2Scale = true -> sampleSize = 8
     * srcSize(100x100), targetSize(20x40), powerOf2Scale = true -> sampleSize = 4
     * srcSize(100x100), targetSize(10x10), powerOf2Scale = false -> sampleSize = 10
     * srcSize(100x100), targetSize(20x40), viewScaleType = FIT_INSIDE -> sampleSize = 5
     * srcSize(100x100), targetSize(20x40), viewScaleType = CROP -> sampleSize = 2
     * </pre>
     *
     * @param srcSize   Original (image) size
     * @param targetSize Target (view) size
     * @param viewScaleType    {@linkplain ViewScaleType Scale type} for placing image in view
     * @param powerOf2Scale Whether to scale image dimensions by power-of-2 values
     * @return Computed sample size
     */
    public static int computeImageScale(ImageSize srcSize, ImageSize targetSize, ViewScaleType viewScaleType,
                                        boolean powerOf2Scale) {
        final int srcWidth = srcSize.getWidth();
        final int srcHeight = srcSize.getHeight();
        final int targetWidth = targetSize.getWidth();
        final int targetHeight = targetSize.getHeight();


        int scale = 1;
        switch (viewScaleType) {
            case FIT_INSIDE:
                if (powerOf2Scale) {
                    final int halfWidth = srcWidth / 2;
                    final int halfHeight = srcHeight / 2;
                    while ((halfWidth / scale) > targetWidth || (halfHeight / scale) > targetHeight) { // ||
                        scale *= 2;
                    }
                } else {
                    scale = Math.max(srcWidth / targetWidth, srcHeight / targetHeight); // max
                }
                break;
            case CROP:
                if (powerOf2Scale) {
                    final int halfWidth = srcWidth / 2;
                    final int halfHeight = srcHeight / 2;
                    while ((halfWidth / scale) > targetWidth && (halfHeight / scale) > targetHeight) { // &&
                        scale *= 2;
                    }
                } else {
                    scale = Math.min(srcWidth / targetWidth, srcHeight / targetHeight); // min
                }
                break;
        }

        if (scale < 1) {
            scale = 1;
        }


        final int maxWidth = maxSize.getWidth();
        final int maxHeight = maxSize.getHeight();
        while ((srcWidth / scale) > maxWidth || (srcHeight / scale) > maxHeight) {
            if (powerOf2Scale) {
                scale *= 2;
            } else {
                scale++;
            }
        }


        return scale;
    }

    /**
     * Computes minimal sample size for downscaling image so result image size won't exceed max acceptable OpenGL
     * texture size.
     *
     * @param srcSize Original image size
     * @return Minimal sample size
     */
    public static int computeMinScale(ImageSize srcSize) {
        final int srcWidth = srcSize.getWidth();
        final int srcHeight = srcSize.getHeight();
        final int maxWidth = maxSize.getWidth();
        final int maxHeight = maxSize.getHeight();

        final int widthScale = (int) Math.ceil((float) srcWidth / maxWidth);
        final int heightScale = (int) Math.ceil((float) srcHeight / maxHeight);

        return Math.max(widthScale, heightScale);
    }
}
