/*
 * Runs the screen flow for linking a CPAP device to the signed-in account. It starts on a link
 * screen and moves to either a device-info screen (after a device is discovered or a serial number
 * is entered) or a manual-link screen. Event-bus handlers drive the flow, and currentStep records
 * which screen is shown or waiting; requests that arrive while the activity is stopped are parked
 * in a NEEDS_TO_DISPLAY state and replayed in onStart. Confirming a device starts an asynchronous
 * link, and linkInProgress makes a second confirmation be ignored while one is pending.
 * PairingCallback routes the outcome to onLinkSucceeded, which stores the new account record and
 * navigates on, or to onLinkFailed, which shows the error.
 */
package com.albenix.sleepstylezh.stories.account.link;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.app.events.SmartTalkDeviceDiscoveredEvent;
import com.albenix.sleepstylezh.app.events.common.DatedTaggedEvent;
import com.albenix.sleepstylezh.app.events.common.EventTagGuard;
import com.albenix.sleepstylezh.app.events.common.ProfileUpdatedEvent;
import com.albenix.sleepstylezh.app.events.common.ScreenOpenedEvent;
import com.albenix.sleepstylezh.app.events.common.SyncRequestedEvent;
import com.albenix.sleepstylezh.app.events.common.TaggedEvent;
import com.albenix.sleepstylezh.auth.AuthToken;
import com.albenix.sleepstylezh.util.config.DeepLinks;
import com.albenix.sleepstylezh.util.config.NeverTimes;
import com.albenix.sleepstylezh.util.config.RemoteConfig;
import com.albenix.sleepstylezh.di.network.DeprecatedErrorPresenter;
import com.albenix.sleepstylezh.di.network.NetworkStatusChecker;
import com.albenix.sleepstylezh.storage.AccessoryAddressReader;
import com.albenix.sleepstylezh.storage.PrivacyVersionChecker;
import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.storage.WritableStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.data.sync.DeviceWithDate;
import com.albenix.sleepstylezh.services.ServiceScheduler;
import com.albenix.sleepstylezh.stories.base.NavigatorActivity;
import com.albenix.sleepstylezh.stories.landing.LandingActivity;
import com.albenix.sleepstylezh.stories.main.MainActivityLauncher;
import com.albenix.sleepstylezh.testutils.TestHooks;
import com.albenix.sleepstylezh.dialogs.AlertDialogBuilderFactory;
import com.albenix.smarttalk.device.DeviceInfo;
import com.albenix.smarttalk.device.DeviceSession;
import com.albenix.smarttalk.device2.DeviceCommand;

import okhttp3.ResponseBody;
import okhttp3.MediaType;

