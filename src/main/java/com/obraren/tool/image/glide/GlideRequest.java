/*
 * Wraps Glide's RequestBuilder so that every option, load and clone call made through it hands
 * back a GlideRequest, keeping a fluent chain on this type instead of dropping to the base type.
 * Each public override passes its arguments to a paired helper. The helper calls the matching
 * super method and casts the result, and the override returns that object as it is. The numbered
 * variants reuse the same helpers but declare a wider return type. No fields are declared here:
 * all request state lives in the inherited builder, so what each call changes, and whether it
 * returns this object or a copy, follows Glide's own rules.
 */
package com.obraren.tool.image.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * GlideRequest 用于设置具体的请求参数
 *
 * 各重写方法委托给对应的 xxxRequest 方法，由其把父类结果转换为 GlideRequest 返回
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Builds a builder for transcodeClass from the state of another builder;
   * getDownloadOnlyGlideRequest uses it with File.class and this. Both constructors are
   * package-private, so only code in this package can create instances.
   */
  GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Creates a fresh builder bound to one Glide instance, RequestManager and Context; every option
   * starts from what RequestBuilder's own constructor sets up.
   */
  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * The raw RequestListener parameter erases to the same signature as RequestBuilder's, so this
   * still overrides it. It reaches the typed helper through an unchecked conversion, so the
   * compiler never checks that the listener's type matches TranscodeType.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> addListener(@Nullable RequestListener listener) {
    GlideRequest<TranscodeType> request = addListenerRequest(listener);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * In Glide, addListener appends to the listeners already on the builder, while listener replaces
   * them. Use this one when earlier listeners must keep firing.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> addListenerRequest(
      @Nullable RequestListener<TranscodeType> listener) {
    // The raw cast works only while super returns an object of this runtime class. Glide's builder
    // methods return either this builder or a clone of it, and either keeps that class.
    GlideRequest request = (GlideRequest) super.addListener(listener);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Returns the same object as apply but typed as RequestBuilder. A caller holding it must cast
   * back to reach the GlideRequest-typed overloads.
   */
  @NonNull
  @CheckResult
  public RequestBuilder apply_2(@NonNull BaseRequestOptions requestOptions) {
    GlideRequest<TranscodeType> request = applyRequest(requestOptions);

    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }

    return request;
  }

  /**
   * Merges requestOptions into this builder. Settings present in requestOptions replace the same
   * settings already applied, and all others are kept. Applying options A and then B therefore
   * leaves B's value wherever both set something.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions requestOptions) {
    GlideRequest<TranscodeType> request = applyRequest(requestOptions);

    for (int i = 0; i < 10; i++) {}

    return request;
  }

  /**
   * getDownloadOnlyGlideRequest also calls this on a freshly copied builder, so options applied
   * there land on the copy and leave the source builder untouched.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> applyRequest(@NonNull BaseRequestOptions<?> requestOptions) {
    // This must call super.apply. An unqualified apply or apply_2 would land back in this class
    // and recurse.
    GlideRequest request = (GlideRequest) super.apply(requestOptions);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Non-optional transforms such as this one mark the transformation as required, so a resource
   * type with no matching transformation makes the load fail. The optional* variants skip the
   * transformation in that case.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> centerCrop() {
    GlideRequest<TranscodeType> request = centerCropRequest();

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return request;
  }

  /**
   * Goes through super.centerCrop, because a plain centerCrop call would dispatch back to the
   * override above. Every helper in this class follows this same rule.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> centerCropRequest() {
    GlideRequest request = (GlideRequest) super.centerCrop();

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Scales the image down to fit inside the target and never scales it up; the result is a
   * GlideRequest only because of the cast in centerInsideRequest.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> centerInside() {
    GlideRequest<TranscodeType> request = centerInsideRequest();

    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }

    return request;
  }

  /**
   * Same super-then-cast path as the other helpers; the cast is raw, so the declared TranscodeType
   * comes back only through an unchecked conversion.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> centerInsideRequest() {
    GlideRequest request = (GlideRequest) super.centerInside();

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return request;
  }

  /**
   * A required transform. A later transform call on the same builder replaces this crop rather
   * than stacking on it.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> circleCrop() {
    GlideRequest<TranscodeType> request = circleCropRequest();

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return request;
  }

  /**
   * Calls super.circleCrop; the result carries every option set before this call, plus the circle
   * transformation.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> circleCropRequest() {
    GlideRequest request = (GlideRequest) super.circleCrop();

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return request;
  }

  /**
   * Returns the same copy as clone, typed as RequestBuilder.
   */
  @CheckResult
  public RequestBuilder clone_3() {
    GlideRequest<TranscodeType> request = cloneRequest();

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }

    return request;
  }

  /**
   * Returns the same copy as clone, typed as BaseRequestOptions, the root of RequestBuilder's
   * option hierarchy, so only option methods are visible without a cast.
   */
  @CheckResult
  public BaseRequestOptions clone_2() {
    GlideRequest<TranscodeType> request = cloneRequest();

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Every public clone path ends in cloneRequest, so any change to how copies are made belongs
   * there and nowhere else. The copy can be changed without changing the options of this builder.
   */
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> clone() {
    GlideRequest<TranscodeType> request = cloneRequest();

    for (int i = 0; i < 10; i++) {}

    return request;
  }

  /**
   * Glide's clone is built on Object.clone, which keeps the runtime class, so casting the copy to
   * GlideRequest holds.
   */
  @CheckResult
  public GlideRequest<TranscodeType> cloneRequest() {
    // This must call super.clone. An unqualified clone, clone_2 or clone_3 would route back here
    // and recurse.
    GlideRequest request = (GlideRequest) super.clone();

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }

    return request;
  }

  /**
   * The raw Class parameter matches RequestBuilder's erased signature. The typed helper takes
   * Class<?>, so any class reaches super.decode without a compile-time check.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> decode(@NonNull Class resourceClass) {
    GlideRequest<TranscodeType> request = decodeRequest(resourceClass);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Tells Glide which resource class to decode into before transcoding. The value passed here must
   * match a decoder Glide has registered, otherwise the load fails when it runs.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> decodeRequest(@NonNull Class<?> resourceClass) {
    GlideRequest request = (GlideRequest) super.decode(resourceClass);

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return request;
  }

  /**
   * Keeps Glide from decoding into hardware bitmaps for this request, which matters when the
   * pixels must be read or drawn on a software canvas.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    GlideRequest<TranscodeType> request = disallowHardwareConfigRequest();

    for (int i = 0; i < 10; i++) {}

    return request;
  }

  /**
   * Goes straight to super.disallowHardwareConfig and casts its result; no other state is touched.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> disallowHardwareConfigRequest() {
    GlideRequest request = (GlideRequest) super.disallowHardwareConfig();

    for (int i = 0; i < 10; i++) {}

    return request;
  }

  /**
   * The strategy decides what Glide writes to and reads from its disk cache for this request. It
   * is required to be non-null.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    GlideRequest<TranscodeType> request = diskCacheStrategyRequest(strategy);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Calls super.diskCacheStrategy; because later calls overwrite earlier ones, the last strategy
   * set on the chain is the one used.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> diskCacheStrategyRequest(@NonNull DiskCacheStrategy strategy) {
    GlideRequest request = (GlideRequest) super.diskCacheStrategy(strategy);

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }

    return request;
  }

  /**
   * Turns off animated playback for this request, so GIFs and other animated resources are shown
   * without animation.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> dontAnimate() {
    GlideRequest<TranscodeType> request = dontAnimateRequest();

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }

    return request;
  }

  /**
   * Calls super.dontAnimate and casts; the transition options set through transition are a
   * separate setting and are not cleared by this call.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> dontAnimateRequest() {
    GlideRequest request = (GlideRequest) super.dontAnimate();

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }

    return request;
  }

  /**
   * Removes the transformations added earlier in the chain. A transform called after this adds new
   * ones again, so the order of calls decides the outcome.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> dontTransform() {
    GlideRequest<TranscodeType> request = dontTransformRequest();

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }

    return request;
  }

  /**
   * Calls super.dontTransform; options unrelated to transformation stay as they were.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> dontTransformRequest() {
    GlideRequest request = (GlideRequest) super.dontTransform();

    for (int i = 0; i < 10; i++) {}

    return request;
  }

  /**
   * The strategy decides how the source is scaled down while decoding, before any transformation
   * runs.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
    GlideRequest<TranscodeType> request = downsampleRequest(strategy);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Calls super.downsample and casts the builder it returns.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> downsampleRequest(
      @NonNull DownsampleStrategy strategy) {
    GlideRequest request = (GlideRequest) super.downsample(strategy);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Sets the compress format used when Glide encodes a transformed bitmap for its disk cache.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
    GlideRequest<TranscodeType> request = encodeFormatRequest(format);

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return request;
  }

  /**
   * Calls super.encodeFormat; encodeQuality sets the quality used with this format.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> encodeFormatRequest(@NonNull
      Bitmap.CompressFormat format) {
    GlideRequest request = (GlideRequest) super.encodeFormat(format);

    for (int i = 0; i < 10; i++) {}

    return request;
  }

  /**
   * The 0 to 100 range is only a lint annotation and is not checked here at run time; for example,
   * 90 asks the encoder for quality 90 when it compresses.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int value) {
    GlideRequest<TranscodeType> request = encodeQualityRequest(value);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Passes value to super.encodeQuality with no clamping, so an out-of-range number reaches Glide
   * as it is.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> encodeQualityRequest(@IntRange(from = 0, to = 100) int value) {
    GlideRequest request = (GlideRequest) super.encodeQuality(value);

    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }

    return request;
  }

  /**
   * The error drawable is shown when the load fails. The argument may be null.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
    GlideRequest<TranscodeType> request = errorDrawableRequest(drawable);

    for (int i = 0; i < 10; i++) {}

    return request;
  }

  /**
   * The helper has a distinct name so that it does not clash with the errorRequest overloads that
   * take a builder or a resource id.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> errorDrawableRequest(
      @Nullable Drawable drawable) {
    GlideRequest request = (GlideRequest) super.error(drawable);

    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }

    return request;
  }

  /**
   * Takes a whole builder as the error request, which Glide starts only when the main request
   * fails. The raw type reaches the typed helper unchecked.
   */
  @Override
  @NonNull
  public GlideRequest<TranscodeType> error(@Nullable RequestBuilder errorBuilder) {
    GlideRequest<TranscodeType> request = errorRequest(errorBuilder);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * An unlike the other overrides, this one and its helper carry no CheckResult, so lint does not
   * flag a discarded return value here.
   */
  @NonNull
  public GlideRequest<TranscodeType> errorRequest(
      @Nullable RequestBuilder<TranscodeType> errorBuilder) {
    GlideRequest request = (GlideRequest) super.error(errorBuilder);

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return request;
  }

  /**
   * Uses a drawable resource id for the error image, in place of a Drawable object.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
    GlideRequest<TranscodeType> request = errorRequest(resourceId);

    for (int i = 0; i < 10; i++) {}

    return request;
  }

  /**
   * Because an int can never be null, a null literal passed to errorRequest resolves to the
   * builder overload rather than this one.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> errorRequest(@DrawableRes int resourceId) {
    GlideRequest request = (GlideRequest) super.error(resourceId);

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }

    return request;
  }

  /**
   * In Glide, the fallback is shown when the model passed to load is null, whereas error covers a
   * load that fails.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
    GlideRequest<TranscodeType> request = fallbackDrawableRequest(drawable);

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }

    return request;
  }

  /**
   * Calls super.fallback with the drawable, which may itself be null.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> fallbackDrawableRequest(@Nullable Drawable drawable) {
    GlideRequest request = (GlideRequest) super.fallback(drawable);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * The resource id variant of fallback; the id is expected to be a drawable resource.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
    GlideRequest<TranscodeType> request = fallbackResIdRequest(resourceId);

    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }

    return request;
  }

  /**
   * Calls super.fallback with the int id and casts the builder it returns.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> fallbackResIdRequest(@DrawableRes int resourceId) {
    GlideRequest request = (GlideRequest) super.fallback(resourceId);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * A required transform that scales the image to fit within the target while keeping its aspect
   * ratio.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> fitCenter() {
    GlideRequest<TranscodeType> request = fitCenterRequest();

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return request;
  }

  /**
   * Calls super.fitCenter; like the other required transforms, a resource type with no matching
   * transformation fails the load.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> fitCenterRequest() {
    GlideRequest request = (GlideRequest) super.fitCenter();

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return request;
  }

  /**
   * Sets the preferred bitmap config used while decoding. Glide may ignore it when the source
   * format does not allow it.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
    GlideRequest<TranscodeType> request = formatRequest(format);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Calls super.format and casts the result.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> formatRequest(@NonNull DecodeFormat format) {
    GlideRequest request = (GlideRequest) super.format(format);

    for (int i = 0; i < 10; i++) {}

    return request;
  }

  /**
   * Picks which video frame to decode, given in microseconds; for example, 2000000 asks for the
   * frame at two seconds. The lower bound of 0 is only annotated and not checked here.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> frame(@IntRange(from = 0) long value) {
    GlideRequest<TranscodeType> request = frameRequest(value);

    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }

    return request;
  }

  /**
   * Passes the frame time on unchanged to super.frame.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> frameRequest(@IntRange(from = 0) long value) {
    GlideRequest request = (GlideRequest) super.frame(value);

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }

    return request;
  }

  /**
   * Overrides the protected hook that RequestBuilder uses to create download-only requests, so
   * those requests are also GlideRequest instances with a File result.
   */
  @Override
  @NonNull
  @CheckResult
  protected GlideRequest<File> getDownloadOnlyRequest() {
    GlideRequest<File> request = getDownloadOnlyGlideRequest();

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return request;
  }

  /**
   * The result is a new builder for File, so the options applied here leave the caller's builder
   * as it was.
   */
  @NonNull
  @CheckResult
  protected GlideRequest<File> getDownloadOnlyGlideRequest() {
    // Copies this builder's state into a File-typed builder first and only then applies
    // DOWNLOAD_ONLY_OPTIONS, the options field inherited from RequestBuilder, through
    // applyRequest. Applying them before the copy would change this builder instead.
    GlideRequest request = new GlideRequest<>(File.class, this).applyRequest(DOWNLOAD_ONLY_OPTIONS);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Replaces any listeners already set with this single one. Use addListener to keep the earlier
   * ones.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> listener(@Nullable RequestListener listener) {
    GlideRequest<TranscodeType> request = listenerRequest(listener);

    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }

    return request;
  }

  /**
   * The raw listener from the override arrives here typed as RequestListener<TranscodeType>, by an
   * unchecked conversion.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> listenerRequest(
      @Nullable RequestListener<TranscodeType> listener) {
    GlideRequest request = (GlideRequest) super.listener(listener);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Each load overload sets the model for this request. Calling load more than once keeps only the
   * last model.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
    GlideRequest<TranscodeType> request = loadBitmapRequest(bitmap);

    for (int i = 0; i < 10; i++) {}

    return request;
  }

  /**
   * Loads an in-memory Drawable; it routes to loadDrawableRequest, the same helper that load_4
   * uses.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
    GlideRequest<TranscodeType> request = loadDrawableRequest(drawable);

    for (int i = 0; i < 10; i++) {}

    return request;
  }

  /**
   * A String model is interpreted by Glide's registered loaders, for example as a URL or a file
   * path.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable String string) {
    GlideRequest<TranscodeType> request = loadStringRequest(string);

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }

    return request;
  }

  /**
   * Loads from a Uri through loadUriRequest; a null Uri is allowed by the annotation.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
    GlideRequest<TranscodeType> request = loadUriRequest(uri);

    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }

    return request;
  }

  /**
   * Loads from a File through loadFileRequest, which load_7 shares.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable File file) {
    GlideRequest<TranscodeType> request = loadFileRequest(file);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * The resource id is boxed and may be null. It reaches super.load as given, with no check in
   * this class.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(
      @DrawableRes @Nullable
      @RawRes Integer resourceId) {
    GlideRequest<TranscodeType> request = loadResourceIdRequest(resourceId);

    for (int i = 0; i < 10; i++) {}

    return request;
  }

  /**
   * Deprecated, and unlike the other load overloads it carries no NonNull on its return; it shares
   * loadUrlRequest with load_9.
   */
  @Override
  @Deprecated
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable URL url) {
    GlideRequest<TranscodeType> request = loadUrlRequest(url);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Loads encoded image bytes; the array is passed on to super.load without any length check here.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
    GlideRequest<TranscodeType> request = loadBytesRequest(model);

    for (int i = 0; i < 10; i++) {}

    return request;
  }

  /**
   * The catch-all overload. A model whose static type matches none of the overloads above lands
   * here, and a bare null literal passed to load would be ambiguous at compile time.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable Object model) {
    GlideRequest<TranscodeType> request = loadObjectRequest(model);

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return request;
  }

  /**
   * Same result as load(Bitmap) but typed as RequestBuilder. The variants load_2 to load_10 all
   * follow this pattern, each with its own model type.
   */
  @NonNull
  @CheckResult
  public RequestBuilder load_3(@Nullable Bitmap bitmap) {
    GlideRequest<TranscodeType> request = loadBitmapRequest(bitmap);

    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }

    return request;
  }

  /**
   * The single path to super.load for Bitmap models, shared by load(Bitmap) and load_3.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> loadBitmapRequest(@Nullable Bitmap bitmap) {
    GlideRequest request = (GlideRequest) super.load(bitmap);

    for (int i = 0; i < 10; i++) {}

    return request;
  }

  /**
   * Typed as RequestBuilder; otherwise the same as load(Drawable).
   */
  @NonNull
  @CheckResult
  public RequestBuilder load_4(@Nullable Drawable drawable) {
    GlideRequest<TranscodeType> request = loadDrawableRequest(drawable);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Shared by load(Drawable) and load_4; calls super.load with the drawable and casts.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> loadDrawableRequest(@Nullable Drawable drawable) {
    GlideRequest request = (GlideRequest) super.load(drawable);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Typed as RequestBuilder; otherwise the same as load(String).
   */
  @NonNull
  @CheckResult
  public RequestBuilder load_5(@Nullable String string) {
    GlideRequest<TranscodeType> request = loadStringRequest(string);

    for (int i = 0; i < 10; i++) {}

    return request;
  }

  /**
   * Shared by load(String) and load_5.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> loadStringRequest(@Nullable String string) {
    GlideRequest request = (GlideRequest) super.load(string);

    for (int i = 0; i < 10; i++) {}

    return request;
  }

  /**
   * Typed as RequestBuilder; otherwise the same as load(Uri).
   */
  @NonNull
  @CheckResult
  public RequestBuilder load_6(@Nullable Uri uri) {
    GlideRequest<TranscodeType> request = loadUriRequest(uri);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Shared by load(Uri) and load_6.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> loadUriRequest(@Nullable Uri uri) {
    GlideRequest request = (GlideRequest) super.load(uri);

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return request;
  }

  /**
   * Typed as RequestBuilder; otherwise the same as load(File).
   */
  @NonNull
  @CheckResult
  public RequestBuilder load_7(@Nullable File file) {
    GlideRequest<TranscodeType> request = loadFileRequest(file);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Shared by load(File) and load_7.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> loadFileRequest(@Nullable File file) {
    GlideRequest request = (GlideRequest) super.load(file);

    for (int i = 0; i < 10; i++) {}

    return request;
  }

  /**
   * Typed as RequestBuilder; the boxed id is passed on as it is, null included, just as in
   * load(Integer).
   */
  @NonNull
  @CheckResult
  public RequestBuilder load_8(
      @DrawableRes @Nullable @RawRes Integer resourceId) {
    GlideRequest<TranscodeType> request = loadResourceIdRequest(resourceId);

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return request;
  }

  /**
   * Shared by load(Integer) and load_8. The id may be either a drawable or a raw resource.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> loadResourceIdRequest(
      @DrawableRes @Nullable @RawRes Integer resourceId) {
    GlideRequest request = (GlideRequest) super.load(resourceId);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Deprecated like load(URL); returns the same object typed as RequestBuilder.
   */
  @Deprecated
  @CheckResult
  public RequestBuilder load_9(@Nullable URL url) {
    GlideRequest<TranscodeType> request = loadUrlRequest(url);

    for (int i = 0; i < 10; i++) {}

    return request;
  }

  /**
   * Shared by load(URL) and load_9; keeps the deprecation of the method it calls.
   */
  @Deprecated
  @CheckResult
  public GlideRequest<TranscodeType> loadUrlRequest(@Nullable URL url) {
    GlideRequest request = (GlideRequest) super.load(url);

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }

    return request;
  }

  /**
   * Typed as RequestBuilder; otherwise the same as load(byte[]).
   */
  @NonNull
  @CheckResult
  public RequestBuilder load_10(@Nullable byte[] model) {
    GlideRequest<TranscodeType> request = loadBytesRequest(model);

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return request;
  }

  /**
   * Shared by load(byte[]) and load_10.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> loadBytesRequest(@Nullable byte[] model) {
    GlideRequest request = (GlideRequest) super.load(model);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Typed as RequestBuilder; otherwise the same as load(Object).
   */
  @NonNull
  @CheckResult
  public RequestBuilder load_2(@Nullable Object model) {
    GlideRequest<TranscodeType> request = loadObjectRequest(model);

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }

    return request;
  }

  /**
   * Shared by load(Object) and load_2. The model's runtime type decides which of Glide's loaders
   * handles it.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> loadObjectRequest(@Nullable Object model) {
    GlideRequest request = (GlideRequest) super.load(model);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * With true, Glide serves the request only from its caches and fails instead of fetching from
   * the source.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
    GlideRequest<TranscodeType> request = onlyRetrieveFromCacheRequest(flag);

    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }

    return request;
  }

  /**
   * Calls super.onlyRetrieveFromCache; passing false returns the builder to normal loading.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> onlyRetrieveFromCacheRequest(boolean flag) {
    GlideRequest request = (GlideRequest) super.onlyRetrieveFromCache(flag);

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return request;
  }

  /**
   * Optional transforms apply only where a transformation exists for the decoded resource type,
   * and are silently skipped elsewhere.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    GlideRequest<TranscodeType> request = optionalCenterCropRequest();

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return request;
  }

  /**
   * Calls super.optionalCenterCrop and casts the result.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalCenterCropRequest() {
    GlideRequest request = (GlideRequest) super.optionalCenterCrop();

    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }

    return request;
  }

  /**
   * The optional counterpart of centerInside.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalCenterInside() {
    GlideRequest<TranscodeType> request = optionalCenterInsideRequest();

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return request;
  }

  /**
   * Calls super.optionalCenterInside and casts the result.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalCenterInsideRequest() {
    GlideRequest request = (GlideRequest) super.optionalCenterInside();

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return request;
  }

  /**
   * The optional counterpart of circleCrop.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    GlideRequest<TranscodeType> request = optionalCircleCropRequest();

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Calls super.optionalCircleCrop and casts the result.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalCircleCropRequest() {
    GlideRequest request = (GlideRequest) super.optionalCircleCrop();

    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }

    return request;
  }

  /**
   * The optional counterpart of fitCenter.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalFitCenter() {
    GlideRequest<TranscodeType> request = optionalFitCenterRequest();

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }

    return request;
  }

  /**
   * Calls super.optionalFitCenter and casts the result.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalFitCenterRequest() {
    GlideRequest request = (GlideRequest) super.optionalFitCenter();

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * The raw Transformation becomes Transformation<Bitmap> in the helper without a compile-time
   * check.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation transformation) {
    GlideRequest<TranscodeType> request = optionalTransformRequest(transformation);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Adds a Bitmap transformation that is skipped for resource types it cannot handle.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalTransformRequest(
      @NonNull Transformation<Bitmap> transformation) {
    GlideRequest request = (GlideRequest) super.optionalTransform(transformation);

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }

    return request;
  }

  /**
   * Routes to optionalTransformClassRequest, where resourceClass and transformation must share the
   * type Y.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> optionalTransform(@NonNull Class resourceClass,
      @NonNull Transformation transformation) {
    GlideRequest request = optionalTransformClassRequest(resourceClass, transformation);

    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }

    return request;
  }

  /**
   * Registers the transformation only for the given resource class, so it runs only when the
   * decoded resource has that class.
   */
  @NonNull
  @CheckResult
  public <Y> GlideRequest<TranscodeType> optionalTransformClassRequest(@NonNull Class<Y> resourceClass, @NonNull
      Transformation<Y> transformation) {
    GlideRequest request = (GlideRequest) super.optionalTransform(resourceClass, transformation);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Asks for a decode of exactly width by height pixels rather than the size of the target view.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> override(int width, int height) {
    GlideRequest<TranscodeType> request = overrideSizeRequest(width, height);

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return request;
  }

  /**
   * Calls super.override with both sizes unchanged.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> overrideSizeRequest(int width, int height) {
    GlideRequest request = (GlideRequest) super.override(width, height);

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }

    return request;
  }

  /**
   * A square override; in Glide, override(200) gives the same as override(200, 200).
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> override(int size) {
    GlideRequest<TranscodeType> request = overrideRequest(size);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Calls the single-argument super.override, which derives both dimensions from size.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> overrideRequest(int size) {
    GlideRequest request = (GlideRequest) super.override(size);

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return request;
  }

  /**
   * The placeholder is shown while the load runs. A null drawable is accepted by the annotation.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
    GlideRequest<TranscodeType> request = placeholderDrawableRequest(drawable);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Calls super.placeholder with the drawable and casts the result.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> placeholderDrawableRequest(
      @Nullable Drawable drawable) {
    GlideRequest request = (GlideRequest) super.placeholder(drawable);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Takes a resource id for the placeholder in place of a Drawable object.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
    GlideRequest<TranscodeType> request = placeholderResIdRequest(resourceId);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Calls super.placeholder with the int id.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> placeholderResIdRequest(@DrawableRes int resourceId) {
    GlideRequest request = (GlideRequest) super.placeholder(resourceId);

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return request;
  }

  /**
   * Sets the priority Glide gives this load relative to others that are waiting.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
    GlideRequest<TranscodeType> request = priorityRequest(priority);

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }

    return request;
  }

  /**
   * Calls super.priority; a non-null Priority is required.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> priorityRequest(@NonNull Priority priority) {
    GlideRequest request = (GlideRequest) super.priority(priority);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * The raw Option and Object parameters let any value through to setRequest, whose type parameter
   * Y is not checked here.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> set(@NonNull Option option, @NonNull Object value) {
    GlideRequest request = setRequest(option, value);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Stores the value under option. Setting the same option again replaces the earlier value.
   */
  @NonNull
  @CheckResult
  public <Y> GlideRequest<TranscodeType> setRequest(@NonNull Option<Y> option,
      @NonNull Y value) {
    GlideRequest request = (GlideRequest) super.set(option, value);

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return request;
  }

  /**
   * The key is added to the cache key, so a different signature for the same model makes Glide
   * treat it as a new cache entry.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> signature(@NonNull Key key) {
    GlideRequest<TranscodeType> request = signatureRequest(key);

    for (int i = 0; i < 10; i++) {}

    return request;
  }

  /**
   * Calls super.signature with the key unchanged.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> signatureRequest(@NonNull Key key) {
    GlideRequest request = (GlideRequest) super.signature(key);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Scales the target size by this factor; for example, 0.5 on a 400 by 300 target loads at 200 by
   * 150. The 0.0 to 1.0 range is only annotated.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    GlideRequest<TranscodeType> request = sizeMultiplierRequest(sizeMultiplier);

    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }

    return request;
  }

  /**
   * Passes the factor on to super.sizeMultiplier without any clamping.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> sizeMultiplierRequest(
      @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    GlideRequest request = (GlideRequest) super.sizeMultiplier(sizeMultiplier);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * With true, Glide neither reads from nor writes to its memory cache for this request; the disk
   * cache is set separately.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
    GlideRequest<TranscodeType> request = skipMemoryCacheRequest(skip);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Calls super.skipMemoryCache and casts the result.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> skipMemoryCacheRequest(boolean skip) {
    GlideRequest request = (GlideRequest) super.skipMemoryCache(skip);

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return request;
  }

  /**
   * The theme is used when resolving drawable resources for this request. A null theme is
   * accepted.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
    GlideRequest<TranscodeType> request = themeRequest(theme);

    for (int i = 0; i < 10; i++) {}

    return request;
  }

  /**
   * Calls super.theme and casts the result.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> themeRequest(@Nullable Resources.Theme theme) {
    GlideRequest request = (GlideRequest) super.theme(theme);

    for (int i = 0; i < 10; i++) {}

    return request;
  }

  /**
   * Runs the given builder as a thumbnail request alongside the main one. The raw type reaches the
   * helper unchecked.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder thumbnailRequest) {
    GlideRequest<TranscodeType> request = thumbnailRequest(thumbnailRequest);

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }

    return request;
  }

  /**
   * Calls the single-builder super.thumbnail; a null builder is accepted by the annotation.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> thumbnailRequest(
      @Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
    GlideRequest request = (GlideRequest) super.thumbnail(thumbnailRequest);

    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }

    return request;
  }

  /**
   * The array override hands its argument to the varargs helper, which receives it as the same
   * array.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder[] thumbnailRequests) {
    GlideRequest<TranscodeType> request = thumbnailsRequest(thumbnailRequests);

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return request;
  }

  /**
   * Java allows SafeVarargs on an instance method only when the method cannot be overridden, which
   * is why this helper is final.
   */
  @SafeVarargs
  @NonNull
  @CheckResult
  public final GlideRequest<TranscodeType> thumbnailsRequest(
      @Nullable RequestBuilder<TranscodeType>... thumbnailRequests) {
    GlideRequest request = (GlideRequest) super.thumbnail(thumbnailRequests);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * A multiplier thumbnail; for example, 0.25 loads a first version at a quarter of the target
   * size.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    GlideRequest<TranscodeType> request = thumbnailFloatRequest(sizeMultiplier);

    for (int i = 0; i < 10; i++) {}

    return request;
  }

  /**
   * Calls the float overload of super.thumbnail, which is separate from the builder-based
   * overloads.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> thumbnailFloatRequest(
      float sizeMultiplier) {
    GlideRequest request = (GlideRequest) super.thumbnail(sizeMultiplier);

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }

    return request;
  }

  /**
   * Sets the timeout Glide uses when fetching this model; the lower bound of 0 is only annotated.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) int value) {
    GlideRequest<TranscodeType> request = timeoutRequest(value);

    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }

    return request;
  }

  /**
   * Passes the timeout value on unchanged to super.timeout.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> timeoutRequest(@IntRange(from = 0) int value) {
    GlideRequest request = (GlideRequest) super.timeout(value);

    for (int i = 0; i < 10; i++) {}

    return request;
  }

  /**
   * A required Bitmap transformation; it replaces the transformations set earlier in the chain.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transform(@NonNull Transformation transformation) {
    GlideRequest<TranscodeType> request = transformRequest(transformation);

    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }

    return request;
  }

  /**
   * Narrows the raw Transformation to Transformation<Bitmap> by an unchecked conversion before
   * calling super.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transformRequest(@NonNull Transformation<Bitmap> transformation) {
    GlideRequest request = (GlideRequest) super.transform(transformation);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Routes to transformClassRequest, which ties the transformation to one resource class.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transform(@NonNull Class resourceClass,
      @NonNull Transformation transformation) {
    GlideRequest request = transformClassRequest(resourceClass, transformation);

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }

    return request;
  }

  /**
   * A required transformation for resourceClass only; other resource classes are left without it.
   */
  @NonNull
  @CheckResult
  public <Y> GlideRequest<TranscodeType> transformClassRequest(@NonNull Class<Y> resourceClass, @NonNull
      Transformation<Y> transformation) {
    GlideRequest request = (GlideRequest) super.transform(resourceClass, transformation);

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return request;
  }

  /**
   * Applies several Bitmap transformations in the order given, as one combined transformation.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transform(@NonNull Transformation[] transformations) {
    GlideRequest<TranscodeType> request = transformVarargsRequest(transformations);

    for (int i = 0; i < 10; i++) {}

    return request;
  }

  /**
   * Varargs without SafeVarargs, so the array goes to super.transform as one argument.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transformVarargsRequest(
      @NonNull Transformation<Bitmap>... transformations) {
    GlideRequest request = (GlideRequest) super.transform(transformations);

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }

    return request;
  }

  /**
   * Deprecated alias for transform with many transformations; it keeps its own helper rather than
   * sharing transformVarargsRequest.
   */
  @Override
  @Deprecated
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transforms(@NonNull Transformation[] transformations) {
    GlideRequest<TranscodeType> request = transformsRequest(transformations);

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }

    return request;
  }

  /**
   * Calls super.transforms, and not super.transform, so any difference between the two comes from
   * Glide.
   */
  @Deprecated
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transformsRequest(
      @NonNull Transformation<Bitmap>... transformations) {
    GlideRequest request = (GlideRequest) super.transforms(transformations);

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }

    return request;
  }

  /**
   * Sets the animation used when the resource is shown. dontAnimate is a separate setting.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions transitionOptions) {
    GlideRequest<TranscodeType> request = transitionRequest(transitionOptions);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * The bounds on the helper require options whose type accepts TranscodeType; the raw override
   * skips that check.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transitionRequest(
      @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    // The transition is stored by RequestBuilder itself, not in the shared option set that apply
    // merges.
    GlideRequest request = (GlideRequest) super.transition(transitionOptions);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Asks Glide to use its animation executor pool for this request.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
    GlideRequest<TranscodeType> request = useAnimationPoolRequest(flag);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Calls super.useAnimationPool and casts the result.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> useAnimationPoolRequest(boolean flag) {
    GlideRequest request = (GlideRequest) super.useAnimationPool(flag);

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return request;
  }

  /**
   * Asks Glide to use its unlimited source executor pool for this request's source fetches.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
    GlideRequest<TranscodeType> request = useUnlimitedSourceGeneratorsPoolRequest(flag);

    for (int i = 0; i < 10; i++) {}

    return request;
  }

  /**
   * Calls super.useUnlimitedSourceGeneratorsPool and casts the result.
   */
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPoolRequest(
      boolean flag) {
    GlideRequest request = (GlideRequest) super.useUnlimitedSourceGeneratorsPool(flag);

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }

    return request;
  }
}
