/*
 * Connects to a device through a fixed chain of asynchronous steps: open the channel to get an
 * Endpoint, open a Connection, set the derived access code and start the session to get
 * DeviceInfo, and discover the schema address. The chain then builds the device session, fetches
 * its session range and copies that range into the DeviceInfo. Each step stores its result in
 * instance fields that later steps and close read, so one instance handles one discovery at a
 * time. A failure at any step fails the returned future and skips all later steps.
 */
package com.albenix.smarttalk.device2;

import android.util.Log;

import app.accessory.AccessoryChannel;
import com.albenix.smarttalk.SmartTalk;
import com.albenix.smarttalk.device.DeviceInfo;
import com.albenix.smarttalk.device.DeviceSession;
import com.albenix.smarttalk.device.Endpoint;
import com.albenix.smarttalk.device.SessionRange;
import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.IOException;

public class DeviceDiscoverer implements DeviceSessionProbe {

    private final ConnectionOpener opener;
    private final SessionFactory sessionFactory;
    private final SessionStarter starter;
    private final SchemaDiscovery deviceSearcher;
    private final ComplianceFetcher fetcher;


    private AccessoryChannel channel;
    private DeviceSession discoveryTarget;
    private Connection session;
    private DeviceInfo deviceInfo;
    private Transport deviceSession;
    /**
     * Holds the Endpoint's uniqueId between openSessionStep and authenticateStep, and the code
     * actually set is derived from it by SmartTalk.calculateAccessCode.
     */
    private short accessCode;


    public DeviceDiscoverer(ConnectionOpener opener, SessionFactory sessionFactory, SessionStarter starter, SchemaDiscovery deviceSearcher, ComplianceFetcher fetcher) {
        this.opener = opener;
        this.sessionFactory = sessionFactory;
        this.starter = starter;
        this.deviceSearcher = deviceSearcher;
        this.fetcher = fetcher;
    }

    final AsyncFunction<Endpoint, Connection> openSessionStep = new AsyncFunction<Endpoint, Connection>() {
        @Override
        public ListenableFuture<Connection> apply(Endpoint device) throws Exception {
            accessCode = device.uniqueId;
            return sessionFactory.open(channel);
        }
    };

    final AsyncFunction<Connection, DeviceInfo> authenticateStep = new AsyncFunction<Connection, DeviceInfo>() {
        @Override
        public ListenableFuture<DeviceInfo> apply(Connection target) throws Exception {
            session = target;
            short accessCode2 = SmartTalk.calculateAccessCode(accessCode);
            // The code is set before starter.start receives the connection, so start works with
            // the derived code already in the header.
            session.setAccessCode(accessCode2);
            return starter.start(session);
        }
    };

    final AsyncFunction<DeviceInfo, String> connectStep = new AsyncFunction<DeviceInfo, String>() {
        @Override
        public ListenableFuture<String> apply(DeviceInfo device) throws Exception {
            deviceInfo = device;
            // The name is fully qualified because the imported DeviceSession is a different class.
            // This one adapts the Connection to Transport for schema discovery.
            deviceSession = new com.albenix.smarttalk.device2.DeviceSession(session, deviceInfo);
            return deviceSearcher.discoverSchema(deviceSession);
        }
    };

    final Function<String, DeviceSession> buildTargetStep = new Function<String, DeviceSession>() {
        @Override
        public DeviceSession apply(String address) {
            // The address from schema discovery completes the session that the caller receives and
            // that close later closes.
            discoveryTarget = new DeviceSession(session, deviceInfo, address);
            return discoveryTarget;
        }
    };


    final AsyncFunction<DeviceSession, SessionRange> fetchStep = new AsyncFunction<DeviceSession, SessionRange>() {
        @Override
        public ListenableFuture<SessionRange> apply(DeviceSession target1) throws Exception {
            return fetcher.fetch(target1);
        }
    };


    final Function<SessionRange, DeviceSession> mergeStep = new Function<SessionRange, DeviceSession>() {
        @Override
        public DeviceSession apply(SessionRange range) {
            // Copies the last and first session of the fetched range into the shared DeviceInfo as
            // its end and start times, then returns the same session object.
            discoveryTarget.getDeviceInfo().endTime = range.getLastSession();
            discoveryTarget.getDeviceInfo().startTime = range.getFirstSession();
            return discoveryTarget;
        }
    };

    @Override
    public void close() {
        // Close only the outermost layer that was established; it releases the layers beneath it
        if (discoveryTarget != null) {
            discoveryTarget.close();
        } else if (deviceSession != null) {
            deviceSession.disconnect();
        } else if (session != null) {
            session.close();
        } else if (channel != null) {
            try {
                channel.close();
            } catch (IOException e) {
                Log.d("DefaultDeviceDiscoverer", "Error closing channel");
            }
        }
        // Clearing all four fields lets a later discoverDevice start fresh and keeps a second
        // close from closing anything again.
        discoveryTarget = null;
        deviceSession = null;
        session = null;
        channel = null;

    }


    @Override
    public ListenableFuture<DeviceSession> discoverDevice(AccessoryChannel channel) {
        this.channel = channel;
        // Every transform uses the direct executor, so each step runs on the thread that completed
        // the previous future.
        ListenableFuture<Endpoint> step2 = opener.open(channel);
        ListenableFuture<Connection> step3 = Futures.transformAsync(step2, openSessionStep, MoreExecutors.directExecutor());
        ListenableFuture<DeviceInfo> step4 = Futures.transformAsync(step3, authenticateStep, MoreExecutors.directExecutor());
        ListenableFuture<String> step5 = Futures.transformAsync(step4, connectStep, MoreExecutors.directExecutor());
        ListenableFuture<DeviceSession> step6 = Futures.transform(step5, buildTargetStep, MoreExecutors.directExecutor());
        ListenableFuture<SessionRange> step7 = Futures.transformAsync(step6, fetchStep, MoreExecutors.directExecutor());
        return Futures.transform(step7, mergeStep, MoreExecutors.directExecutor());
    }

}
