/*
 * Codec factory that adds one device-info schema on top of the five base schemas.
 */
package com.albenix.smarttalk.a;

import android.content.res.Resources;

import com.albenix.sleepstylezh.R;

public class DeviceInfoCodecFactory extends AbstractCodecFactory {

    public DeviceInfoCodecFactory(Resources resources, javax.inject.Provider<Codec> codecProvider) {
        super(resources, codecProvider);
    }

    @Override
    public Codec createCodec() {
        Codec codec = super.createCodec();
        // Loaded last, because super.createCodec has already added the five base schemas before
        // this line runs.
        codec.addSchema(readRawSchema(R.raw.icon2_device_info_schema, resources));
        return codec;
    }
}
