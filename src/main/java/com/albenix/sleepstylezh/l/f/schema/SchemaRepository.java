package com.albenix.sleepstylezh.l.f.schema;

import android.text.TextUtils;

import c.c.b.b.a.t;

import com.albenix.sleepstylezh.l.f.filestore.FileStorage;
import com.albenix.smarttalk.device.DeviceInfo;
import com.google.common.base.j_2;

public class SchemaRepository {
    private final FileStorage fileStore;
    private final SchemaFileNamer fileNamer;

    public SchemaRepository(FileStorage fileStore, SchemaFileNamer fileNamer) {
        this.fileStore = fileStore;
        this.fileNamer = fileNamer;
    }

    public t<String> load(DeviceInfo deviceInfo) {
        String fileName = this.fileNamer.fileNameFor(deviceInfo);
        // Uses the same name as save, so only a schema saved for this exact family, model and
        // version is found.
        return this.fileStore.read(fileName);
    }

    public t<Void> save(DeviceInfo deviceInfo, String xml) {
        // TextUtils.isEmpty is true for both null and "".
        j_2.d(!TextUtils.isEmpty(xml));
        String fileName = this.fileNamer.fileNameFor(deviceInfo);
        // getBytes uses the platform default charset, matching how read decodes.
        return this.fileStore.write(fileName, xml.getBytes());
    }
}
