/*
 * Supplies the UploadFileManager with a new summary, detailed and combined export mode instance
 * each time it is called.
 */
package com.albenix.sleepstylezh.sync.metrics.cloud.upload;

import com.albenix.smarttalk.b.CombinedExportMode;
import com.albenix.smarttalk.b.DetailedExportMode;
import com.albenix.smarttalk.b.SummaryExportMode;

public abstract class UploadModule {

    static UploadFileManager createFileManager() {
        return new UploadFileManager(new SummaryExportMode(), new DetailedExportMode(), new CombinedExportMode());
    }
}
