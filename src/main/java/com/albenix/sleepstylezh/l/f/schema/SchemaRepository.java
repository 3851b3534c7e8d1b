/*
 * Stores and retrieves schema XML for a device. It names the file with SchemaFileNamer and
 * delegates the I/O to FileStorage, so load and save for the same DeviceInfo resolve to the same
 * file.
 */
package com.albenix.sleepstylezh.l.f.schema;

import android.text.TextUtils;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.sleepstylezh.l.f.filestore.FileStorage;
import com.albenix.smarttalk.device.DeviceInfo;
import com.google.common.base.Preconditions;

public class SchemaRepository {
    private final FileStorage fileStore;
    private final SchemaFileNamer fileNamer;

    public SchemaRepository(FileStorage fileStore, SchemaFileNamer fileNamer) {
        this.fileStore = fileStore;
        this.fileNamer = fileNamer;
    }

    public ListenableFuture<String> load(DeviceInfo deviceInfo) {
        String fileName = this.fileNamer.fileNameFor(deviceInfo);
        // If nothing has been saved for this device yet, the failure comes through the returned
        // future, not from this call.
        return this.fileStore.read(fileName);
    }

    public ListenableFuture<Void> save(DeviceInfo deviceInfo, String xml) {
        // TextUtils.isEmpty is true for both null and an empty string, so either one is rejected
        // with IllegalArgumentException before any file is touched.
        Preconditions.checkArgument(!TextUtils.isEmpty(xml));
        String fileName = this.fileNamer.fileNameFor(deviceInfo);
        // getBytes encodes with the platform default charset. This matches the default-charset
        // decoding used by FileStorageImpl.read.
        return this.fileStore.write(fileName, xml.getBytes());
    }
}
