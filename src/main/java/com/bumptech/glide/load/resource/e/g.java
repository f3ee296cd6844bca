package com.bumptech.glide.load.resource.e;

import com.bumptech.glide.load.engine.t;

/**
 * Pass-through transcoder that returns its input unchanged. One shared instance serves every type.
 */
public class g<Z> implements e<Z, Z>
{
    private static final g<?> aAf;

    static {
        aAf = new g();
    }

    public static <Z> e<Z, Z> ur() {
        // This cast works for any Z because the instance holds no type-specific state.
        return (e<Z, Z>)g.aAf;
    }

    @Override
    public t<Z> a(final t<Z> toTranscode, final com.bumptech.glide.load.f options) {
        return toTranscode;
    }
}
