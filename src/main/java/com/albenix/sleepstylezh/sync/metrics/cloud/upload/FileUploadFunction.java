/*
 * Uploads one cached file. It sends the file's payload to the connected device, converts the
 * device's XML reply to JSON, and posts that JSON to the upload API when it contains sessions. The
 * returned future yields the same PendingUpload, so later steps such as UploadedMarker can read
 * its file name.
 */
package com.albenix.sleepstylezh.sync.metrics.cloud.upload;

import android.util.Log;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.smarttalk.device.DeviceSession;

import com.google.common.base.Function;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * Adds the cached file to the cloud file store
 */
public class FileUploadFunction implements AsyncFunction<PendingUpload, PendingUpload> {

    private static final String TAG = "g";

    private final UploadApi uploadApi;
    private final DeviceHolderSource deviceManager;
    private final UploadPayloadHelper jsonBuilder;

    public FileUploadFunction(UploadApi uploadApi, DeviceHolderSource deviceManager, UploadPayloadHelper jsonBuilder) {
        this.uploadApi = uploadApi;
        this.deviceManager = deviceManager;
        this.jsonBuilder = jsonBuilder;
    }

    @Override
    public ListenableFuture<PendingUpload> apply(final PendingUpload pendingDownload) throws Exception {
        // Exceptions thrown here fail the future returned by transformAsync rather than reaching
        // the caller.
        if (pendingDownload == null) {
            throw new Exception("No CachedSmartTalkDownload");
        }
        if (!deviceManager.getDeviceOptional().isPresent()) {
            throw new Exception("Device not connected");
        }
        // The device is looked up again rather than reused from the check above, and it must be a
        // DeviceSession or the cast fails.
        DeviceSession device = (DeviceSession) deviceManager.getDeviceOptional().get();

        final String fileName = pendingDownload.getFileName();
        Log.d(TAG, "fileName: " + fileName);

        // This device call blocks the thread running the function, which under the direct executor
        // is the thread that completed the previous step.
        String xml = device.write(pendingDownload.getPayload());
        Log.d(TAG, "xml: " + xml);
        JSONObject payload = jsonBuilder.parseXmlToJson(xml);
        Log.d(TAG, "json: " + payload.toString());
        if (jsonBuilder.hasSessions(payload)) {
            String token = jsonBuilder.getAuthHeader(payload);
            ListenableFuture<ResponseBody> task = uploadApi.uploadFile(token, RequestBody.create(MediaType.get("application/json"), payload.toString()));
            return Futures.transform(task, new Function<ResponseBody, PendingUpload>() {
                @Override
                public PendingUpload apply(ResponseBody response) {
                    return pendingDownload;
                }
            }, MoreExecutors.directExecutor());
        } else {
            // Files without sessions are not posted but still succeed, so the marker records them
            // as uploaded.
            Log.d(TAG, "Skip empty session file");
            return Futures.immediateFuture(pendingDownload);
        }
    }
}
