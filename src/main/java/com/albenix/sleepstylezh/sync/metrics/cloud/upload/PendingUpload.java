package com.albenix.sleepstylezh.sync.metrics.cloud.upload;

import com.albenix.smarttalk.device2.UploadItem;
import com.albenix.smarttalk.b.ExportMode;

/**
 * A wrapper around a cached file which contains an extra field for the file's name in storage.
 */
public class PendingUpload extends UploadItem {

    /**
     * Name in cache storage, distinct from the item name. The marker saves it so the next run can
     * find its place in the batch.
     */
    private final String fileName;

    public PendingUpload(ExportMode target, String name, byte[] payload, String fileName) {
        super(target, name, payload);
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
