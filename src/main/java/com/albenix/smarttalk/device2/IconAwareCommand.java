/*
 * Resolves a schema string for the connected device, with the device family choosing the path.
 * Only an IOException from the stored lookup triggers a call to the wrapped discovery, and a
 * failure of any other type is passed to the caller unchanged. When the wrapped discovery
 * succeeds, its result is saved before being returned, but a failed save does not stop that result
 * from reaching the caller.
 */
package com.albenix.smarttalk.device2;

import java.io.IOException;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import com.google.common.base.Preconditions;

import com.albenix.sleepstylezh.l.f.resource.ResourceReader;
import com.albenix.sleepstylezh.l.f.schema.SchemaRepository;
import com.albenix.sleepstylezh.l.f.schema.SchemaSelector;
import com.albenix.smarttalk.device.DeviceInfo;

/**
 * Decorates a {@link TransportCommand}. For ICON devices the settings are loaded from a bundled resource.
 * Otherwise stored settings are used, falling back to the inner {@link TransportCommand} and saving its result.
*/
public class IconAwareCommand implements SchemaDiscovery {

    private final SchemaDiscovery delegate;
    private final SchemaSelector settings;
    private final SchemaRepository deviceStore;
    private final ResourceReader deviceStoreSettings;

    public IconAwareCommand(
            SchemaDiscovery delegate,
            SchemaSelector settings,
            SchemaRepository deviceStore,
            ResourceReader deviceStoreSettings) {

        // All four collaborators are checked here, so a null fails at construction with a
        // NullPointerException rather than later during discovery.
        this.delegate = Preconditions.checkNotNull(delegate);
        this.settings = Preconditions.checkNotNull(settings);
        this.deviceStore = Preconditions.checkNotNull(deviceStore);
        this.deviceStoreSettings = Preconditions.checkNotNull(deviceStoreSettings);
    }

    private boolean isIcon(String family) {
        // The match ignores case, so "icon" and "Icon" also take the resource path; a null family
        // throws NullPointerException.
        return family.equalsIgnoreCase("ICON");
    }

    @Override
    public ListenableFuture<String> discoverSchema(final Transport transport) {
        DeviceInfo info = transport.getDeviceInfo();
        // ICON devices never read or write the repository and never reach the delegate.
        if (isIcon(info.family)) {
            int schemaRes = settings.select(info);
            return deviceStoreSettings.load(schemaRes);
        }

        ListenableFuture<String> cached = deviceStore.load(info);
        // The direct executor runs the fallback on whichever thread completes the stored lookup.
        return Futures.catchingAsync(cached, IOException.class, buildFallback(transport, info), MoreExecutors.directExecutor());
    }

    AsyncFunction<IOException, String> buildFallback(final Transport transport, final DeviceInfo info) {
        return new AsyncFunction<IOException, String>() {
            @Override
            public ListenableFuture<String> apply(IOException ignored) {
                // The IOException itself is dropped, and the delegate gets the same transport that
                // this call received.
                ListenableFuture<String> protocol = delegate.discoverSchema(transport);
                return Futures.transformAsync(protocol, buildRetry(info), MoreExecutors.directExecutor());
            }
        };
    }

    AsyncFunction<String, String> buildRetry(final DeviceInfo info) {
        return new AsyncFunction<String, String>() {
            @Override
            public ListenableFuture<String> apply(final String settings) throws Exception {
                // The save starts only once the delegate has produced settings; successWith and
                // fallbackTo both return those same settings, so a successful save and a failed
                // one give the caller the same value.
                ListenableFuture<Void> save = deviceStore.save(info, settings);
                ListenableFuture<String> withProtocol = Futures.transformAsync(save, successWith(settings), MoreExecutors.directExecutor());
                // An IOException from saving is swallowed so that freshly discovered settings are
                // not lost; other save failures still fail the returned future.
                return Futures.catchingAsync(withProtocol, IOException.class, fallbackTo(settings), MoreExecutors.directExecutor());
            }
        };
    }

    AsyncFunction<IOException, String> fallbackTo(final String settings) {
        return new AsyncFunction<IOException, String>() {
            @Override
            public ListenableFuture<String> apply(IOException ignored) throws Exception {
                return Futures.immediateFuture(settings);
            }
        };
    }

    AsyncFunction<Void, String> successWith(final String settings) {
        return new AsyncFunction<Void, String>() {
            @Override
            public ListenableFuture<String> apply(Void ignored) throws Exception {
                return Futures.immediateFuture(settings);
            }
        };
    }
}
