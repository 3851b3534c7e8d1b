/*
 * Static setters that write CachedDataUploader's package-private dependency fields directly, which
 * works because they share its package. DaggerUploadComponent calls them during injection, before
 * the uploader's constructor builds its upload function from uploadApi and deviceManager.
 */
package com.albenix.sleepstylezh.sync.metrics.cloud.upload;

import app.accessory.Closer;

import com.albenix.sleepstylezh.l.f.prefs.KeyValueStore;
import com.albenix.sleepstylezh.services.ServiceScheduler;
import com.albenix.smarttalk.device.DeviceHolderSource;

public final class UploaderFieldSetter {
  public static void setCloser(CachedDataUploader instance, Closer closer) {
    instance.closer = closer;
  }

  public static void setPreferences(CachedDataUploader instance, KeyValueStore preferences) {
    instance.preferences = preferences;
  }

  public static void setCachedDataSource(CachedDataUploader instance, CachedDataSource cachedDataSource) {
    instance.cachedDataSource = cachedDataSource;
  }

  public static void setServiceHelper(CachedDataUploader instance, ServiceScheduler serviceHelper) {
    instance.serviceHelper = serviceHelper;
  }

  public static void setDeviceManager(CachedDataUploader instance, DeviceHolderSource deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void setUploadApi(CachedDataUploader instance, UploadApi uploadApi) {
    instance.uploadApi = uploadApi;
  }
}
