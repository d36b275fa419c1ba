/*
 * Typed subclass of Glide's RequestOptions whose public API mirrors the base class. Each
 * overridden option method forwards to a final helper ending in Self. Each helper calls one
 * superclass method and casts the result back to DcRequestOptions, so chains built from the
 * helpers keep this type. Static factories start a new instance and apply one helper. Six getters
 * build shared instances on first use and mark them with autoClone, so later changes go to a copy.
 * What a helper does is set by the superclass method it calls, not by its name.
 */
package com.calnelia.framework;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;

public final class DcRequestOptions extends RequestOptions implements Cloneable {
    // Shared instances, created on first use
    private static DcRequestOptions centerCropCache;
    /**
     * Each cache field is filled by its getter on the first call and then returned as is. A null
     * field only means that getter has not run yet.
     */
    private static DcRequestOptions fitCenterCache;
    private static DcRequestOptions centerInsideCache;
    private static DcRequestOptions circleCropCache;
    private static DcRequestOptions noTransformCache;
    private static DcRequestOptions noAnimationCache;

    /**
     * The overrides below only forward. Each calls a helper whose body invokes the superclass
     * method of the same name, so behaviour matches RequestOptions even where the helper's name
     * points elsewhere.
     */
    @CheckResult
    @Override
    public RequestOptions theme(Resources.Theme theme) {
        return applyThemeSelf(theme);
    }

