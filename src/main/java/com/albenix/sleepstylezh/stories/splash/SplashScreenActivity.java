/*
 * Shows the splash layout with a fixed version string, then opens StartupActivity after a
 * two-second delay. onResume() posts launchRunnable on the Handler created in onCreate(), and
 * onPause() removes it. Leaving the screen before the delay cancels the launch, and returning
 * restarts the full two seconds.
 */
package com.albenix.sleepstylezh.stories.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.stories.StartupActivity;
import com.albenix.sleepstylezh.stories.base.BaseActivity;

public class SplashScreenActivity extends BaseActivity {
    @BindView(R.id.splashscreen_version_tv)
    TextView versionTv;

    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        ButterKnife.bind(this);
        String version = "1.3.0";
        versionTv.setText(version);


        // Created in onCreate() so that both onResume() and onPause() can reach the same Handler.
        handler = new Handler();
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(launchRunnable);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The delay is 2000 ms, counted again from each resume.
        handler.postDelayed(launchRunnable, 2000);
    }

    // Opens the startup screen once the splash delay has passed
    private Runnable launchRunnable = new Runnable() {
        @Override
        public void run() {
                startActivity(new Intent(SplashScreenActivity.this, StartupActivity.class));
        }
    };
}
