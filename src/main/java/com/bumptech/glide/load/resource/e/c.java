package com.bumptech.glide.load.resource.e;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.t;

/**
 * Turns a Drawable into bytes based on its runtime type. Each supported type goes to its own
 * transcoder.
 */
public final class c implements e<Drawable, byte[]>
{
    private final com.bumptech.glide.load.engine.a.e aqM;
    private final e<Bitmap, byte[]> aAa;
    private final e<com.bumptech.glide.load.resource.d.c, byte[]> aAb;

    @Override
    public t<byte[]> a(final t<Drawable> toTranscode, final com.bumptech.glide.load.f options) {
        final Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // Only the bitmap inside the drawable is passed on, wrapped through the pool. The
            // original Drawable resource is not handed to the bitmap transcoder.
            return this.aAa.a(com.bumptech.glide.load.resource.bitmap.d.a(((BitmapDrawable)drawable).getBitmap(), this.aqM), options);
        }
        if (drawable instanceof com.bumptech.glide.load.resource.d.c) {
            return this.aAb.a(j(toTranscode), options);
        }
        // Any other Drawable type gives null rather than an exception, so callers must handle a
        // null result.
        return null;
    }

    public c(final com.bumptech.glide.load.engine.a.e bitmapPool, final e<Bitmap, byte[]> bitmapBytesTranscoder, final e<com.bumptech.glide.load.resource.d.c, byte[]> gifDrawableBytesTranscoder) {
        this.aqM = bitmapPool;
        this.aAa = bitmapBytesTranscoder;
        this.aAb = gifDrawableBytesTranscoder;
    }

    private static t<com.bumptech.glide.load.resource.d.c> j(final t<Drawable> toTranscode) {
        // This is an unchecked cast. It holds only because the caller has already checked the held
        // Drawable with instanceof.
        return (t<com.bumptech.glide.load.resource.d.c>)(t)toTranscode;
    }
}
