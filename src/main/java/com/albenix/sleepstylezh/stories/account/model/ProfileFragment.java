/*
 * Shows the account profile: a header with the user's name, email and demo-mode flag, and a
 * summary of the linked device with its total hours and last sync time, all bound through
 * ProfileBinding. onCreate builds the three view models, the shared Handler and the preference
 * listener; onActivityCreated injects dependencies through ProfileComponentImpl; onResume loads
 * the profile data. Each load runs ProfileLoader.load, and UpdateCallback applies the result on
 * the UI thread. Reloads also come from a one-minute timer while resumed, from three event-bus
 * events, and from changes to the SYNC_INFO preference.
 */
package com.albenix.sleepstylezh.stories.account.model;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;

import app.accessory.Closer;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.app.events.ChartUpdatedEvent;
import com.albenix.sleepstylezh.app.events.DbUpdatedEvent;
import com.albenix.sleepstylezh.app.events.DbUpdatedEvent2;
import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.binding.ProfileBinding;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.data.sync.DeviceWithDate;
import com.albenix.sleepstylezh.data.sync.DeviceInfo;
import com.albenix.sleepstylezh.data.sync.SyncTimestamp;
import com.albenix.sleepstylezh.data.sync.UserProfile;
import com.albenix.sleepstylezh.di.network.DeprecatedErrorPresenter;
import com.albenix.sleepstylezh.i.settings.HoursMinutesFormatter;
import com.albenix.sleepstylezh.i.settings.MediumDateFormatter;
import com.albenix.sleepstylezh.i.settings.TimeAgoFormatter;
import com.albenix.sleepstylezh.services.ServiceScheduler;
import com.albenix.sleepstylezh.stories.account.link.DeviceNameFormatter;
import com.albenix.sleepstylezh.stories.account.link.LinkCPAPActivity;
import com.albenix.sleepstylezh.stories.base.BaseFragment;
import com.albenix.sleepstylezh.stories.factory.DemoModePreferences;

import com.google.common.base.Optional;

import java.lang.ref.WeakReference;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.base.BaseDateTime;

