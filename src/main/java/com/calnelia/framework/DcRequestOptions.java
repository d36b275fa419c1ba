package com.calnelia.framework;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;

import com.bumptech.glide.d.b.h_2;
import com.bumptech.glide.d.b_2;
import com.bumptech.glide.d.j;
import com.bumptech.glide.d.n;
import com.bumptech.glide.h.f_2;
import com.bumptech.glide.i_2;

public final class DcRequestOptions extends f_2 implements Cloneable {
    // Shared instances, created on first use
    private static DcRequestOptions centerCropCache;
    private static DcRequestOptions fitCenterCache;
    private static DcRequestOptions centerInsideCache;
    private static DcRequestOptions circleCropCache;
    private static DcRequestOptions noTransformCache;
    private static DcRequestOptions noAnimationCache;

    @CheckResult
    @Override
    public f_2 a(Resources.Theme theme) {
        return applyThemeSelf(theme);
    }

    @CheckResult
    @Override
    public f_2 a(f_2 other) {
        return applyOptionsSelf(other);
    }

    @CheckResult
    @Override
    public f_2 a(Class resourceClass, n transformation) {
        return setTransformationSelf(resourceClass, transformation);
    }

    @CheckResult
    @Override
    @SafeVarargs
    public final f_2 a(n... transformations) {
        return setTransformationsSelf(transformations);
    }

    @CheckResult
    @Override
    public f_2 b(float sizeMultiplier) {
        return setSizeMultiplierSelf(sizeMultiplier);
    }

    @CheckResult
    @Override
    public f_2 b(int width, int height) {
        return overrideSizeSelf(width, height);
    }

    @CheckResult
    @Override
    public f_2 b(long duration) {
        return setDurationSelf(duration);
    }

    @CheckResult
    @Override
    public f_2 b(Bitmap.CompressFormat compressFormat) {
        return setCompressFormatSelf(compressFormat);
    }

    @CheckResult
    @Override
    public f_2 b(h_2 strategy) {
        return setDiskCacheStrategySelf(strategy);
    }

    @CheckResult
    @Override
    public f_2 b(b_2 format) {
        return setDecodeFormatSelf(format);
    }

    @CheckResult
    @Override
    public f_2 b(com.bumptech.glide.d.d.a.n decodeOption) {
        return setDecodeOptionSelf(decodeOption);
    }

    @CheckResult
    @Override
    public f_2 b(com.bumptech.glide.d.h_2 strategy) {
        return setDownsampleStrategySelf(strategy);
    }

    @CheckResult
    @Override
    public f_2 b(j key, Object value) {
        return setOptionSelf(key, value);
    }

    @CheckResult
    @Override
    public f_2 b(n transformation) {
        return setBitmapTransformationSelf(transformation);
    }

    @CheckResult
    @Override
    public f_2 b(i_2 priority) {
        return setPrioritySelf(priority);
    }

    @CheckResult
    @Override
    public f_2 b(Class resourceClass) {
        return setResourceClassSelf(resourceClass);
    }

    @CheckResult
    @Override
    public f_2 b(Class resourceClass, n transformation) {
        return setTransformationPairSelf(resourceClass, transformation);
    }

    @CheckResult
    @Override
    public f_2 b(boolean useAnimation) {
        return setUseAnimationSelf(useAnimation);
    }

    @CheckResult
    @Override
    public f_2 c(Drawable drawable) {
        return setPlaceholderSelf(drawable);
    }

    @CheckResult
    @Override
    public f_2 c(n transformation) {
        return setFallbackTransformSelf(transformation);
    }

    @CheckResult
    @Override
    public f_2 c(boolean onlyRetrieveFromCache) {
        return setOnlyRetrieveFromCacheSelf(onlyRetrieveFromCache);
    }

