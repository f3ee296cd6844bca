package com.bumptech.glide.load.resource.e;

import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.nio.ByteBuffer;

/**
 * Builds the byte result from the resource's ByteBuffer through ByteBufferUtil.toBytes. The input
 * resource is not recycled here.
 */
public class d implements ResourceTranscoder<com.bumptech.glide.load.resource.gif.GifDrawable, byte[]>
{
    @Override
    public Resource<byte[]> transcode(final Resource<com.bumptech.glide.load.resource.gif.GifDrawable> toTranscode, final com.bumptech.glide.load.Options options) {
        final com.bumptech.glide.load.resource.gif.GifDrawable gifData = toTranscode.get();
        final ByteBuffer byteBuffer = gifData.getBuffer();
        return new com.bumptech.glide.load.resource.bytes.BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
