package com.albenix.sleepstylezh.sync.smarttalk;

import android.util.Base64;
import android.util.Log;

import c.c.b.b.a.g_2;
import c.c.b.b.a.o;
import c.c.b.b.a.t;

import com.albenix.smarttalk.b.BinaryReply;
import com.albenix.smarttalk.b.EmptyCommand;
import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.smarttalk.device.DeviceInfo;
import com.albenix.smarttalk.device.DeviceSession;

import h.c0;
import h.e0;
import h.w;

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
public class SmartTalkRtcSync implements g_2<Map<String, String>, Boolean>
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
        String deviceId = "sszh:" + deviceInfo.model + "-" + deviceInfo.serial + "-" + phoneMac;
        String authHeader = "FPHSS " + Base64.encodeToString((deviceId).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return authHeader;
    }

    @Override
    public t<Boolean> a(final Map<String, String> phoneInfo) throws Exception
    {
        if (phoneInfo == null) {
            return o.g(false);
        }
        String phoneMac = phoneInfo.get("MacAddress");
        String phoneDateTime = phoneInfo.get("DateTime");

        if (!deviceManager.getDeviceOptional().h()) {
            Log.e(logTag, "SmartTalk device didn't connected");
            return o.g(false);
        }

        DeviceSession device = (DeviceSession) deviceManager.getDeviceOptional().d();
        DeviceInfo deviceInfo = device.getDeviceInfo();

        String authHeader = buildAuthHeader(deviceInfo, phoneMac);
        EmptyCommand command = new EmptyCommand();
        String payload = buildCommandPayload(command.commandId, phoneDateTime, deviceInfo);
        if (payload == null) {
            return o.g(false);
        }

        t<BinaryReply> commandFuture = o.k(webService.fetchNextCommand(authHeader, c0.c(w.c("application/json"), payload)),
                new CommandResponseParser(command, device));
        t<e0> commandResult = o.k(commandFuture, new CommandResultUploader(webService, authHeader, deviceInfo));

        return o.k(commandResult, new g_2<e0, Boolean>()
        {
            @Override
            public t<Boolean> a(e0 response) throws Exception
            {
                if (response == null) {
                    throw new Exception("Can not get remote rtc sync response's response");
                }

                return o.g(true);
            }
        });
    }

    static class CommandResponseParser implements g_2<e0, BinaryReply>
    {
        private final WeakReference<EmptyCommand> commandRef;
        private final WeakReference<DeviceSession> deviceRef;

        public CommandResponseParser(EmptyCommand command, DeviceSession device)
        {
            commandRef = new WeakReference<>(command);
            deviceRef = new WeakReference<>(device);
        }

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
        public t<BinaryReply> a(e0 commandReply) throws Exception
        {
            if (commandRef.get() == null || deviceRef.get() == null) {
                throw new Exception("Gc clean command/device object");
            }

            if (commandReply == null) {
                throw new Exception("Can not get remote rtc sync command response");
            }

            byte[] payload = null;

            JSONObject responseObj = new JSONObject(commandReply.Q());
            if (responseObj.has("data")) {
                JSONObject dataObj = (JSONObject)responseObj.get("data");
                if (dataObj.has("smartTalkPayload")) {
                    payload = hexToBytes((String)dataObj.get("smartTalkPayload"));
                }
            }
            if (payload == null || payload.length == 0) {
                throw new Exception("No need to sync device date time");
            }

            commandRef.get().setData(payload);

            return deviceRef.get().requestData(commandRef.get());
        }
    }

    static class CommandResultUploader implements g_2<BinaryReply, e0>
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
        public t<e0> a(BinaryReply commandResponse) throws Exception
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
            requestDevice.put("DeviceCommandResponse", toHexString(commandResponse.getPayload()));
            requestDevice.put("SwVersion", deviceInfoRef.get().swVersion);
            requestDevice.put("Serial", deviceInfoRef.get().serial);

            JSONObject requestObject = new JSONObject();
            requestObject.put("Device", requestDevice);

            c0 payload = c0.c(w.c("application/json"), requestObject.toString());

            return webServiceRef.get().submitCommandResult(this.authHeader, payload);
        }
    }
}
