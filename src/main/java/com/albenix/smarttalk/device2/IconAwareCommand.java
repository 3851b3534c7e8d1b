package com.albenix.smarttalk.device2;

import java.io.IOException;

import c.c.b.b.a.g_2;
import c.c.b.b.a.o;
import c.c.b.b.a.t;
import c.c.b.b.a.w;

import com.google.common.base.Preconditions;

import com.albenix.sleepstylezh.l.f.resource.ResourceReader;
import com.albenix.sleepstylezh.l.f.schema.SchemaRepository;
import com.albenix.sleepstylezh.l.f.schema.SchemaSelector;
import com.albenix.smarttalk.device.DeviceInfo;

/**
 * Decorates a {@link TransportCommand}. For ICON devices the settings are loaded from a bundled resource.
 * Otherwise stored settings are used, falling back to the inner {@link TransportCommand} and saving its result.
*/
public class IconAwareCommand implements TransportCommand {

    private final TransportCommand delegate;
    private final SchemaSelector settings;
    private final SchemaRepository deviceStore;
    private final ResourceReader deviceStoreSettings;

    public IconAwareCommand(
            TransportCommand delegate,
            SchemaSelector settings,
            SchemaRepository deviceStore,
            ResourceReader deviceStoreSettings) {

        // All four collaborators are required; a null one throws NullPointerException at
        // construction.
        this.delegate = Preconditions.checkNotNull(delegate);
        this.settings = Preconditions.checkNotNull(settings);
        this.deviceStore = Preconditions.checkNotNull(deviceStore);
        this.deviceStoreSettings = Preconditions.checkNotNull(deviceStoreSettings);
    }

    private boolean isIcon(String family) {
        // Case-insensitive, so "icon" matches too; a null family throws NullPointerException.
        return family.equalsIgnoreCase("ICON");
    }

    @Override
    public t<String> execute(final Transport transport) {
        DeviceInfo info = transport.getDeviceInfo();
        if (isIcon(info.family)) {
            // ICON devices never touch the store or the delegate, and nothing is saved.
            int schemaRes = settings.select(info);
            return deviceStoreSettings.load(schemaRes);
        }

        // Other families try stored settings first, and buildFallback's handler takes over on
        // IOException.
        t<String> cached = deviceStore.load(info);
        return o.d(cached, IOException.class, buildFallback(transport, info), w.a());
    }

    g_2<IOException, String> buildFallback(final Transport transport, final DeviceInfo info) {
        return new g_2<IOException, String>() {
            @Override
            public t<String> a(IOException ignored) {
                // The IOException is dropped, and the delegate fetches settings from the transport
                // instead.
                t<String> protocol = delegate.execute(transport);
                return o.l(protocol, buildRetry(info), w.a());
            }
        };
    }

    g_2<String, String> buildRetry(final DeviceInfo info) {
        return new g_2<String, String>() {
            @Override
            public t<String> a(final String settings) throws Exception {
                t<Void> save = deviceStore.save(info, settings);
                t<String> withProtocol = o.l(save, successWith(settings), w.a());
                // fallbackTo returns the fetched settings for an IOException, so a failed save
                // still yields them.
                return o.d(withProtocol, IOException.class, fallbackTo(settings), w.a());
            }
        };
    }

    g_2<IOException, String> fallbackTo(final String settings) {
        return new g_2<IOException, String>() {
            @Override
            public t<String> a(IOException ignored) throws Exception {
                return o.g(settings);
            }
        };
    }

    g_2<Void, String> successWith(final String settings) {
        return new g_2<Void, String>() {
            @Override
            public t<String> a(Void ignored) throws Exception {
                return o.g(settings);
            }
        };
    }
}
