package com.bumptech.glide.load.resource.e;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.g.i;
import com.bumptech.glide.load.engine.t;
import com.bumptech.glide.load.resource.bitmap.p;

/**
 * Wraps a Bitmap resource as a BitmapDrawable using the given Resources.
 */
public class b implements e<Bitmap, BitmapDrawable>
{
    private final Resources aym;

    public b(final Resources resources) {
        // Null Resources are rejected here at construction, not later during transcoding.
        this.aym = i.checkNotNull(resources);
    }

    @Override
    public t<BitmapDrawable> a(final t<Bitmap> toTranscode, final com.bumptech.glide.load.f options) {
        return p.a(this.aym, toTranscode);
    }
}
