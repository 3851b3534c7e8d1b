/*
 * Runs one cloud-driven command round for the connected SmartTalk device as a chain of futures on
 * directExecutor. The first request sends device identity and the phone's time.
 * CommandResponseParser decodes the hex payload of the reply into an EmptyCommand and sends it to
 * the DeviceSession. CommandResultUploader hex-encodes the device's reply and posts it back. One
 * Authorization header, built from model, serial and phone MAC, is used for both requests. False
 * is returned only for checks made before the chain starts; any later problem fails the returned
 * future with an exception.
 */
package com.albenix.sleepstylezh.sync.smarttalk;

import android.util.Base64;
import android.util.Log;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.smarttalk.b.BinaryReply;
import com.albenix.smarttalk.b.EmptyCommand;
import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.smarttalk.device.DeviceInfo;
import com.albenix.smarttalk.device.DeviceSession;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * Encapsulate logic to sync device rtc, it follows such sequence:
 * 1. fetch command from cloud
 * 2. execute received command with smart talk device
 * 3. upload control result to cloud
 */
public class SmartTalkRtcSync implements AsyncFunction<Map<String, String>, Boolean>
{
    private static final String logTag = "f";

    /**
     * Need to talk with the cloud through http protocol
     */
    private final CommandApi webService;
    /**
     * Need to reach the smart talk device to sync it's system time
     */
    private final DeviceHolderSource deviceManager;

    public SmartTalkRtcSync(CommandApi webService, DeviceHolderSource deviceManager)
    {
        this.webService = webService;
        this.deviceManager = deviceManager;
    }

    /**
     * Builds {"Device":{"CommandId","DeviceUTCTime","Serial","SwVersion"}}. A null deviceUtcTime
     * drops that key, since JSONObject.put with a null value removes the mapping. Returns null if
     * building throws, and apply turns that into false.
     */
    private String buildCommandPayload(int commandId, String deviceUtcTime, DeviceInfo deviceInfo)
    {
        String payload = null;

        try {
            JSONObject requestDevice = new JSONObject();
            requestDevice.put("CommandId", commandId);
            requestDevice.put("DeviceUTCTime", deviceUtcTime);
            requestDevice.put("Serial", deviceInfo.serial);
            requestDevice.put("SwVersion", deviceInfo.swVersion);

            JSONObject requestObject = new JSONObject();
            requestObject.put("Device", requestDevice);

            payload = requestObject.toString();
        }
        catch (Exception ex) {
            Log.e(logTag, "Generate command payload failed");
        }

        return payload;
    }

