package com.bumptech.glide.load.resource.e;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of transcoders keyed by source and target class. Every method is synchronized, so
 * registration and lookup can happen on different threads.
 */
public class f
{
    private final List<a<?, ?>> aAc;

    public f() {
        this.aAc = new ArrayList<a<?, ?>>();
    }

    public synchronized <Z, R> void b(final Class<Z> decodedClass, final Class<R> transcodedClass, final ResourceTranscoder<Z, R> transcoder) {
        // Entries keep registration order and are never deduplicated. Lookup takes the first
        // match, so earlier registrations win.
        this.aAc.add(new a<Z, R>(decodedClass, transcodedClass, transcoder));
    }

    public synchronized <Z, R> ResourceTranscoder<Z, R> c(final Class<Z> decodedClass, final Class<R> transcodedClass) {
        // If the decoded class already is the target type, the shared pass-through transcoder is
        // returned and the registry is skipped.
        if (transcodedClass.isAssignableFrom(decodedClass)) {
            return (ResourceTranscoder<Z, R>)g.ur();
        }
        for (final a<?, ?> entry : this.aAc) {
            if (entry.b(decodedClass, transcodedClass)) {
                return (ResourceTranscoder<Z, R>)entry.auR;
            }
        }
        // Finding no match is an error here, whereas d returns an empty list instead.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + decodedClass + " to " + transcodedClass);
    }

    public synchronized <Z, R> List<Class<R>> d(final Class<Z> resourceClass, final Class<R> transcodeClass) {
        final List<Class<R>> transcodeClasses = new ArrayList<Class<R>>();
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            transcodeClasses.add(transcodeClass);
            return transcodeClasses;
        }
        for (final a<?, ?> entry : this.aAc) {
            if (entry.b(resourceClass, transcodeClass)) {
                // One entry is added per matching registration, so the list can contain the same
                // class several times.
                transcodeClasses.add(transcodeClass);
            }
        }
        return transcodeClasses;
    }

    private static final class a<Z, R>
    {
        private final Class<Z> aAd;
        private final Class<R> aAe;
        final ResourceTranscoder<Z, R> auR;

        a(final Class<Z> sourceClass, final Class<R> targetClass, final ResourceTranscoder<Z, R> transcoder) {
            this.aAd = sourceClass;
            this.aAe = targetClass;
            this.auR = transcoder;
        }

        public boolean b(final Class<?> dataClass, final Class<?> resourceClass) {
            // Matches when the requested source is a subtype of the registered source and the
            // registered target is a subtype of the requested target.
            return this.aAd.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.aAe);
        }
    }
}