import retrofit2.HttpException;
import retrofit2.Response;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class LinkCPAPActivity extends NavigatorActivity {

    /**
     * Steps are compared with == throughout, which works because currentStep is only ever assigned
     * from these constants. STATE_LINKING_PAIR and STATE_DEFAULT hold the same literal, so they
     * are the same interned string, and the initial step set in onCreate already counts as the
     * default step.
     */
    private static final String
            STATE_LINKING_PAIR = "LINK_CPAP",
            STATE_MANUAL_PAIR = "MANUAL_LINK",
            STATE_DEFAULT = "LINK_CPAP",
            STATE_DEVICE_INFO = "DEVICE_INFO",
            STATE_DISPLAY_DEVICE_INFO = "NEEDS_TO_DISPLAY_DEVICE_INFO",
            STATE_DISPLAY_MANUAL_PAIR = "NEEDS_TO_DISPLAY_MANUAL_LINK";

    private static final String EXTRA_FIRST_TIME_LINK = "FIRST_TIME_LINK";


    /**
     * One of the STATE_ constants; it decides whether discovery, serial-number and manual-link
     * events may change the screen.
     */
    private String currentStep;
    private boolean firstTimeLink;

    @BindView(R.id.menu) View menuView;
    @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;

    @Inject InputMethodManager inputMethodManager;
    @Inject AlertDialogBuilderFactory dialogProvider;
    @Inject DeprecatedErrorPresenter errorHandler;
    @Inject EventDispatcher eventDispatcher;
    @Inject DeviceCommand deviceRegistry;
    @Inject DeviceLinker linker;
    @Inject AccessoryAddressReader pinStore;
    @Inject ReadWriteStore<AuthToken> pinProvider;
    @Inject ReadableStore<AccountRecord> accountProvider;
    @Inject WritableStore<AccountRecord> accountStore;
    @Inject LinkDataCleaner pendingStore;
    @Inject SharedPreferences preferences;
    @Inject NetworkStatusChecker serviceProvider;
    @Inject LinkEventHandler deviceConnector;
    @Inject ServiceScheduler sessionMonitor;

    private LinkCPAPFragment linkCpapFragment;
    private String serialNumber;
    /**
     * True between onStart and onStop; fragment changes are only made while it is true, otherwise
     * they are deferred.
     */
    private boolean activityStarted;
    /**
     * Set when a link request starts and cleared by onLinkFailed or onLinkSucceeded, so a repeated
     * confirm event does nothing while a request is pending.
     */
    private AtomicBoolean linkInProgress;
    private AccountRecord account;
    /**
     * Set by the discovery event; showDeviceInfoFragment and onConfirmDevice both read it.
     */
    private DeviceSession device;


/* Event Subscribers */

    @Subscribe public void onBackButtonClicked(EventTagGuard event) {
        onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onUnableToDiscover(SyncRequestedEvent event) {
        showManualLinkFragment();
    }

    @Subscribe public void onSerialNumberSubmitted(TaggedEvent event) {
        // Only acts from the default step, so a serial number submitted while another screen is
        // showing is dropped.
        if (currentStep == STATE_DEFAULT) {
            serialNumber = event.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("DEVICE_INFO_SERIAL_ONLY", serialNumber);
            setDrawerOpen(false);
            setMenuVisible(false);
            replaceFragment(androidx.fragment.app.Fragment.instantiate(this, DeviceInfoFragment.class.getName(), bundle), DeviceInfoFragment.CLASS_NAME);
            currentStep = STATE_DEVICE_INFO;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onSmartTalkDeviceDiscovered(SmartTalkDeviceDiscoveredEvent event) {
        device = event.getDevice();
        // The remote blacklist is a comma-separated list of model names, matched exactly and
        // case-sensitively against the device model. For example, with "A,B" a device whose model
        // is "B" is rejected, but a model of "b" is not.
        final String[] deviceBlackList = RemoteConfig.getModelBlackList().split(",");
        final DeviceInfo deviceInfo = device.getDeviceInfo();
        final boolean isBlackListed = java.util.Arrays.asList(deviceBlackList).contains(deviceInfo.model);
        // Devices of the "icon" family are rejected regardless of case, whether or not they are
        // blacklisted.
        final boolean isIConnect = deviceInfo.family.equalsIgnoreCase("icon");
        if (isBlackListed || isIConnect) {
            dialogProvider.get()
                    .setTitle(R.string.link_cpap_unsupported_model_title)
                    .setMessage(String.format(getResources().getString(R.string.link_cpap_unsupported_model_description)))
                    .setPositiveButton(R.string.action_ok, null).show();
            // Returning to the default step lets a later discovery or a manual entry proceed.
            currentStep = STATE_DEFAULT;
        } else {
            showDeviceInfoFragment();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onConfirmDevice(DatedTaggedEvent event) {
        if (linkInProgress.get()) return;
        linkInProgress.set(true);
        if (device == null) {
            throw new UnsupportedOperationException("Linking not supported for case where SmartTalkDevice = null");
        }
        final DeviceInfo deviceInfo = device.getDeviceInfo();
        // The link date is the device start time, or the current time when the device reports no
        // usage (see linkTimeFor).
        final DateTime linkDate = linkTimeFor(deviceInfo);
        // The stored accessory PIN is optional; null is passed when none has been saved.
        final String pin = pinStore.read().isPresent() ? pinStore.read().get() : null;
        com.google.common.util.concurrent.ListenableFuture result = linker.linkDevice(account, deviceInfo, event.getTag(), linkDate, pin, pinProvider);
        eventDispatcher.post(new ProfileUpdatedEvent());
        // With the direct executor the callback runs on whatever thread completes the future,
        // which is why onLinkFailed moves the error display onto the UI thread.
        com.google.common.util.concurrent.Futures.addCallback(result, new PairingCallback(this, accountProvider, deviceInfo), com.google.common.util.concurrent.MoreExecutors.directExecutor());
    }

    @Override
    public void onBackPressed() {
        // Any back press returns the flow to the default step, so discovery and serial-number
        // events are accepted again.
        currentStep = STATE_DEFAULT;
        hideKeyboard();
        // With nothing left to pop and no device linked yet, the back press leaves the link
        // screen, so the menu is restored and the back button is hidden.
        if(isBackStackEmpty() && !isAccountLinked()) {
            setMenuVisible(true);
            hideBackButton();
        }
        if(!isBackStackEmpty())
            getFragmentManager().popBackStack();
        else
            super.onBackPressed();
    }

/* Activity Life Cycle */

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before any @Inject field is used; the account read on the next
        // line depends on it.
        LinkCPAPComponentImpl.Builder builder = LinkCPAPComponentImpl.builder();
        builder.setBaseComponent(getComponent());
        builder.build().inject(this);

        // Assumes an account record is already stored; get() on an empty result would fail here.
        account = accountProvider.read().get();
        firstTimeLink = getIntent().getBooleanExtra(EXTRA_FIRST_TIME_LINK, false);
        if (!isAccountLinked() ) {
            hideBackButton();
        }
        linkInProgress = new AtomicBoolean(false);

        linkCpapFragment = new LinkCPAPFragment();
        replaceFragment(linkCpapFragment, LinkCPAPFragment.TAG);
        currentStep = STATE_LINKING_PAIR;

        // Views are bound before setMenuVisible, which dereferences menuView.
        ButterKnife.bind(this);

        // The menu is shown only when the activity was opened for a first-time link.
        setMenuVisible(getIntent().getBooleanExtra(EXTRA_FIRST_TIME_LINK, false));

        eventDispatcher.dispatch(this);
        PrivacyVersionChecker.getInstance(preferences).showRegistrationIfNeeded(this);
    }

    @Override protected View createContentView(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.activity_link_cpap, null);
        // The listener removes itself on the first layout pass, so the test hook fires exactly
        // once per created view.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { @Override public void onGlobalLayout() {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            TestHooks.onLayoutComplete(LinkCPAPActivity.this);
        }});
        return view;
    }

    @Override protected void onStart() {
        super.onStart();
        activityStarted = true;
        // Show a screen that was requested while the activity was stopped.
        if (currentStep == STATE_DISPLAY_MANUAL_PAIR) {
            showManualLinkFragment();
        } else if (currentStep == STATE_DISPLAY_DEVICE_INFO) {
            showDeviceInfoFragment();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        deviceConnector.register();
    }

    @Override protected void onResume() {
        super.onResume();
        // This static flag stays true while the activity is in the foreground and is cleared in
        // onStop, where the scheduler's services are started again.
        ServiceScheduler.disabled = true;
        refreshSession();
        deviceConnector.unregister();
    }

    @Override protected void onStop() {
        activityStarted = false;
        ServiceScheduler.disabled = false;
        sessionMonitor.startServices();
        super.onStop();
    }

    @Override protected void onDestroy() {
        eventDispatcher.postSticky(this);
        super.onDestroy();
    }

/* Event Responses */

    void onLinkFailed(Throwable throwable) {
        eventDispatcher.post(new ScreenOpenedEvent());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errorHandler.showError(throwable);
            }
        });
        linkInProgress.set(false);
    }

    /* Callback Section */

    static class PairingCallback implements com.google.common.util.concurrent.FutureCallback<LinkResult> {
        /**
         * Held weakly so that a pending link request does not keep a finished activity in memory;
         * the results are dropped if the activity is gone, finishing or destroyed.
         */
        WeakReference<LinkCPAPActivity> activityRef;
        ReadableStore<AccountRecord> accountSource;
        DeviceInfo device;

        public PairingCallback(LinkCPAPActivity activity, ReadableStore<AccountRecord> accountSource, DeviceInfo deviceInfo) {
            this.activityRef = new WeakReference<>(activity);
            this.accountSource = accountSource;
            this.device = deviceInfo;
        }

        // Called when the link request completes.
        @Override public void onSuccess(LinkResult result) {
            LinkCPAPActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // The linked device is rebuilt from the discovered device info, and its link date is
            // the device start time's local date. It is then paired with the account currently
            // stored, not the one captured in onCreate.
            com.albenix.sleepstylezh.data.sync.DeviceInfo deviceIdentity = new com.albenix.sleepstylezh.data.sync.DeviceInfo(device.serial, device.family, device.model);
            DeviceWithDate deviceWithDate = new DeviceWithDate(deviceIdentity, device.startTime.toLocalDate());
            AccountRecord accountRecord = new AccountRecord(accountSource.read().get().getAccount(), deviceWithDate);
            if (result.isSuccess()) {
                activity.onLinkSucceeded(accountRecord);
            } else {
                // A link that completes but reports failure is turned into an HTTP 400 carrying an
                // InvalidDeviceSecurityPin message. The error presenter then treats it like a
                // server PIN rejection.
                activity.onLinkFailed(new HttpException(Response.error(400, ResponseBody.create(MediaType.get("application/json"), "{\"Message\":\"InvalidDeviceSecurityPin\"}"))));
            }
        }

        // Called when the link request fails.
        @Override public void onFailure(Throwable error) {
            LinkCPAPActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            activity.onLinkFailed(error);
        }
    }

    public void showDeviceInfoFragment() {
        // Shows the device-info screen only from the default step or a deferred request. While
        // stopped, a default-step request is deferred, and in any other step the call does
        // nothing.
        if (activityStarted && ((currentStep == STATE_DEFAULT) || currentStep == STATE_DISPLAY_DEVICE_INFO)) {
            showBackButton();
            deviceConnector.handleEvent(device);
            final DeviceInfo deviceInfo = device.getDeviceInfo();
            Bundle bundle = new Bundle();
            bundle.putString("DEVICE_INFO", deviceInfo.toJson());
            deviceRegistry.sendCommand(device);
            setDrawerOpen(false);
            setMenuVisible(false);
            replaceFragment(androidx.fragment.app.Fragment.instantiate(this, DeviceInfoFragment.class.getName(), bundle), DeviceInfoFragment.CLASS_NAME);
            currentStep = STATE_DEVICE_INFO;
        } else if (!activityStarted && currentStep == STATE_DEFAULT) {
            // Deferred until onStart.
            currentStep = STATE_DISPLAY_DEVICE_INFO;
        }
    }

    /**
     * Follows the same rules as showDeviceInfoFragment: it acts from the default step or a
     * deferred manual request, and defers only when stopped in the default step.
     */
    private void showManualLinkFragment() {
        if (activityStarted && ((currentStep == STATE_DEFAULT) || currentStep == STATE_DISPLAY_MANUAL_PAIR)) {
            showBackButton();
            setDrawerOpen(false);
            setMenuVisible(false);
            replaceFragment(new ManualLinkCPAPFragment(), ManualLinkCPAPFragment.TAG);
            currentStep = STATE_MANUAL_PAIR;
        } else if (!activityStarted && currentStep == STATE_DEFAULT) {
            // Deferred until onStart.
            currentStep = STATE_DISPLAY_MANUAL_PAIR;
        }
    }

    /**
     * The account is written and RESULT_OK set before navigating. A record with a device goes to
     * the main screen on a first-time link, or otherwise finishes back to the caller; a record
     * without one goes to the landing screen.
     */
    void onLinkSucceeded(AccountRecord linkedAccount) {
        resetLinkState();
        linkInProgress.set(false);
        eventDispatcher.post(new ScreenOpenedEvent());
        accountStore.write(linkedAccount);
        setResult(RESULT_OK);
        if(linkedAccount.getDevice().isPresent()) {
            if (firstTimeLink) {
                navigateToMain();
            } else {
                finish();
            }
        }
        else{
            navigateToLanding();
        }

    }

    private DateTime linkTimeFor(DeviceInfo deviceInfo) {
        // Only when both start and end time equal the NEVER marker is the current UTC time used.
        // If just one is set, the start time is still used, converted to UTC.
        if(deviceInfo.startTime.equals(NeverTimes.NEVER) && deviceInfo.endTime.equals(NeverTimes.NEVER)) {
            return DateTime.now().withZone(DateTimeZone.UTC);
        }
        return deviceInfo.startTime.withZone(DateTimeZone.UTC);
    }

