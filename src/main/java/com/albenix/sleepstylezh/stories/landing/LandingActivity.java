/*
 * Landing screen with one connect button. A tap stores a blank account profile, records an OK
 * result and opens LinkCPAPActivity flagged as a first-time link. Dependencies are injected in
 * onCreate before the layout is bound and before the privacy checker reads preferences.
 * onActivityResult closes the screen only when a child reports OK for request code 5 or 6.
 * onResume makes the button clickable again each time the screen returns.
 */
package com.albenix.sleepstylezh.stories.landing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.storage.PrivacyVersionChecker;
import com.albenix.sleepstylezh.storage.WritableStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.data.sync.UserProfile;
import com.albenix.sleepstylezh.stories.account.link.LinkCPAPActivity;
import com.albenix.sleepstylezh.stories.base.BaseActivity;
import com.albenix.sleepstylezh.di.network.NetworkStatusChecker;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.joda.time.LocalDate;

public class LandingActivity extends BaseActivity {

  @BindView(R.id.srs_connect_button) Button connectButton;

  NetworkStatusChecker connectivityMonitor;
  WritableStore<AccountRecord> profileStore;
  SharedPreferences preferences;

  /**
   * When false, the button is dimmed to half opacity and stops taking clicks. When true, it is
   * fully opaque and clickable. The only call here passes true.
   */
  void setConnectEnabled(boolean preferImport) {
    float alpha = preferImport ? 1.0f : 0.5f;
    connectButton.setAlpha(alpha);
    connectButton.setClickable(preferImport);
  }

  /**
   * Builds the landing component from the app component, which fills connectivityMonitor,
   * profileStore and preferences. This must run before anything reads those fields.
   */
  void injectDependencies() {
    LandingComponentImpl.LandingComponentBuilder builder = LandingComponentImpl.builder();
    builder.setAppComponent(getComponent());
    builder.build().inject(this);
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wraps the base context so ViewPump can process view inflation for this activity.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Cancelled or failed results leave the screen open whatever the request code.
    if (resultCode != RESULT_OK) {
      return;
    }

    switch (requestCode) {
      case 5:
      case 6:
        finish();
        break;

      default:
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectDependencies();
    setContentView(R.layout.activity_signin_register_selector);
    ButterKnife.bind(this);

    connectButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The stored profile holds empty strings, today's date and two false flags.
        AccountRecord profile = new AccountRecord(
            new UserProfile("", "", "", LocalDate.now(),
                "", "", false, false));
        profileStore.write(profile);
        // The OK result is recorded before the link screen starts. It reaches this screen's caller
        // whenever this screen later finishes.
        setResult(RESULT_OK);

        Intent subIntent = new Intent(getApplicationContext(), LinkCPAPActivity.class);
        subIntent.putExtra("FIRST_TIME_LINK", true);
        // Request code 4 is not one of the codes onActivityResult acts on, so returning from the
        // link screen leaves this screen open.
        startActivityForResult(subIntent, 4);
      }
    });

    PrivacyVersionChecker checker = PrivacyVersionChecker.getInstance(preferences);

    // This must follow injection, since the checker is obtained from the injected preferences.
    checker.showRegistrationIfNeeded(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    setConnectEnabled(true);
  }
}
