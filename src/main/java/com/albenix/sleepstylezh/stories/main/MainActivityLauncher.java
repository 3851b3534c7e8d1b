/*
 * Entry screen that chooses between the tutorial and the main screen on every resume. While the
 * ENABLE_TUTORIAL preference is true, which is its default when unset, it starts TutorialActivity
 * with request code 8; otherwise it opens MainActivity and finishes. An OK result from the
 * tutorial turns the preference off. Any tutorial result then opens MainActivity without a
 * transition animation. Injection in onCreate must run before onResume reads preferences.
 */
package com.albenix.sleepstylezh.stories.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.albenix.sleepstylezh.stories.base.BaseActivity;
import com.albenix.sleepstylezh.stories.tutorial.TutorialActivity;

public class MainActivityLauncher extends BaseActivity {

  SharedPreferences preferences;

  private void launchMain(boolean isDelayed) {

    Intent subIntent = new Intent(this, MainActivity.class);
    // CLEAR_TOP closes any activities above an existing MainActivity in the task rather than
    // adding another on top.
    subIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(subIntent);

    if (isDelayed) {
      overridePendingTransition(0, 0);
    }

    finish();
  }

  private void showTutorial() {
    Intent subIntent = new Intent(this, TutorialActivity.class);
    startActivityForResult(subIntent, 8);
  }

  void injectDependencies() {
    MainActivityLauncherComponent.Builder builder = MainActivityLauncherComponent.builder();
    builder.appComponent(getComponent());
    builder.build().inject(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      case 8:
        if (resultCode == RESULT_OK) {
          preferences.edit().putBoolean("ENABLE_TUTORIAL", false).apply();
        }

        launchMain(true);

        break;

      default:
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectDependencies();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (preferences.getBoolean("ENABLE_TUTORIAL", true)) {
      showTutorial();
    } else {
      launchMain(false);
    }
  }
}
