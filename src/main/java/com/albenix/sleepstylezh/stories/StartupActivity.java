/*
 * Picks the first screen at launch from what the two injected stores hold. onCreate loads
 * remote-config defaults and injects the stores, and each onResume reads both and routes. A user
 * with a device goes to main and a user without one to the CPAP link screen. With no user, an
 * empty password store leads to registration, otherwise landing. Every route except linking
 * finishes this activity at once, and linking reports back through onActivityResult.
 */
package com.albenix.sleepstylezh.stories;

import android.content.Intent;
import android.os.Bundle;

import com.albenix.sleepstylezh.auth.PasswordHolder;
import com.albenix.sleepstylezh.util.config.RemoteConfig;
import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.stories.account.link.LinkCPAPActivity;
import com.albenix.sleepstylezh.stories.account.registration.RegistrationActivity;
import com.albenix.sleepstylezh.stories.base.BaseActivity;
import com.albenix.sleepstylezh.stories.landing.LandingActivity;
import com.albenix.sleepstylezh.stories.main.MainActivityLauncher;
import com.google.common.base.Optional;

public class StartupActivity extends BaseActivity {
    ReadableStore<AccountRecord> userSource;
    ReadWriteStore<PasswordHolder> cpapSource;

    private void startLanding() {
        final Intent intent = new Intent(this, LandingActivity.class);

        launchAndFinish(intent);
    }

    private void startLinkCpap() {
        final Intent intent = new Intent(this, LinkCPAPActivity.class);

        intent.putExtra("FIRST_TIME_LINK", true);
        // Request code 4 ties this launch to onActivityResult. This activity stays alive so it can
        // receive that result.
        startActivityForResult(intent, 4);
    }


    private void startMain() {
        final Intent intent = new Intent(this, MainActivityLauncher.class);

        launchAndFinish(intent);
    }

    private void startRegistration() {
        final Intent intent = new Intent(this, RegistrationActivity.class);

        intent.putExtra("FIRST_TIME_LOAD", true);
        launchAndFinish(intent);
    }

    private void launchAndFinish(final Intent intent) {
        startActivity(intent);
        finish();
    }

    void inject() {
        final StartupComponent.StartupComponentBuilder builder = StartupComponent.builder();
        builder.setModule(getComponent());
        builder.build().injectMembers(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful link continues to main. Any other result or request code just closes this
        // activity.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            startMain();
        }

        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RemoteConfig.loadDefaults(this.getApplicationContext());
        // Injection must come before onResume, which reads both stores.
        inject();
    }

    @Override
    protected void onResume() {
        super.onResume();

        final Optional<AccountRecord> userOpt = userSource.read();
        final Optional<PasswordHolder> cpapOpt = cpapSource.read();

        if (userOpt.isPresent()) {
            AccountRecord user = userOpt.get();

            if (user.getDevice().isPresent()) {
                startMain();
            } else {
                startLinkCpap();
            }
        } else if (!cpapOpt.isPresent()) {
            startRegistration();
        } else {
            startLanding();
        }
    }
}