public class ProfileFragment extends BaseFragment implements
        ProfileActions, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Package-private fields set by ProfileFragmentInjector during onActivityCreated; they are
     * null until then, so nothing that runs earlier may use them.
     */
    DemoModePreferences sessionManager;
    ReadableStore<AccountRecord> profileProvider;
    ReadableStore<SyncTimestamp> syncStatus;
    HoursMinutesFormatter formatter;
    TimeAgoFormatter localeFormatter;
    ProfileLoader profileLoader;
    Closer lifecycleHelper;
    DeprecatedErrorPresenter imageLoader;
    ServiceScheduler networkChecker;
    MediumDateFormatter stringResolver;
    DeviceNameFormatter cpapLinkHelper;
    EventDispatcher dispatcher;
    /**
     * Receives load results; holding the fragment weakly lets a pending future outlive the
     * fragment without keeping the fragment in memory.
     */
    static class UpdateCallback implements FutureCallback<ProfileLoader.ProfileData> {

        private final WeakReference<ProfileFragment> fragmentRef;

        UpdateCallback(ProfileFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onFailure(Throwable t) {
            // Failures are only logged, and the views keep their previous values.
            Log.d("ProfileFrag", "failure to update profile frag", t);
        }

        @Override
        public void onSuccess(final ProfileLoader.ProfileData profile) {
            // The result is dropped if the fragment was collected, is detached or being removed,
            // or has no activity.
            final ProfileFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            if (fragment.isDetached() || fragment.isRemoving()) {
                return;
            }
            final Activity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }

            // directExecutor runs this callback on whichever thread completed the future, so the
            // view update is moved onto the UI thread here.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.applyProfileUpdate(profile);
                }
            });
        }
    }
    private static final int MSG_UPDATE = 1;
    /**
     * 1 * 60 * 1000 = 60,000 ms between timer reloads.
     */
    private static final long EVERY_MINUTE = 1 * 60 * 1000;
    /**
     * Static, so all instances share one Handler, created on the first onCreate; clearing it in
     * one instance's onPause also drops work queued by another instance.
     */
    static Handler handler;
    private ProfileBinding binding;
    private SummaryModel summaryView;
    private ProfileImageModel headerView;
    private ProfileModel footerView;
    private SharedPreferences prefs;

    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts an asynchronous load and returns at once; the views change later through
     * UpdateCallback.
     */
    private void refreshProfileData() {
        Log.d("ProfileFrag", "update profile data");
        Futures.addCallback(profileLoader.load(), new UpdateCallback(this), MoreExecutors.directExecutor());
    }

    /**
     * Returns early while a MSG_UPDATE message is still queued; otherwise it posts the delayed
     * reload and queues MSG_UPDATE. The runnable removes MSG_UPDATE before calling scheduleRefresh
     * again, so each run arms the next one 60,000 ms later.
     */
    private void scheduleRefresh() {
        if (handler.hasMessages(MSG_UPDATE)) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshProfileData();
                handler.removeMessages(MSG_UPDATE);
                scheduleRefresh();
            }
        }, EVERY_MINUTE);
        handler.sendEmptyMessage(MSG_UPDATE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing null removes every pending runnable and message, which ends the one-minute
        // reload chain until onResume starts it again.
        handler.removeCallbacksAndMessages(null);
        dispatcher.postSticky(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads immediately and then arms the timer; onActivityCreated has already injected
        // profileLoader by the time onResume runs.
        refreshProfileData();
        scheduleRefresh();
        dispatcher.dispatch(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the models created in onCreate; binding exists at this point because onCreateView
        // has already run.
        binding.setAvatar(headerView);
        binding.setUserInfo(summaryView);
        binding.setSummary(footerView);
        binding.setClickHandler(this);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        // A stored photo path, when present, becomes the header image URI.
        if (pref.contains("PHOTO_PATH")) {
            headerView.setImageUri(Uri.parse(pref.getString("PHOTO_PATH", null)));
        }
    }

    /**
     * The header is always updated, the summary fields only when a device is linked, and the sync
     * time only when it is non-null. Example: with no linked device the summary keeps its old
     * values, yet all three models are still notified.
     */
    void applyProfileUpdate(ProfileLoader.ProfileData profile) {
        AccountRecord accountRecord = profile.account;
        SyncTimestamp syncTimestamp = profile.syncTimestamp;
        float totalHours = profile.floatValue;

        final UserProfile userProfile = accountRecord.getAccount();
        Optional<DeviceWithDate> cpap = accountRecord.getDevice();

        headerView.setTitle(userProfile.getName());
        headerView.setSubtitle(userProfile.getEmail());
        headerView.setFlag(sessionManager.isDemoMode());
        
        if (cpap.isPresent()) {
            DeviceInfo device = cpap.get().getDevice();
            summaryView.setName(cpapLinkHelper.formatDeviceName(
                    device.getDeviceName(),
                    device.getFirmwareVersion()
            ));
            summaryView.setDetail(device.getDeviceId());
            summaryView.setHours(totalHours);

            if (syncTimestamp.getTime() != null) {
                summaryView.setTimeMillis(syncTimestamp.getTime().toDateTime().getMillis());
            }
            summaryView.setHoursFormatter(formatter);
            summaryView.setRelativeFormatter(localeFormatter);
            summaryView.notifyChange();
        }

        headerView.notifyChange();
        summaryView.notifyChange();
        footerView.notifyChange();
    }

    @Deprecated
    @Override
    public void onClickDeprecated(View v) {
    }

    @Override
    public void onLinkCpapClicked(View layoutLinkCpap) {
        final Intent intent = new Intent(getContext(), LinkCPAPActivity.class);
        startActivityForResult(intent, 4);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each call builds a new component, so scoped objects last for one fragment creation; a
        // null activity component fails in appComponent with NullPointerException.
        ProfileComponentImpl.ProfileComponentBuilder builder = ProfileComponentImpl.newBuilder();
        builder.appComponent(getActivityComponent());
        builder.build().inject(this);
    }

    /**
     * MAIN thread mode delivers these reloads on the main thread, whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChartUpdatedEvent(ChartUpdatedEvent event) {
        refreshProfileData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDbUpdated1(DbUpdatedEvent event) {
        refreshProfileData();
    }

    @SuppressWarnings("WeakerAccess")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDbUpdated2(DbUpdatedEvent2 event) {
        refreshProfileData();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Guava's Optional.get() throws IllegalStateException on an empty store, so an empty
        // store is skipped.
        if ("SYNC_INFO".equals(key)) {
            // Reads the sync time from the syncStatus store, not from the changed preferences, and
            // updates only the summary's time; other keys are ignored.
            Optional<SyncTimestamp> info = syncStatus.read();
            if (!info.isPresent()) {
                return;
            }
            SyncTimestamp timestamp = info.get();
            final BaseDateTime fromattedTime = timestamp.getTime();
            if (fromattedTime != null) {
                summaryView.setTimeMillis(fromattedTime.getMillis());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The models exist before the view so that onViewCreated can bind them; the header gets
        // the demo-mode title string.
        headerView = new ProfileImageModel(getString(R.string.demo_mode_profile_title));
        summaryView = new SummaryModel();
        footerView = new ProfileModel();
        prefs = PreferenceManager.getDefaultSharedPreferences(Objects.requireNonNull(getActivity()).getApplication());
        // Registered on the application's default preferences and removed in onDestroy, so
        // registration and removal stay within one create-to-destroy cycle.
        prefs.registerOnSharedPreferenceChangeListener(this);
       
        // Created only once, on the thread running the first onCreate, and kept across instances.
        if (handler == null) {
            handler = new Handler();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = ProfileBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding's views; onCreateView inflates a new binding if the view is
        // recreated, while the models from onCreate remain.
        binding.unbind();
    }
}
