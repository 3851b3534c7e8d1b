/*
 * Builds codecs by taking a fresh instance from the injected provider and loading it with schemas
 * read as text from raw resources. Subclasses can call this createCodec first and then add more
 * schemas, as the device-info factory does. The codec returned is owned by the caller, who must
 * close it.
 */
package com.albenix.smarttalk.a;

import android.content.res.Resources;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.l.f.resource.ResourceUtils;

public abstract class AbstractCodecFactory implements CodecSource {

    Resources resources;
    javax.inject.Provider<Codec> codecProvider;

    public AbstractCodecFactory(Resources resources,
                         javax.inject.Provider<Codec> codecProvider) {
        this.resources = resources;

        this.codecProvider = codecProvider;
    }

    @Override
    public Codec createCodec() {
        Codec codec = codecProvider.get();
        // Five schemas are loaded in this fixed order; each addSchema call needs a codec that has
        // not been closed.
        codec.addSchema(readRawSchema(R.raw.commandschema, resources));
        codec.addSchema(readRawSchema(R.raw.eventschema, resources));
        codec.addSchema(readRawSchema(R.raw.discoveryschema, resources));
        codec.addSchema(readRawSchema(R.raw.commandresponseschema, resources));
        codec.addSchema(readRawSchema(R.raw.statuseventschema, resources));
        return codec;
    }

    /**
     * Final, so subclasses read their extra schemas through the same resource path as the base
     * set.
     */
    final String readRawSchema(int resourceId, Resources resources) {
        return ResourceUtils.readRaw(resources, resourceId);
    }
}
