/*
 * Main two-tab screen: a ViewPager with tab 0 and tab 1, a bottom navigation bar, and a right-side
 * drawer that is locked closed on tab 0 and unlocked on tab 1. onCreate binds views, injects
 * dependencies and restores the tab and drawer state saved by onSaveInstanceState. When launched
 * from the last-night deep link, it also passes a flag to the pager. onResume starts the sleep
 * data services if the app is in the foreground, schedules a paired-device check and attaches the
 * page and navigation listeners; onPause removes the page listener. On API 23 and up, the
 * idle-mode receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.albenix.sleepstylezh.stories.main;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.accessory.BluetoothAccessoryMonitor;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.app.events.ChartRebuildRequiredEvent;
import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.storage.PrivacyVersionChecker;
import com.albenix.sleepstylezh.services.ServiceScheduler;
import com.albenix.sleepstylezh.stories.base.BaseActivity;
import com.albenix.sleepstylezh.sync.smarttalk.IdleModeReceiver;
import com.albenix.sleepstylezh.util.config.DeepLinks;
import com.albenix.sleepstylezh.util.config.RemoteConfig;
import com.albenix.sleepstylezh.di.network.NetworkStatusChecker;
import com.albenix.smarttalk.device.DeviceHolderSource;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.action_view_about) TextView aboutAppTv;
    @BindView(R.id.bottom_navigation) BottomNavigationView bottomNavigationView;
    @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
    @BindView(R.id.drawer_content) View drawerContentView;
    @BindView(R.id.menu) View menuView;
    @BindView(R.id.healthzone_main_tab_content) androidx.viewpager.widget.ViewPager viewPager;

    BluetoothAccessoryMonitor deviceManager;
    BluetoothAdapter bluetoothAdapter;
    EventDispatcher eventDispatcher;
    NetworkStatusChecker connectivityMonitor;
    ServiceScheduler sleepDataManager;
    SharedPreferences preferences;
    DeviceHolderSource smartTalkClient;
    IdleModeReceiver idleModeReceiver;

    private Handler handler;
    private Bundle extras;
    private int currentTab;
    private ActionBarDrawerToggle drawerToggle;
    private androidx.viewpager.widget.ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Only logs a warning. It runs 2 seconds after each onResume through the handler.
     */
    private void warnIfNoPairedDevices() {
        if (deviceManager.getPairedDevices().isEmpty()) {
            Log.w("MainAct", "No paired F&P devices");
        }
    }

    /**
     * Nothing is started when the foreground check fails.
     */
    private void syncSleepData() {
        if (!isAppInForeground()) {
            return;
        }
        sleepDataManager.startServices();
        sleepDataManager.startCachedDataUploadService();
    }

    private boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(Gravity.RIGHT);
    }

    /**
     * Below API 28 this always returns true. From API 28 it reads the first entry of the running
     * process list and treats any importance above IMPORTANCE_FOREGROUND as background. A null
     * manager or a null list also counts as background.
     */
    private boolean isAppInForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            if (manager == null) {
                return false;
            }

            List<ActivityManager.RunningAppProcessInfo> tasks = manager.getRunningAppProcesses();
            if (tasks == null || tasks.get(0).importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return false;
            }
        }
        return true;
    }

    private void registerIdleReceiver() {
        // The idle-mode broadcast exists only from API 23, so older devices register nothing.
        // unregisterIdleReceiver uses the same check, so registration and removal stay paired.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            IntentFilter filter = new IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
            registerReceiver(idleModeReceiver, filter);
        }
    }

    private void setMenuVisible(boolean isVisible) {
        menuView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Closing passes false, so the drawer shuts without animation; opening animates.
     */
    private void setDrawerOpen(boolean isOpen) {
        if (isOpen) {
            drawerLayout.openDrawer(Gravity.RIGHT);
        } else {
            drawerLayout.closeDrawer(Gravity.RIGHT, false);
        }
    }

    private void unregisterIdleReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            unregisterReceiver(idleModeReceiver);
        }
    }

    /**
     * Maps the pager index to its bottom-bar item. Any other index leaves the selection as it is.
     */
    private void syncTabSelection() {
        switch (currentTab) {
            case 0:
                bottomNavigationView.setSelectedItemId(R.id.action_view_therapy);
                break;
            case 1:
                bottomNavigationView.setSelectedItemId(R.id.action_view_profile);
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * The drawer is closed before the about link opens in another activity.
     */
    public void onAboutAppClick(View view) {
        setDrawerOpen(false);
        startActivity(new Intent(Intent.ACTION_VIEW, DeepLinks.aboutUri));
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Otherwise the whole task moves to the background
        // instead of this activity finishing.
        if (drawerLayout.isDrawerOpen(drawerContentView)) {
            drawerLayout.closeDrawers();
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        Log.d("MainAct", "onConfigurationChanged");
        // Forwards the change so the drawer toggle's state matches the new configuration;
        // drawerToggle is set in onCreate.
        drawerToggle.onConfigurationChanged(config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("MainAct", "onCreate");

        setContentView(R.layout.activity_main);

        RemoteConfig.loadDefaults(getApplicationContext());

        // Views are bound here, before any later step in onCreate touches drawerLayout, viewPager
        // or the bottom bar.
        ButterKnife.bind(this);

        DaggerMainActivityComponent.Builder builder = DaggerMainActivityComponent.builder();
        builder.appComponent(getComponent());
        // Injection fills preferences and the other dependency fields used later, such as by the
        // privacy checker at the end of onCreate.
        builder.build().inject(this);

        handler = new Handler();

        // Defaults for a fresh start are tab 0 with the drawer closed. They are overwritten only
        // when saved state is present.
        int savedTab = 0;
        boolean savedDrawerState = false;
        if (savedInstanceState != null) {
            savedTab = savedInstanceState.getInt("BUNDLE_STATE");
            savedDrawerState = savedInstanceState.getBoolean("BUNDLE_DRAWER_STATE");
        }
        currentTab = savedTab;

        Bundle data = new Bundle();
        extras = data;

        Intent intent = getIntent();
        Uri lastNightUri = intent.getData();
        // Only an exact match with the last-night deep link sets the flag. The bundle goes to the
        // pager adapter as its arguments.
        if (lastNightUri != null && lastNightUri.equals(DeepLinks.lastNightUri)) {
            data.putBoolean("BUNDLE_LAST_NIGHT", true);
        }

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout,
                R.string.app_name, R.string.app_name);
        drawerToggle = toggle;
        drawerLayout.addDrawerListener(toggle);

        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        adapter.setArguments(extras);
        viewPager.setAdapter(adapter);
        // The adapter is set just before this call so the pager can move to the restored tab.
        viewPager.setCurrentItem(currentTab);
        syncTabSelection();

        setMenuVisible(currentTab == 1);
        setDrawerOpen(savedDrawerState);
        // Tab 0 locks the drawer closed and any other tab unlocks it, matching onSleepClick and
        // onProfileClick.
        if (currentTab == 0) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        registerIdleReceiver();

        // This runs last, after injection has supplied preferences.
        PrivacyVersionChecker checker = PrivacyVersionChecker.getInstance(preferences);

        checker.showRegistrationIfNeeded(this);
    }

    @Override
    protected void onDestroy() {
        Log.d("MainAct", "onDestroy");
        // Unregistering uses the same API check as registering; on Android, unregistering a
        // receiver that was never registered throws.
        unregisterIdleReceiver();
        super.onDestroy();
    }

    public void onMenuClick(View view) {
        setDrawerOpen(true);
    }

    @Override
    protected void onPause() {
        // Detaches the listener added in onResume, so the next resume does not stack a second one
        // on the pager.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        bottomNavigationView.setOnNavigationItemReselectedListener(null);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the drawer toggle once state restore in onCreate has finished.
        drawerToggle.syncState();
    }

    /**
     * Switches to tab 1, shows the menu and unlocks the drawer. The bottom bar also calls it,
     * passing a null view.
     */
    public void onProfileClick(View view) {
        setMenuVisible(true);
        currentTab = 1;
        viewPager.setCurrentItem(1);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("MainAct", "onResume");

        syncSleepData();

        // The 2000 ms delay runs the paired-device check after the resume work. The Runnable keeps
        // a reference to this activity until it runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                warnIfNoPairedDevices();
            }
        }, 2000);

        // A new listener is made on each resume and is told the current tab at once, so it starts
        // in step with the pager before any swipe.
        pageChangeListener = new MainTabListener(this, this);
        pageChangeListener.onPageSelected(currentTab);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // The listener is replaced on every resume. Each tap reloads remote config defaults, then
        // returns true for the two known items and false for any other, and false leaves the bar's
        // selection unchanged.
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        RemoteConfig.loadDefaults(MainActivity.this.getApplicationContext());

                        switch (item.getItemId()) {
                            case R.id.action_view_therapy:
                                MainActivity.this.onSleepClick(null);
                                return true;

                            case R.id.action_view_profile:
                                MainActivity.this.onProfileClick(null);
                                return true;
                        }
                        return false;
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones onCreate reads. The drawer state is read live from
        // drawerLayout.
        outState.putInt("BUNDLE_STATE", currentTab);
        outState.putBoolean("BUNDLE_DRAWER_STATE", isDrawerOpen());
    }

    /**
     * Switches to tab 0, hides the menu and locks the drawer closed. It then posts a chart rebuild
     * event through the event dispatcher.
     */
    public void onSleepClick(View view) {
        setMenuVisible(false);
        currentTab = 0;
        viewPager.setCurrentItem(0);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        eventDispatcher.post(new ChartRebuildRequiredEvent());
    }
}
