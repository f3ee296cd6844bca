package com.bumptech.glide.load.resource.e;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Pass-through transcoder that returns its input unchanged. One shared instance serves every type.
 */
public class g<Z> implements ResourceTranscoder<Z, Z>
{
    private static final g<?> aAf;

    static {
        aAf = new g();
    }

    public static <Z> ResourceTranscoder<Z, Z> ur() {
        // This cast works for any Z because the instance holds no type-specific state.
        return (ResourceTranscoder<Z, Z>)g.aAf;
    }

    @Override
    public Resource<Z> transcode(final Resource<Z> toTranscode, final com.bumptech.glide.load.Options options) {
        return toTranscode;
    }
}
