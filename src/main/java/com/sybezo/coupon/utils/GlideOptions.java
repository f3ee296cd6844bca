package com.sybezo.coupon.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions子类，各方法返回GlideOptions以便链式调用
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * Each override only narrows the return type to GlideOptions, so call chains keep the
     * subclass. The casts assume the superclass hands back a GlideOptions.
     */
    @Override
    public final GlideOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final GlideOptions decode(Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    public final GlideOptions a(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.a(transformation);
    }

    @Override
    public final GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    @SafeVarargs
    public final GlideOptions transforms(Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.transforms(transformations);
    }

    @Override
    public final GlideOptions aM(boolean flag) {
        return (GlideOptions) super.aM(flag);
    }

    @Override
    public final GlideOptions aN(boolean flag) {
        return (GlideOptions) super.aN(flag);
    }

    @Override
    public final GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public final <T> GlideOptions set(Option<T> option, T value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public final GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final GlideOptions b(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.b(transformation);
    }

    @Override
    public final GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public final GlideOptions apply(RequestOptions options) {
        return (GlideOptions) super.apply(options);
    }

    /**
     * clone() returns whatever uL() returns, narrowed through the override below.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return uL();
    }

    /**
     * eX is what the banner loaders call with their default image resource, so they get
     * GlideOptions back for chaining.
     */
    @Override
    public final GlideOptions eX(int resourceId) {
        return (GlideOptions) super.eX(resourceId);
    }

    @Override
    public final GlideOptions eY(int resourceId) {
        return (GlideOptions) super.eY(resourceId);
    }

    @Override
    public final GlideOptions signature(Key key) {
        return (GlideOptions) super.signature(key);
    }

    @Override
    public final GlideOptions uL() {
        return (GlideOptions) super.uL();
    }

    @Override
    public final GlideOptions uO() {
        return (GlideOptions) super.uO();
    }

    @Override
    public final GlideOptions uP() {
        return (GlideOptions) super.uP();
    }

    @Override
    public final GlideOptions uQ() {
        return (GlideOptions) super.uQ();
    }

    @Override
    public final GlideOptions uR() {
        return (GlideOptions) super.uR();
    }

    @Override
    public final GlideOptions uS() {
        return (GlideOptions) super.uS();
    }

    @Override
    public final GlideOptions uT() {
        return (GlideOptions) super.uT();
    }
}
