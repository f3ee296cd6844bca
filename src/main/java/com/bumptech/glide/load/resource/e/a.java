package com.bumptech.glide.load.resource.e;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.ByteArrayOutputStream;

/**
 * Transcodes a decoded Bitmap into compressed bytes. The default constructor uses JPEG at quality
 * 100.
 */
public class a implements ResourceTranscoder<Bitmap, byte[]>
{
    private final int quality;
    private final Bitmap.CompressFormat azZ;

    public a() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public a(final Bitmap.CompressFormat compressFormat, final int quality) {
        this.azZ = compressFormat;
        this.quality = quality;
    }

    @Override
    public Resource<byte[]> transcode(final Resource<Bitmap> toTranscode, final com.bumptech.glide.load.Options options) {
        final ByteArrayOutputStream os = new ByteArrayOutputStream();
        toTranscode.get().compress(this.azZ, this.quality, os);
        // The input resource is recycled once its pixels are compressed, so callers must not use
        // it after this returns.
        toTranscode.recycle();
        return new com.bumptech.glide.load.resource.bytes.BytesResource(os.toByteArray());
    }
}