    @CheckResult
    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneSelf();
    }

    @CheckResult
    @Override
    public f_2 d(Drawable drawable) {
        return setFallbackSelf(drawable);
    }

    @CheckResult
    @Override
    public f_2 d(boolean skip) {
        return setSkipMemoryCacheSelf(skip);
    }

    @CheckResult
    @Override
    public f_2 e(Drawable drawable) {
        return setErrorSelf(drawable);
    }

    @CheckResult
    @Override
    public f_2 f(int resourceId) {
        return setPlaceholderResIdSelf(resourceId);
    }

    @CheckResult
    @Override
    public f_2 g() {
        return cloneSelf();
    }

    @CheckResult
    @Override
    public f_2 g(int resourceId) {
        return setErrorResIdSelf(resourceId);
    }

    @CheckResult
    @Override
    public f_2 h(int resourceId) {
        return setTimeoutResIdSelf(resourceId);
    }

    @CheckResult
    @Override
    public f_2 i(int width) {
        return setOverrideWidthSelf(width);
    }

    @CheckResult
    @Override
    public f_2 j(int height) {
        return setOverrideHeightSelf(height);
    }

    @CheckResult
    @Override
    public f_2 k() {
        return dontAnimateSelf();
    }

    @CheckResult
    @Override
    public f_2 k(int retVal) {
        return setRetryCountSelf(retVal);
    }

    @CheckResult
    @Override
    public f_2 l() {
        return dontTransformSelf();
    }

    @CheckResult
    @Override
    public f_2 m() {
        return setCenterCropSelf();
    }

    @CheckResult
    @Override
    public f_2 n() {
        return setFitCenterSelf();
    }

    @CheckResult
    @Override
    public f_2 o() {
        return setCenterInsideSelf();
    }

    @CheckResult
    @Override
    public f_2 p() {
        return circleCropSelf();
    }

    @CheckResult
    @Override
    public f_2 q() {
        return noTransformSelf();
    }

    @CheckResult
    @Override
    public f_2 r() {
        return noAnimationSelf();
    }

    @CheckResult
    @Override
    public f_2 s() {
        return skipMemoryCacheSelf();
    }

    @CheckResult
    @Override
    public f_2 t() {
        return setOnlyCacheOnlySelf();
    }

    @CheckResult
    @Override
    public f_2 u() {
        return dontTransformCopySelf();
    }

    @Override
    public f_2 v() {
        return lockedOptionSelf();
    }

    @Override
    public f_2 w() {
        return unlockedOptionSelf();
    }

    @CheckResult
    public static DcRequestOptions sizeMultiplier(float sizeMultiplier) {
        return new DcRequestOptions().setSizeMultiplierSelf(sizeMultiplier);
    }

    @CheckResult
    public static DcRequestOptions diskCacheStrategy(h_2 diskCacheStrategy) {
        return new DcRequestOptions().setDiskCacheStrategySelf(diskCacheStrategy);
    }

    @CheckResult
    public static DcRequestOptions priority(i_2 priority) {
        return new DcRequestOptions().setPrioritySelf(priority);
    }

    @CheckResult
    public static DcRequestOptions placeholder(Drawable placeholder) {
        return new DcRequestOptions().setPlaceholderSelf(placeholder);
    }

    @CheckResult
    public static DcRequestOptions placeholder(int resourceId) {
        return new DcRequestOptions().setPlaceholderResIdSelf(resourceId);
    }

    @CheckResult
    public static DcRequestOptions error(Drawable errorDrawable) {
        return new DcRequestOptions().setErrorSelf(errorDrawable);
    }

    @CheckResult
    public static DcRequestOptions timeoutResId(int resourceId) {
        return new DcRequestOptions().setTimeoutResIdSelf(resourceId);
    }

    @CheckResult
    public static DcRequestOptions skipMemoryCache(boolean skip) {
        return new DcRequestOptions().setSkipMemoryCacheSelf(skip);
    }

    @CheckResult
    public static DcRequestOptions overrideSize(int width, int height) {
        return new DcRequestOptions().overrideSizeSelf(width, height);
    }

    @CheckResult
    public static DcRequestOptions overrideWidth(int width) {
        return new DcRequestOptions().setOverrideWidthSelf(width);
    }

    @CheckResult
    public static DcRequestOptions downsampleStrategy(com.bumptech.glide.d.h_2 strategy) {
        return new DcRequestOptions().setDownsampleStrategySelf(strategy);
    }

    @CheckResult
    public static DcRequestOptions getCenterCropCache() {
        if (centerCropCache == null) {
            centerCropCache = new DcRequestOptions()
                    .setCenterInsideSelf()
                    .unlockedOptionSelf();
        }
        return centerCropCache;
    }

    @CheckResult
    public static DcRequestOptions getFitCenterCache() {
        if (fitCenterCache == null) {
            fitCenterCache = new DcRequestOptions()
                    .noTransformSelf()
                    .unlockedOptionSelf();
        }
        return fitCenterCache;
    }

    @CheckResult
    public static DcRequestOptions getCenterInsideCache() {
        if (centerInsideCache == null) {
            centerInsideCache = new DcRequestOptions()
                    .setCenterCropSelf()
                    .unlockedOptionSelf();
        }
        return centerInsideCache;
    }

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
    public static DcRequestOptions bitmapTransform(n<Bitmap> transformation) {
        return new DcRequestOptions().setBitmapTransformationSelf(transformation);
    }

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
    public static <T> DcRequestOptions option(j<T> option, T value) {
        return new DcRequestOptions().setOptionSelf(option, value);
    }

    @CheckResult
    public static DcRequestOptions resourceClass(Class<?> resourceClass) {
        return new DcRequestOptions().setResourceClassSelf(resourceClass);
    }

    @CheckResult
    public static DcRequestOptions decodeFormat(b_2 format) {
        return new DcRequestOptions().setDecodeFormatSelf(format);
    }

    @CheckResult
    public static DcRequestOptions duration(long duration) {
        return new DcRequestOptions().setDurationSelf(duration);
    }

    @CheckResult
    public static DcRequestOptions decodeOption(com.bumptech.glide.d.d.a.n option) {
        return new DcRequestOptions().setDecodeOptionSelf(option);
    }

    @CheckResult
    public static DcRequestOptions retryCount(int retVal) {
        return new DcRequestOptions().setRetryCountSelf(retVal);
    }

    @CheckResult
    public static DcRequestOptions overrideHeight(int height) {
        return new DcRequestOptions().setOverrideHeightSelf(height);
    }

    @CheckResult
    public static DcRequestOptions compressFormat(Bitmap.CompressFormat compressFormat) {
        return new DcRequestOptions().setCompressFormatSelf(compressFormat);
    }

    @CheckResult
    public static DcRequestOptions getNoAnimationCache() {
        if (noAnimationCache == null) {
            noAnimationCache = new DcRequestOptions()
                    .dontTransformCopySelf()
                    .unlockedOptionSelf();
        }
        return noAnimationCache;
    }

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
    public final DcRequestOptions setDiskCacheStrategySelf(h_2 
                                                            diskCacheStrategy) {
        return (DcRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    public final DcRequestOptions setPrioritySelf(i_2 priority) {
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

    @CheckResult
    public final DcRequestOptions setErrorResIdSelf(int resourceId) {
        return (DcRequestOptions) super.fallback(resourceId);
    }

    @CheckResult
    public final DcRequestOptions setErrorSelf(Drawable errorDrawable) {
        return (DcRequestOptions) super.error(errorDrawable);
    }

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

    @CheckResult
    public final DcRequestOptions setDownsampleStrategySelf(com.bumptech.glide.d.h_2 
                                                                      strategy) {
        return (DcRequestOptions) super.signature(strategy);
    }

    @CheckResult
    public final DcRequestOptions cloneSelf() {
        return (DcRequestOptions) super.clone();
    }

    @CheckResult
    public final <T> DcRequestOptions setOptionSelf(j<T> option, T value) {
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

    @CheckResult
    public final DcRequestOptions setOverrideHeightSelf(int height) {
        return (DcRequestOptions) super.encodeQuality(height);
    }

    @CheckResult
    public final DcRequestOptions setDurationSelf(long duration) {
        return (DcRequestOptions) super.frame(duration);
    }

    @CheckResult
    public final DcRequestOptions setDecodeFormatSelf(b_2 format) {
        return (DcRequestOptions) super.format(format);
    }

    @CheckResult
    public final DcRequestOptions dontAnimateSelf() {
        return (DcRequestOptions) super.disallowHardwareConfig();
    }

    @CheckResult
    public final DcRequestOptions setDecodeOptionSelf(com.bumptech.glide.d.d.a.n decodeOption) {
        return (DcRequestOptions) super.downsample(decodeOption);
    }

    @CheckResult
    public final DcRequestOptions setRetryCountSelf(int retVal) {
        return (DcRequestOptions) super.timeout(retVal);
    }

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
    public final DcRequestOptions setBitmapTransformationSelf(n<Bitmap> transformation) {
        return (DcRequestOptions) super.transform(transformation);
    }

    @CheckResult
    @SafeVarargs
    public final DcRequestOptions setTransformationsSelf(n<Bitmap>... transformations) {
        return (DcRequestOptions) super.transforms(transformations);
    }

    @CheckResult
    public final DcRequestOptions setFallbackTransformSelf(n<Bitmap> transformation) {
        return (DcRequestOptions) super.optionalTransform(transformation);
    }

    @CheckResult
    public final <T> DcRequestOptions setTransformationSelf(Class<T> resourceClass,
                                                                   n<T> transformation) {
        return (DcRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @CheckResult
    public final <T> DcRequestOptions setTransformationPairSelf(Class<T> resourceClass,
                                                                       n<T> transformation) {
        return (DcRequestOptions) super.transform(resourceClass, transformation);
    }

    @CheckResult
    public final DcRequestOptions setOnlyCacheOnlySelf() {
        return (DcRequestOptions) super.dontTransform();
    }

    @CheckResult
    public final DcRequestOptions dontTransformCopySelf() {
        return (DcRequestOptions) super.dontAnimate();
    }

    @CheckResult
    public final DcRequestOptions applyOptionsSelf(f_2 options) {
        return (DcRequestOptions) super.apply(options);
    }

    public final DcRequestOptions lockedOptionSelf() {
        return (DcRequestOptions) super.lock();
    }

    public final DcRequestOptions unlockedOptionSelf() {
        return (DcRequestOptions) super.autoClone();
    }
}
