package com.bumptech.glide.load.resource.e;

import com.bumptech.glide.g.a_2;
import com.bumptech.glide.load.engine.t;

import java.nio.ByteBuffer;

/**
 * Builds the byte result from the resource's ByteBuffer through a_2.f. The input resource is not
 * recycled here.
 */
public class d implements e<com.bumptech.glide.load.resource.d.c, byte[]>
{
    @Override
    public t<byte[]> a(final t<com.bumptech.glide.load.resource.d.c> toTranscode, final com.bumptech.glide.load.f options) {
        final com.bumptech.glide.load.resource.d.c gifData = toTranscode.get();
        final ByteBuffer byteBuffer = gifData.getBuffer();
        return new com.bumptech.glide.load.resource.a.b(a_2.f(byteBuffer));
    }
}
