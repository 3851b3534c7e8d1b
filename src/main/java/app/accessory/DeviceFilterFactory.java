/*
 * Stateless provider kept as one shared instance, though each get() builds a new DeviceFilter.
 */
package app.accessory;

import javax.inject.Provider;

public final class DeviceFilterFactory implements Provider<DeviceFilter> {
    private static final DeviceFilterFactory INSTANCE = new DeviceFilterFactory();

    public static DeviceFilterFactory create() {
        return INSTANCE;
    }

    @Override
    public DeviceFilter get() {
        return new DeviceFilter();
    }
}
