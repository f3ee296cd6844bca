package com.bumptech.glide.load.resource.e;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Turns a Drawable into bytes based on its runtime type. Each supported type goes to its own
 * transcoder.
 */
public final class c implements ResourceTranscoder<Drawable, byte[]>
{
    private final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool aqM;
    private final ResourceTranscoder<Bitmap, byte[]> aAa;
    private final ResourceTranscoder<com.bumptech.glide.load.resource.gif.GifDrawable, byte[]> aAb;

    @Override
    public Resource<byte[]> transcode(final Resource<Drawable> toTranscode, final com.bumptech.glide.load.Options options) {
        final Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // Only the bitmap inside the drawable is passed on, wrapped through the pool. The
            // original Drawable resource is not handed to the bitmap transcoder.
            return this.aAa.transcode(com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(((BitmapDrawable)drawable).getBitmap(), this.aqM), options);
        }
        if (drawable instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
            return this.aAb.transcode(j(toTranscode), options);
        }
        // Any other Drawable type gives null rather than an exception, so callers must handle a
        // null result.
        return null;
    }

    public c(final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, final ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder, final ResourceTranscoder<com.bumptech.glide.load.resource.gif.GifDrawable, byte[]> gifDrawableBytesTranscoder) {
        this.aqM = bitmapPool;
        this.aAa = bitmapBytesTranscoder;
        this.aAb = gifDrawableBytesTranscoder;
    }

    private static Resource<com.bumptech.glide.load.resource.gif.GifDrawable> j(final Resource<Drawable> toTranscode) {
        // This is an unchecked cast. It holds only because the caller has already checked the held
        // Drawable with instanceof.
        return (Resource<com.bumptech.glide.load.resource.gif.GifDrawable>)(Resource)toTranscode;
    }
}
