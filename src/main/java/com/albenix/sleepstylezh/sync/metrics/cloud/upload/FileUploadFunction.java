package com.albenix.sleepstylezh.sync.metrics.cloud.upload;

import android.util.Log;

import c.c.b.b.a.g_2;
import c.c.b.b.a.o;
import c.c.b.b.a.t;

import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.smarttalk.device.DeviceSession;

import com.google.common.base.Function;

import h.c0;
import h.e0;
import h.w;

import org.json.JSONObject;

/**
 * Adds the cached file to the cloud file store
 */
public class FileUploadFunction implements g_2<PendingUpload, PendingUpload> {

    /**
     * Turns one cached item into a cloud request. It yields the same item so that later steps get
     * its file name.
     */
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
    public t<PendingUpload> a(final PendingUpload pendingDownload) throws Exception {
        if (pendingDownload == null) {
            throw new Exception("No CachedSmartTalkDownload");
        }
        // Checked per file, so a disconnect part way through fails that file's chain.
        if (!deviceManager.getDeviceOptional().h()) {
            throw new Exception("Device not connected");
        }
        DeviceSession device = (DeviceSession) deviceManager.getDeviceOptional().d();

        final String fileName = pendingDownload.getFileName();
        Log.d(TAG, "fileName: " + fileName);

        // Renders the payload to XML through the device session. The XML is then converted to JSON
        // for the request body.
        String xml = device.write(pendingDownload.getPayload());
        Log.d(TAG, "xml: " + xml);
        JSONObject payload = jsonBuilder.parseXmlToJson(xml);
        Log.d(TAG, "json: " + payload.toString());
        // Files without sessions are passed through with no request, so the marker still records
        // them and they are not retried.
        if (jsonBuilder.hasSessions(payload)) {
            // The Authorization value is read from the payload itself.
            String token = jsonBuilder.getAuthHeader(payload);
            t<e0> task = uploadApi.uploadFile(token, c0.c(w.c("application/json"), payload.toString()));
            // The response body is discarded. Only completion matters.
            return o.i(task, new Function<e0, PendingUpload>() {
                @Override
                public PendingUpload apply(e0 response) {
                    return pendingDownload;
                }
            });
        } else {
            Log.d(TAG, "Skip empty session file");
            return o.g(pendingDownload);
        }
    }
}
