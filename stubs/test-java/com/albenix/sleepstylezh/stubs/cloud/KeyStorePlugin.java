// Robolectric plugin that installs the AndroidKeyStore stand-in before every Robolectric test and the launcher.
package com.albenix.sleepstylezh.stubs.cloud;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric plugin (listed in src/test/resources/META-INF/services) that installs the AndroidKeyStore stand-in
 * before every Robolectric test and the launcher, as the device would offer its key store.
 */
public class KeyStorePlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        AndroidKeyStoreStandIn.install();
    }
}