/* Helper Functions */

    private void resetLinkState() {
        device.getDeviceInfo();
        getAccountId();
        pendingStore.clear();
    }

    private String getAccountId() {
        // Returns an empty string when the account has no linked device.
        if (!account.getDevice().isPresent()) return "";
        return account.getDevice().get().getDevice().getDeviceId();
    }

    private void hideBackButton() {
        backButton.setVisibility(View.INVISIBLE);
    }

    private boolean isBackStackEmpty() {
        return getFragmentManager().getBackStackEntryCount() == 0;
    }

    private void setMenuVisible(boolean visible) {
        menuView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void navigateToLanding() {
        Intent intent = new Intent(LinkCPAPActivity.this, LandingActivity.class);
        startActivity(intent);
    }

    private void navigateToMain() {
        Intent intent = new Intent(LinkCPAPActivity.this, MainActivityLauncher.class);
        startActivity(intent);
    }

    private boolean isAccountLinked() {
        return account.getDevice().isPresent();
    }

    private void setDrawerOpen(boolean open) {
        if(open)
            drawerLayout.openDrawer(Gravity.RIGHT);
        else
            drawerLayout.closeDrawer(Gravity.RIGHT, false);
    }
    private void showBackButton() {
        backButton.setVisibility(View.VISIBLE);
    }
    private void hideKeyboard() {
        View currentFocus = getCurrentFocus();

        // Nothing is hidden when no view has focus, since there is no window token to pass.
        if (currentFocus != null) {
            InputMethodManager imm = inputMethodManager;
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }
    public void onMenuClick(View view) {
        setDrawerOpen(true);
    }
    public void onAboutAppClick(View view) {
        setDrawerOpen(false);
        startActivity(new Intent(Intent.ACTION_VIEW, DeepLinks.aboutUri));
    }

    private void refreshSession() {
        // Stops the scheduled services while this screen is in the foreground; onStop starts them
        // again.
        sessionMonitor.stopAllServices();
    }


}
