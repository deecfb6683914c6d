/*
 * Renders a native ad into a banner container and resizes that container to fit what it shows.
 * render either attaches the ad's own view and sizes it on a later global layout (tryAndShow(View)
 * or tryAndShow1, chosen by videoMode), or builds an ImageView shaped by the constructor's corner
 * settings and loads the ad's first image URL through the shared ImageLoader, retrying once on
 * failure. A successful load posts a TryShowRunnable, which calls tryAndShow(Bitmap, ImageView) to
 * pick the container height and set the bitmap. The retry count and the one-shot layout flag and
 * counter are never reset after construction. Call setVideoMode before render; the image style is
 * read only when sizing runs.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.xm.ark.adcore.ad.view.RoundImageView;
import com.xm.ark.adcore.ad.view.media.MediaViewLayout;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringUtils;

public class AdvancedBannerRender extends BaseBannerRender {

    public static final String TAG = StringDecoder.decode("");

    /**
     * Receives the ad view or the generated image view, and its layout height is rewritten by the
     * sizing methods; render does nothing while it is null.
     */
    protected ViewGroup bannerContainer;

    /**
     * The circle flag wins over every other corner option in generateImageView; the part-corner
     * flag is set only by the four-corner constructor.
     */
    private boolean mUseCircleImageView, mIsPartCorner;

    /**
     * -1 means no uniform corner; only values above zero produce a uniformly rounded view.
     */
    private int mCusRoundCorner;

    /**
     * Used only when mIsPartCorner is set. The constructor takes them as leftTop, rightTop,
     * rightBottom, leftBottom, but setCorners receives leftTop, leftBottom, rightTop, rightBottom,
     * so keep both orders in mind when editing.
     */
    private int mLeftTopCorner, mLeftBottomCorner, mRightTopCorner, mRightBottomCorner;


    /**
     * Plain int constants: setImageStyle accepts any int. The bitmap path treats only HORIZONTAL
     * specially, and the ad-view path treats every value other than HORIZONTAL like VERTICAL.
     */
    public @interface ImageStyle {

        int UNSPECIFY = 0;

        int HORIZONTAL = 1;

        int VERTICAL = 2;
    }

    @ImageStyle
    private int mImageStyle = ImageStyle.HORIZONTAL;


    /**
     * render's switch handles only these two values; any other mode attaches the ad view without
     * resizing anything.
     */
    public @interface VideoMode {

        int DEFAULT_MODE = 0;

        int MODE_1 = 1;
    }

    @VideoMode
    private int videoMode = VideoMode.DEFAULT_MODE;

    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this(bannerContainer, false);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircle) {
        this(bannerContainer, useCircle, -1);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, int cusRoundCorner) {
        this(bannerContainer, false, cusRoundCorner);
    }

    /**
     * Every constructor except the four-corner one ends here; a corner value of -1, or any value
     * not above zero, leaves the image unrounded unless useCircle is set.
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircle, int cusRoundCorner) {
        this.bannerContainer = bannerContainer;
        mUseCircleImageView = useCircle;
        mCusRoundCorner = cusRoundCorner;

        mCurrentRetryTimes = 0;
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, int leftTopCorner, int rightTopCorner, int rightBottomCorner, int leftBottomCorner) {
        this.bannerContainer = bannerContainer;

        mUseCircleImageView = false;
        mIsPartCorner = true;
        mCusRoundCorner = -1;
        mLeftTopCorner = leftTopCorner;
        mLeftBottomCorner = leftBottomCorner;
        mRightTopCorner = rightTopCorner;
        mRightBottomCorner = rightBottomCorner;

        mCurrentRetryTimes = 0;
    }


    /**
     * With the count starting at 0, the first failure raises it to 1 and reloads; a second failure
     * makes it 2, which exceeds 1, so there are at most two attempts.
     */
    public static final int MAX_RETRY_TIMES = 1;
    private int mCurrentRetryTimes;
    private String mImgUrl;


    /**
     * Reuses the same listener, so a retried success still posts sizing for the image view that
     * render already added.
     */
    private void checkAndRetry(final SimpleImageLoadingListener l) {
        mCurrentRetryTimes++;
        StringDecoder.decode("");

        if (mCurrentRetryTimes > MAX_RETRY_TIMES) {
            StringDecoder.decode("");

        } else {
            StringDecoder.decode("");
            startLoadImg(l);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * loadImage, not displayImage, returns the bitmap only through the listener, so placing it is
     * left to tryAndShow. With an empty URL no request is made, the listener is never called, and
     * the image view stays blank.
     */
    private void startLoadImg(ImageLoadingListener l) {
        if (!TextUtils.isEmpty(mImgUrl)) {
            ImageLoader.getInstance().loadImage(mImgUrl, ImageOptionUtils.getDefaultOption(), l);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 生成 ImageView
     */
    protected ImageView generateImageView() {
        ImageView imageView;
        // The first matching option wins, in this order: circle, uniform corner above zero,
        // per-corner radii, then a plain ImageView.
        if (mUseCircleImageView) {
            RoundImageView rawImgView = new RoundImageView(bannerContainer.getContext());
            rawImgView.setAutoCircle(true);
            imageView = rawImgView;
        } else if (mCusRoundCorner > 0) {
            RoundImageView rawImgView = new RoundImageView(bannerContainer.getContext());
            rawImgView.setCusCorner(mCusRoundCorner);
            imageView = rawImgView;
        } else if (mIsPartCorner) {
            RoundImageView rawImgView = new RoundImageView(bannerContainer.getContext());
            rawImgView.setCorners(mLeftTopCorner, mLeftBottomCorner,
                    mRightTopCorner, mRightBottomCorner);
            imageView = rawImgView;
        } else {
            imageView = new ImageView(bannerContainer.getContext());
        }

        // CENTER_CROP is the default; tryAndShow switches to FIT_XY when the container takes the
        // image's own aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return imageView;
    }

    @Override
    public void render(NativeAd<?> ad) {
        if (bannerContainer == null || ad == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // The ad's own view takes priority over its image list. It is detached from any previous
        // parent first, because addView throws when a view already has one.
        View adView = ad.getAdvancedView();
        if (adView != null) {
            ViewUtils.removeParent(adView);
            // -1 is MATCH_PARENT for both width and height.
            bannerContainer.addView(adView, -1, -1);

            switch (videoMode) {
                case VideoMode.MODE_1:
                    tryAndShow1(adView);
                    break;
                case VideoMode.DEFAULT_MODE:
                    tryAndShow(adView);
                    break;
            }

        } else {
            List<String> urlList = ad.getImageUrlList();
            // Only the first URL is used; a null or empty list adds nothing to the container.
            if (urlList != null && urlList.size() != 0) {
                final ImageView imageView = generateImageView();
                // Stored on the instance so that checkAndRetry reloads the same URL.
                mImgUrl = urlList.get(0);
                StringDecoder.decode("");
                startLoadImg(new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // Posting defers sizing until render has returned, so the image view added
                        // below is already in the container even if the loader reports completion
                        // immediately.
                        bannerContainer.post(new TryShowRunnable(AdvancedBannerRender.this, loadedImage, imageView));

                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        checkAndRetry(this);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                // Added at once as an empty MATCH_PARENT view; the bitmap is set later by
                // tryAndShow.
                bannerContainer.addView(imageView, -1, -1);
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * 设置图片样式
     *
     * @param imageStyle {@link ImageStyle}
     */
    public void setImageStyle(@ImageStyle int imageStyle) {
        // Read only when sizing runs, so a change made after render but before the image arrives
        // still takes effect.
        mImageStyle = imageStyle;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * Read only inside render's switch, so it must be set before render is called.
     */
    public void setVideoMode(@VideoMode int mode) {
        videoMode = mode;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 尝试进行尺寸适配
     */
    protected void tryAndShow(Bitmap bitmap, final ImageView imageView) {
        StringDecoder.decode("");
        int rawImageWidth = bitmap.getWidth();
        int rawImageHeight = bitmap.getHeight();
        // A width of 0 means the container has not been laid out yet; that case waits for a layout
        // pass below.
        final int containerWidth = bannerContainer.getWidth();

        if (containerWidth != 0) {
            // For example, a width of 1080 gives 1080 / (16/9) = 607.5, truncated to 607.
            int defaultHeight = (int) (containerWidth / DEFAULT_RATIO);
            double imgRatio = rawImageWidth * 1.0 / rawImageHeight;
            int containerHeight;
            // With HORIZONTAL style, a tall image such as 400x600 (ratio 0.67) keeps the 16:9
            // height and is cropped. Otherwise the height follows the image: a 1200x600 image
            // (ratio 2) at width 1080 gives 540, and FIT_XY fills the view exactly.
            if (mImageStyle == ImageStyle.HORIZONTAL && imgRatio <= 0.8) {
                StringDecoder.decode("");
                containerHeight = defaultHeight;
            } else {
                containerHeight = (int) (containerWidth / imgRatio);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                StringDecoder.decode("");
            }

            StringUtils.concat4("", "", "", "");
            // The container must already have layout params, so it has to be attached to a parent
            // by now.
            bannerContainer.getLayoutParams().height = containerHeight;
            if (defaultHeight != containerHeight) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                bannerContainer.requestLayout();
            }
        } else {
            // Registers at most one listener per renderer. If the rerun still finds width 0, no
            // new listener is added and the bitmap is set without resizing.
            if (!mHasCallPreDraw) {
                StringDecoder.decode("");
                mHasCallPreDraw = true;
                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        imageView.removeOnLayoutChangeListener(this);
                        // The counter ensures that only the first layout change ever triggers the
                        // rerun.
                        if (mPreDrawTimes.getAndIncrement() == 0) {
                            tryAndShow(bitmap, imageView);
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                });
            }
        }
        // 注意，放到OnLayoutChangeListener之后执行
        imageView.setImageBitmap(bitmap);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * Shared by every tryAndShow(Bitmap) call on this instance and never cleared, so the deferred
     * resize can happen only once per renderer.
     */
    private boolean mHasCallPreDraw = false;
    private final AtomicInteger mPreDrawTimes = new AtomicInteger(0);

    protected void tryAndShow(final View view) {


        // Global layout fires on every pass. This listener stays registered through zero-size
        // passes and removes itself at the first measured size, so it resizes only once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 还没有尺寸时等下一次布局
                if (view.getWidth() == 0 || view.getHeight() == 0) {
                    return;
                }
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();
                double ratio = 1.0 * viewWidth / viewHeight;
                int expectHeight;

                int expectRatio = mImageStyle;
                boolean fromHorVideo = expectRatio == ImageStyle.HORIZONTAL;
                // A mismatch between view orientation and style overrides the view's ratio: a
                // VERTICAL style with a landscape view uses 9:16, and a HORIZONTAL style with a
                // portrait view uses 16:9.
                if (viewHeight < viewWidth) {
                    // 横版
                    if (!fromHorVideo) {
                        ratio = 9.0 / 16;
                    }

                } else {
                    // 竖版
                    if (fromHorVideo) {
                        ratio = 16f / 9;
                    }
                }

                int contaW = bannerContainer.getWidth();
                int contaH = bannerContainer.getHeight();

                // For example, with a container width of 1080 and a 1280x720 view, HORIZONTAL
                // style gives 1080 / 1.78 = 607, while VERTICAL style gives 1080 / 0.5625 = 1920.
                expectHeight = (int) ((float) contaW / ratio);

                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");


                if (contaH != expectHeight) {
                    StringUtils.concat3("", "", "");
                    bannerContainer.getLayoutParams().height = expectHeight;

                    bannerContainer.requestLayout();

                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }


    protected void tryAndShow1(final View view) {

        // Unlike tryAndShow, this listener removes itself only after applying a resize; while the
        // container already matches the target, it keeps checking on every layout pass.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                View targetView = view;
                // Sizing applies to the inner media view, while the portrait background below is
                // set on the outer view.
                if (targetView instanceof MediaViewLayout) {
                    targetView = ((MediaViewLayout) targetView).getMediaViewLayout();
                }
                int viewWidth = targetView.getWidth();
                int viewHeight = targetView.getHeight();
                // 宽高为 0 时不处理
                if (viewWidth == 0 || viewHeight == 0) {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }

                double ratio = 1.0 * viewWidth / viewHeight;
                int expectHeight;

                double expectRatio;
                boolean portrait;
                // A landscape view keeps its own ratio, so the target width comes back to about
                // the container width. A portrait view gets a 16:9 height with its width narrowed
                // to keep its aspect: at width 1080, a 720x1280 view gives height 607 and width
                // 607 * 0.5625 = 341.
                if (viewHeight < viewWidth) {
                    // 横版
                    expectRatio = ratio;
                    portrait = false;
                } else {
                    // 竖版
                    expectRatio = 16f / 9;
                    portrait = true;
                }

                int contaW = bannerContainer.getWidth();
                int contaH = bannerContainer.getHeight();

                expectHeight = (int) ((float) contaW / expectRatio);
                int targetH = expectHeight;
                int targetW = (int) ((float) targetH * ratio);

                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");


                // Compares the container's size with the targets, but the new size is written into
                // the target view's layout params, which must exist.
                if (contaH != targetH || targetW != contaW) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    targetView.getLayoutParams().height = targetH;
                    // 按原始宽高比调整宽度
                    if (targetW != 0) {
                        targetView.getLayoutParams().width = targetW;
                    }
                    if (portrait) {
                        // 竖版时设置背景色
                        view.setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
                    }
                    bannerContainer.requestLayout();
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }


}