    private String buildAuthHeader(DeviceInfo deviceInfo, String phoneMac)
    {
        // Example: model M, serial 42 and MAC AA:BB give "sszh:M-42-AA:BB". A missing MacAddress
        // is concatenated as the text "null".
        String deviceId = "sszh:" + deviceInfo.model + "-" + deviceInfo.serial + "-" + phoneMac;
        // NO_WRAP keeps the Base64 text on one line, as a header value needs.
        String authHeader = "FPHSS " + Base64.encodeToString((deviceId).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return authHeader;
    }

    @Override
    public ListenableFuture<Boolean> apply(final Map<String, String> phoneInfo) throws Exception
    {
        // A null map ends the sync with false before any network call.
        if (phoneInfo == null) {
            return Futures.immediateFuture(false);
        }
        String phoneMac = phoneInfo.get("MacAddress");
        String phoneDateTime = phoneInfo.get("DateTime");

        // Without a connected device there is nothing to run the command on, so the result is
        // false rather than a failed future.
        if (!deviceManager.getDeviceOptional().isPresent()) {
            Log.e(logTag, "SmartTalk device didn't connected");
            return Futures.immediateFuture(false);
        }

        DeviceSession device = (DeviceSession) deviceManager.getDeviceOptional().get();
        DeviceInfo deviceInfo = device.getDeviceInfo();

        String authHeader = buildAuthHeader(deviceInfo, phoneMac);
        // A fresh command is made per run; its id goes into the fetch payload, and the parser
        // later fills its data and sends it.
        EmptyCommand command = new EmptyCommand();
        String payload = buildCommandPayload(command.commandId, phoneDateTime, deviceInfo);
        if (payload == null) {
            return Futures.immediateFuture(false);
        }

        // Step one posts the JSON payload; the parser then receives the same command and session
        // objects used to build it.
        ListenableFuture<BinaryReply> commandFuture = Futures.transformAsync(webService.fetchNextCommand(authHeader, RequestBody.create(MediaType.get("application/json"), payload)),
                new CommandResponseParser(command, device), MoreExecutors.directExecutor());
        // Step two starts only after the device has answered; the uploader reuses the same auth
        // header and DeviceInfo.
        ListenableFuture<ResponseBody> commandResult = Futures.transformAsync(commandFuture, new CommandResultUploader(webService, authHeader, deviceInfo), MoreExecutors.directExecutor());

        return Futures.transformAsync(commandResult, new AsyncFunction<ResponseBody, Boolean>()
        {
            @Override
            public ListenableFuture<Boolean> apply(ResponseBody response) throws Exception
            {
                // A null upload reply fails the chain; any non-null body counts as success,
                // whatever it contains.
                if (response == null) {
                    throw new Exception("Can not get remote rtc sync response's response");
                }

                return Futures.immediateFuture(true);
            }
        }, MoreExecutors.directExecutor());
    }

    /**
     * Second step: reads data.smartTalkPayload from the cloud reply, decodes it and sends it to
     * the device through requestData. The session is held through a WeakReference, so if it has
     * been collected the step throws instead of using it.
     */
    static class CommandResponseParser implements AsyncFunction<ResponseBody, BinaryReply>
    {
        private final com.google.common.base.Supplier<EmptyCommand> commandRef;
        private final WeakReference<DeviceSession> deviceRef;

        public CommandResponseParser(EmptyCommand command, DeviceSession device)
        {
            // Suppliers.ofInstance keeps a strong reference, so commandRef.get() is null only if a
            // null command was passed in.
            commandRef = com.google.common.base.Suppliers.ofInstance(command);
            deviceRef = new WeakReference<>(device);
        }

        /**
         * Each pair of hex characters becomes one byte, high nibble first. For example, "0A1f"
         * gives 0x0A (0*16+10) and 0x1F (1*16+15). An odd length fails on the last pair when
         * charAt(i + 1) runs past the end.
         */
        private byte[] hexToBytes(String hexString)
        {
            int len = hexString.length();
            byte[] bytes = new byte[len / 2];
            for (int i = 0; i < len; i += 2) {
                bytes[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                        + Character.digit(hexString.charAt(i + 1), 16));
            }

            return bytes;
        }

        @Override
        public ListenableFuture<BinaryReply> apply(ResponseBody commandReply) throws Exception
        {
            if (commandRef.get() == null || deviceRef.get() == null) {
                throw new Exception("Gc clean command/device object");
            }

            if (commandReply == null) {
                throw new Exception("Can not get remote rtc sync command response");
            }

            byte[] payload = null;

            // string() reads the whole body once; malformed JSON throws a JSONException that fails
            // the chain.
            JSONObject responseObj = new JSONObject(commandReply.string());
            if (responseObj.has("data")) {
                // The casts require data to be a JSON object and smartTalkPayload a string; any
                // other type throws ClassCastException and fails the chain.
                JSONObject dataObj = (JSONObject)responseObj.get("data");
                if (dataObj.has("smartTalkPayload")) {
                    payload = hexToBytes((String)dataObj.get("smartTalkPayload"));
                }
            }
            // An absent or empty payload fails the future with this message, so callers see an
            // exception rather than false.
            if (payload == null || payload.length == 0) {
                throw new Exception("No need to sync device date time");
            }

            // The decoded bytes become the data of the command created in apply.
            commandRef.get().setData(payload);

            // The device's own future supplies the BinaryReply that the uploader consumes.
            return deviceRef.get().requestData(commandRef.get());
        }
    }

    /**
     * Third step: hex-encodes the device's reply payload and posts it with the serial and software
     * version. The web service and DeviceInfo are held through weak references, and the step
     * throws if either has been collected.
     */
    static class CommandResultUploader implements AsyncFunction<BinaryReply, ResponseBody>
    {
        private final WeakReference<CommandApi> webServiceRef;
        private final String authHeader;
        private final WeakReference<DeviceInfo> deviceInfoRef;

        public CommandResultUploader(CommandApi webService, String authHeader, DeviceInfo deviceInfo)
        {
            this.webServiceRef = new WeakReference<>(webService);
            this.authHeader = authHeader;
            this.deviceInfoRef = new WeakReference<>(deviceInfo);
        }

        /**
         * Lowercase, two digits per byte: {0x0A, (byte) 0xFF} gives "0aff". Masking with 0xFF
         * turns byte -1 into 255, so Integer.toHexString yields "ff" rather than "ffffffff".
         */
        private String toHexString(byte[] bytes)
        {
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                int i = b & 0xFF;
                String hex = Integer.toHexString(i);
                if (hex.length() == 1) {
                    sb.append('0');
                }

                sb.append(hex);
            }

            return sb.toString();
        }

        @Override
        public ListenableFuture<ResponseBody> apply(BinaryReply commandResponse) throws Exception
        {
            if (webServiceRef.get() == null) {
                throw new Exception("Gc cleaned webService object");
            }
            if (deviceInfoRef.get() == null) {
                throw new Exception("Gc cleaned deviceInfo object");
            }

            if (commandResponse == null) {
                throw new Exception("Can not get local rtc sync command response");
            }

            JSONObject requestDevice = new JSONObject();
            // Unlike the fetch payload, this body has no CommandId or DeviceUTCTime.
            requestDevice.put("DeviceCommandResponse", toHexString(commandResponse.getPayload()));
            requestDevice.put("SwVersion", deviceInfoRef.get().swVersion);
            requestDevice.put("Serial", deviceInfoRef.get().serial);

            JSONObject requestObject = new JSONObject();
            requestObject.put("Device", requestDevice);

            RequestBody payload = RequestBody.create(MediaType.get("application/json"), requestObject.toString());

            // Uses the same header as the fetch, so the cloud sees both calls from one device
            // identity.
            return webServiceRef.get().submitCommandResult(this.authHeader, payload);
        }
    }
}