    /**
     * Merges the options set on other into this instance through super.apply. The result is this
     * instance or, once autoClone is on, a changed copy.
     */
    @CheckResult
    @Override
    public RequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> other) {
        return applyOptionsSelf(other);
    }

    @CheckResult
    @Override
    public RequestOptions optionalTransform(Class resourceClass, Transformation transformation) {
        return setTransformationSelf(resourceClass, transformation);
    }

    @CheckResult
    @Override
    @SafeVarargs
    public final RequestOptions transforms(Transformation... transformations) {
        return setTransformationsSelf(transformations);
    }

    @CheckResult
    @Override
    public RequestOptions sizeMultiplier(float sizeMultiplier) {
        return setSizeMultiplierSelf(sizeMultiplier);
    }

    @CheckResult
    @Override
    public RequestOptions override(int width, int height) {
        return overrideSizeSelf(width, height);
    }

    @CheckResult
    @Override
    public RequestOptions frame(long duration) {
        return setDurationSelf(duration);
    }

    @CheckResult
    @Override
    public RequestOptions encodeFormat(Bitmap.CompressFormat compressFormat) {
        return setCompressFormatSelf(compressFormat);
    }

    @CheckResult
    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return setDiskCacheStrategySelf(strategy);
    }

    @CheckResult
    @Override
    public RequestOptions format(DecodeFormat format) {
        return setDecodeFormatSelf(format);
    }

    @CheckResult
    @Override
    public RequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy decodeOption) {
        return setDecodeOptionSelf(decodeOption);
    }

    /**
     * setDownsampleStrategySelf calls super.signature, so this key becomes the cache signature,
     * not a downsample strategy.
     */
    @CheckResult
    @Override
    public RequestOptions signature(com.bumptech.glide.load.Key strategy) {
        return setDownsampleStrategySelf(strategy);
    }

    @CheckResult
    @Override
    public RequestOptions set(Option key, Object value) {
        return setOptionSelf(key, value);
    }

    @CheckResult
    @Override
    public RequestOptions transform(Transformation transformation) {
        return setBitmapTransformationSelf(transformation);
    }

    @CheckResult
    @Override
    public RequestOptions priority(Priority priority) {
        return setPrioritySelf(priority);
    }

    @CheckResult
    @Override
    public RequestOptions decode(Class resourceClass) {
        return setResourceClassSelf(resourceClass);
    }

    @CheckResult
    @Override
    public RequestOptions transform(Class resourceClass, Transformation transformation) {
        return setTransformationPairSelf(resourceClass, transformation);
    }

    /**
     * Goes through setUseAnimationSelf, but the flag reaches
     * super.useUnlimitedSourceGeneratorsPool and selects Glide's unlimited source executor; it has
     * nothing to do with animation.
     */
    @CheckResult
    @Override
    public RequestOptions useUnlimitedSourceGeneratorsPool(boolean useAnimation) {
        return setUseAnimationSelf(useAnimation);
    }

    @CheckResult
    @Override
    public RequestOptions placeholder(Drawable drawable) {
        return setPlaceholderSelf(drawable);
    }

    @CheckResult
    @Override
    public RequestOptions optionalTransform(Transformation transformation) {
        return setFallbackTransformSelf(transformation);
    }

    @CheckResult
    @Override
    public RequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return setOnlyRetrieveFromCacheSelf(onlyRetrieveFromCache);
    }

    @CheckResult
    @Override
    public RequestOptions fallback(Drawable drawable) {
        return setFallbackSelf(drawable);
    }

    @CheckResult
    @Override
    public RequestOptions skipMemoryCache(boolean skip) {
        return setSkipMemoryCacheSelf(skip);
    }

    @CheckResult
    @Override
    public RequestOptions error(Drawable drawable) {
        return setErrorSelf(drawable);
    }

    @CheckResult
    @Override
    public RequestOptions placeholder(int resourceId) {
        return setPlaceholderResIdSelf(resourceId);
    }

    /**
     * Returns the copy made by super.clone, cast to this class in cloneSelf. Later changes made on
     * the copy leave this instance untouched.
     */
    @CheckResult
    @Override
    public RequestOptions clone() {
        return cloneSelf();
    }

    @CheckResult
    @Override
    public RequestOptions fallback(int resourceId) {
        // setErrorResIdSelf calls super.fallback, so this resource is the fallback image, not the
        // error image.
        return setErrorResIdSelf(resourceId);
    }

    @CheckResult
    @Override
    public RequestOptions error(int resourceId) {
        // setTimeoutResIdSelf calls super.error with this id, so it sets the error image; no
        // timeout is involved.
        return setTimeoutResIdSelf(resourceId);
    }

    @CheckResult
    @Override
    public RequestOptions override(int width) {
        // The one-argument super.override used by setOverrideWidthSelf applies the value to both
        // width and height. For example, 200 requests a 200 by 200 target.
        return setOverrideWidthSelf(width);
    }

    @CheckResult
    @Override
    public RequestOptions encodeQuality(int height) {
        // setOverrideHeightSelf calls super.encodeQuality, so the int is an encode quality, not a
        // height.
        return setOverrideHeightSelf(height);
    }

    @CheckResult
    @Override
    public RequestOptions disallowHardwareConfig() {
        // dontAnimateSelf calls super.disallowHardwareConfig; animation settings are not touched.
        return dontAnimateSelf();
    }

    @CheckResult
    @Override
    public RequestOptions timeout(int retVal) {
        // setRetryCountSelf calls super.timeout, so the value is a timeout in milliseconds, not a
        // retry count.
        return setRetryCountSelf(retVal);
    }

    /**
     * Each method here reaches its own superclass method through a helper with another name.
     * optionalCenterCrop, optionalFitCenter, optionalCenterInside and optionalCircleCrop use
     * dontTransformSelf, setFitCenterSelf, circleCropSelf and noAnimationSelf. centerCrop,
     * fitCenter, centerInside and circleCrop use setCenterCropSelf, setCenterInsideSelf,
     * noTransformSelf and skipMemoryCacheSelf. dontTransform and dontAnimate use
     * setOnlyCacheOnlySelf and dontTransformCopySelf.
     */
    @CheckResult
    @Override
    public RequestOptions optionalCenterCrop() {
        return dontTransformSelf();
    }

    @CheckResult
    @Override
    public RequestOptions centerCrop() {
        return setCenterCropSelf();
    }

    @CheckResult
    @Override
    public RequestOptions optionalFitCenter() {
        return setFitCenterSelf();
    }

    @CheckResult
    @Override
    public RequestOptions fitCenter() {
        return setCenterInsideSelf();
    }

    @CheckResult
    @Override
    public RequestOptions optionalCenterInside() {
        return circleCropSelf();
    }

    @CheckResult
    @Override
    public RequestOptions centerInside() {
        return noTransformSelf();
    }

    @CheckResult
    @Override
    public RequestOptions optionalCircleCrop() {
        return noAnimationSelf();
    }

    @CheckResult
    @Override
    public RequestOptions circleCrop() {
        return skipMemoryCacheSelf();
    }

    @CheckResult
    @Override
    public RequestOptions dontTransform() {
        return setOnlyCacheOnlySelf();
    }

    @CheckResult
    @Override
    public RequestOptions dontAnimate() {
        return dontTransformCopySelf();
    }

    /**
     * lock and autoClone both guard an instance against change. lock makes later option calls
     * fail, while autoClone makes them work on a copy.
     */
    @Override
    public RequestOptions lock() {
        return lockedOptionSelf();
    }

    @Override
    public RequestOptions autoClone() {
        return unlockedOptionSelf();
    }

    /**
     * Each static factory creates a new, unlocked instance and applies one option, so results
     * share nothing and can be chained further.
     */
    @CheckResult
    public static DcRequestOptions sizeMultiplierOf(float sizeMultiplier) {
        return new DcRequestOptions().setSizeMultiplierSelf(sizeMultiplier);
    }

    @CheckResult
    public static DcRequestOptions diskCacheStrategyOf(DiskCacheStrategy diskCacheStrategy) {
        return new DcRequestOptions().setDiskCacheStrategySelf(diskCacheStrategy);
    }

    @CheckResult
    public static DcRequestOptions priorityOf(Priority priority) {
        return new DcRequestOptions().setPrioritySelf(priority);
    }

    @CheckResult
    public static DcRequestOptions placeholderOf(Drawable placeholder) {
        return new DcRequestOptions().setPlaceholderSelf(placeholder);
    }

    @CheckResult
    public static DcRequestOptions placeholderOf(int resourceId) {
        return new DcRequestOptions().setPlaceholderResIdSelf(resourceId);
    }

    @CheckResult
    public static DcRequestOptions errorOf(Drawable errorDrawable) {
        return new DcRequestOptions().setErrorSelf(errorDrawable);
    }

    /**
     * The helper calls super.error, so the resource is used as the error image.
     */
    @CheckResult
    public static DcRequestOptions timeoutResId(int resourceId) {
        return new DcRequestOptions().setTimeoutResIdSelf(resourceId);
    }

    @CheckResult
    public static DcRequestOptions skipMemoryCacheOf(boolean skip) {
        return new DcRequestOptions().setSkipMemoryCacheSelf(skip);
    }

    @CheckResult
    public static DcRequestOptions overrideSize(int width, int height) {
        return new DcRequestOptions().overrideSizeSelf(width, height);
    }

    /**
     * Width and height both take this value through the one-argument super.override.
     */
    @CheckResult
    public static DcRequestOptions overrideWidth(int width) {
        return new DcRequestOptions().setOverrideWidthSelf(width);
    }

    /**
     * The helper calls super.signature, so the key becomes the cache signature.
     */
    @CheckResult
    public static DcRequestOptions downsampleStrategy(com.bumptech.glide.load.Key strategy) {
        return new DcRequestOptions().setDownsampleStrategySelf(strategy);
    }

    /**
     * Built once, on the first call, then returned unchanged. setCenterInsideSelf calls
     * super.fitCenter, so this shared instance fit-centers. Because of autoClone, a caller that
     * chains another option gets a modified copy, and the shared instance keeps only that one
     * transform.
     */
    @CheckResult
    public static DcRequestOptions getCenterCropCache() {
        if (centerCropCache == null) {
            centerCropCache = new DcRequestOptions()
                    .setCenterInsideSelf()
                    .unlockedOptionSelf();
        }
        return centerCropCache;
    }

    /**
     * Lazily built like the other caches; noTransformSelf calls super.centerInside, so this
     * instance center-insides.
     */
    @CheckResult
    public static DcRequestOptions getFitCenterCache() {
        if (fitCenterCache == null) {
            fitCenterCache = new DcRequestOptions()
                    .noTransformSelf()
                    .unlockedOptionSelf();
        }
        return fitCenterCache;
    }

    /**
     * Lazily built; setCenterCropSelf calls super.centerCrop, so this instance center-crops.
     */
    @CheckResult
    public static DcRequestOptions getCenterInsideCache() {
        if (centerInsideCache == null) {
            centerInsideCache = new DcRequestOptions()
                    .setCenterCropSelf()
                    .unlockedOptionSelf();
        }
        return centerInsideCache;
    }

    /**
     * Lazily built; skipMemoryCacheSelf calls super.circleCrop, so this instance circle-crops and
     * leaves memory caching as is.
     */
    @CheckResult
    public static DcRequestOptions getCircleCropCache() {
        if (circleCropCache == null) {
            circleCropCache = new DcRequestOptions()
                    .skipMemoryCacheSelf()
                    .unlockedOptionSelf();
        }
        return circleCropCache;
    }

    @CheckResult
    public static DcRequestOptions bitmapTransform(Transformation<Bitmap> transformation) {
        return new DcRequestOptions().setBitmapTransformationSelf(transformation);
    }

    /**
     * Lazily built; setOnlyCacheOnlySelf calls super.dontTransform, so this instance removes
     * transformations.
     */
    @CheckResult
    public static DcRequestOptions getNoTransformCache() {
        if (noTransformCache == null) {
            noTransformCache = new DcRequestOptions()
                    .setOnlyCacheOnlySelf()
                    .unlockedOptionSelf();
        }
        return noTransformCache;
    }

    @CheckResult
    public static <T> DcRequestOptions option(Option<T> option, T value) {
        return new DcRequestOptions().setOptionSelf(option, value);
    }

    @CheckResult
    public static DcRequestOptions resourceClass(Class<?> resourceClass) {
        return new DcRequestOptions().setResourceClassSelf(resourceClass);
    }

    @CheckResult
    public static DcRequestOptions decodeFormat(DecodeFormat format) {
        return new DcRequestOptions().setDecodeFormatSelf(format);
    }

    @CheckResult
    public static DcRequestOptions duration(long duration) {
        return new DcRequestOptions().setDurationSelf(duration);
    }

    @CheckResult
    public static DcRequestOptions decodeOption(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy option) {
        return new DcRequestOptions().setDecodeOptionSelf(option);
    }

    /**
     * The helper calls super.timeout, so the value is a timeout in milliseconds.
     */
    @CheckResult
    public static DcRequestOptions retryCount(int retVal) {
        return new DcRequestOptions().setRetryCountSelf(retVal);
    }

    /**
     * The helper calls super.encodeQuality, so the value is an encode quality.
     */
    @CheckResult
    public static DcRequestOptions overrideHeight(int height) {
        return new DcRequestOptions().setOverrideHeightSelf(height);
    }

    @CheckResult
    public static DcRequestOptions compressFormat(Bitmap.CompressFormat compressFormat) {
        return new DcRequestOptions().setCompressFormatSelf(compressFormat);
    }

    /**
     * Lazily built; dontTransformCopySelf calls super.dontAnimate, so this instance turns off
     * animations.
     */
    @CheckResult
    public static DcRequestOptions getNoAnimationCache() {
        if (noAnimationCache == null) {
            noAnimationCache = new DcRequestOptions()
                    .dontTransformCopySelf()
                    .unlockedOptionSelf();
        }
        return noAnimationCache;
    }

    /**
     * These final helpers are the only calls into the superclass. Each cast succeeds only while
     * the superclass returns this object or a copy with the same runtime class.
     */
    @CheckResult
    public final DcRequestOptions setSizeMultiplierSelf(float sizeMultiplier) {
        return (DcRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    public final DcRequestOptions setUseAnimationSelf(boolean useAnimation) {
        return (DcRequestOptions) super.useUnlimitedSourceGeneratorsPool(useAnimation);
    }

    @CheckResult
    public final DcRequestOptions setOnlyRetrieveFromCacheSelf(boolean onlyRetrieveFromCache) {
        return (DcRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @CheckResult
    public final DcRequestOptions setDiskCacheStrategySelf(DiskCacheStrategy
                                                            diskCacheStrategy) {
        return (DcRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    public final DcRequestOptions setPrioritySelf(Priority priority) {
        return (DcRequestOptions) super.priority(priority);
    }

    @CheckResult
    public final DcRequestOptions setPlaceholderSelf(Drawable placeholder) {
        return (DcRequestOptions) super.placeholder(placeholder);
    }

    @CheckResult
    public final DcRequestOptions setPlaceholderResIdSelf(int resourceId) {
        return (DcRequestOptions) super.placeholder(resourceId);
    }

    @CheckResult
    public final DcRequestOptions setFallbackSelf(Drawable fallbackDrawable) {
        return (DcRequestOptions) super.fallback(fallbackDrawable);
    }

    /**
     * Calls super.fallback, so the resource is the fallback image that Glide shows for a null
     * model.
     */
    @CheckResult
    public final DcRequestOptions setErrorResIdSelf(int resourceId) {
        return (DcRequestOptions) super.fallback(resourceId);
    }

    @CheckResult
    public final DcRequestOptions setErrorSelf(Drawable errorDrawable) {
        return (DcRequestOptions) super.error(errorDrawable);
    }

    /**
     * Calls super.error, so the resource is the error image.
     */
    @CheckResult
    public final DcRequestOptions setTimeoutResIdSelf(int resourceId) {
        return (DcRequestOptions) super.error(resourceId);
    }

    @CheckResult
    public final DcRequestOptions applyThemeSelf(Resources.Theme theme) {
        return (DcRequestOptions) super.theme(theme);
    }

    @CheckResult
    public final DcRequestOptions setSkipMemoryCacheSelf(boolean skip) {
        return (DcRequestOptions) super.skipMemoryCache(skip);
    }

    @CheckResult
    public final DcRequestOptions overrideSizeSelf(int width, int height) {
        return (DcRequestOptions) super.override(width, height);
    }

    @CheckResult
    public final DcRequestOptions setOverrideWidthSelf(int width) {
        return (DcRequestOptions) super.override(width);
    }

    /**
     * Calls super.signature, so the key is the cache signature.
     */
    @CheckResult
    public final DcRequestOptions setDownsampleStrategySelf(com.bumptech.glide.load.Key 
                                                                      strategy) {
        return (DcRequestOptions) super.signature(strategy);
    }

    @CheckResult
    public final DcRequestOptions cloneSelf() {
        return (DcRequestOptions) super.clone();
    }

    @CheckResult
    public final <T> DcRequestOptions setOptionSelf(Option<T> option, T value) {
        return (DcRequestOptions) super.set(option, value);
    }

    @CheckResult
    public final DcRequestOptions setResourceClassSelf(Class<?> resourceClass) {
        return (DcRequestOptions) super.decode(resourceClass);
    }

    @CheckResult
    public final DcRequestOptions setCompressFormatSelf(Bitmap.CompressFormat compressFormat) {
        return (DcRequestOptions) super.encodeFormat(compressFormat);
    }

    /**
     * Calls super.encodeQuality; the int is a quality value.
     */
    @CheckResult
    public final DcRequestOptions setOverrideHeightSelf(int height) {
        return (DcRequestOptions) super.encodeQuality(height);
    }

    @CheckResult
    public final DcRequestOptions setDurationSelf(long duration) {
        return (DcRequestOptions) super.frame(duration);
    }

    @CheckResult
    public final DcRequestOptions setDecodeFormatSelf(DecodeFormat format) {
        return (DcRequestOptions) super.format(format);
    }

    /**
     * Calls super.disallowHardwareConfig.
     */
    @CheckResult
    public final DcRequestOptions dontAnimateSelf() {
        return (DcRequestOptions) super.disallowHardwareConfig();
    }

    @CheckResult
    public final DcRequestOptions setDecodeOptionSelf(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy decodeOption) {
        return (DcRequestOptions) super.downsample(decodeOption);
    }

    /**
     * Calls super.timeout; the int is milliseconds.
     */
    @CheckResult
    public final DcRequestOptions setRetryCountSelf(int retVal) {
        return (DcRequestOptions) super.timeout(retVal);
    }

    /**
     * This run of helpers maps to optionalCenterCrop, centerCrop, optionalFitCenter, fitCenter,
     * optionalCenterInside, centerInside, optionalCircleCrop and circleCrop, in that order. Read
     * the super call rather than the helper's name.
     */
    @CheckResult
    public final DcRequestOptions dontTransformSelf() {
        return (DcRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult
    public final DcRequestOptions setCenterCropSelf() {
        return (DcRequestOptions) super.centerCrop();
    }

    @CheckResult
    public final DcRequestOptions setFitCenterSelf() {
        return (DcRequestOptions) super.optionalFitCenter();
    }

    @CheckResult
    public final DcRequestOptions setCenterInsideSelf() {
        return (DcRequestOptions) super.fitCenter();
    }

    @CheckResult
    public final DcRequestOptions circleCropSelf() {
        return (DcRequestOptions) super.optionalCenterInside();
    }

    @CheckResult
    public final DcRequestOptions noTransformSelf() {
        return (DcRequestOptions) super.centerInside();
    }

    @CheckResult
    public final DcRequestOptions noAnimationSelf() {
        return (DcRequestOptions) super.optionalCircleCrop();
    }

    @CheckResult
    public final DcRequestOptions skipMemoryCacheSelf() {
        return (DcRequestOptions) super.circleCrop();
    }

    @CheckResult
    public final DcRequestOptions setBitmapTransformationSelf(Transformation<Bitmap> transformation) {
        return (DcRequestOptions) super.transform(transformation);
    }

    @CheckResult
    @SafeVarargs
    public final DcRequestOptions setTransformationsSelf(Transformation<Bitmap>... transformations) {
        return (DcRequestOptions) super.transforms(transformations);
    }

    @CheckResult
    public final DcRequestOptions setFallbackTransformSelf(Transformation<Bitmap> transformation) {
        return (DcRequestOptions) super.optionalTransform(transformation);
    }

    @CheckResult
    public final <T> DcRequestOptions setTransformationSelf(Class<T> resourceClass,
                                                                   Transformation<T> transformation) {
        return (DcRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @CheckResult
    public final <T> DcRequestOptions setTransformationPairSelf(Class<T> resourceClass,
                                                                       Transformation<T> transformation) {
        return (DcRequestOptions) super.transform(resourceClass, transformation);
    }

    /**
     * Calls super.dontTransform, which removes transformations; it has no effect on caching.
     */
    @CheckResult
    public final DcRequestOptions setOnlyCacheOnlySelf() {
        return (DcRequestOptions) super.dontTransform();
    }

    /**
     * Calls super.dontAnimate.
     */
    @CheckResult
    public final DcRequestOptions dontTransformCopySelf() {
        return (DcRequestOptions) super.dontAnimate();
    }

    @CheckResult
    public final DcRequestOptions applyOptionsSelf(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (DcRequestOptions) super.apply(options);
    }

    /**
     * Locks this instance through super.lock. After that, Glide rejects option changes on it with
     * an exception, so callers must clone first.
     */
    public final DcRequestOptions lockedOptionSelf() {
        return (DcRequestOptions) super.lock();
    }

    /**
     * Unlike lock, autoClone lets later option calls go ahead on a fresh copy. This keeps the six
     * shared cache instances fixed.
     */
    public final DcRequestOptions unlockedOptionSelf() {
        return (DcRequestOptions) super.autoClone();
    }
}
