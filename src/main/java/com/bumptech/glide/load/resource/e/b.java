package com.bumptech.glide.load.resource.e;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Wraps a Bitmap resource as a BitmapDrawable using the given Resources.
 */
public class b implements ResourceTranscoder<Bitmap, BitmapDrawable>
{
    private final Resources aym;

    public b(final Resources resources) {
        // Null Resources are rejected here at construction, not later during transcoding.
        this.aym = Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource<BitmapDrawable> transcode(final Resource<Bitmap> toTranscode, final com.bumptech.glide.load.Options options) {
        return LazyBitmapDrawableResource.obtain(this.aym, toTranscode);
    }
}
