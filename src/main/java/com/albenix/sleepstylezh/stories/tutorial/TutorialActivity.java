/*
 * Hosts the tutorial: a one-page pager shows the dummy sleep screen while the overlay activity,
 * started for a result, runs on top. When that result arrives, its code is passed on to this
 * activity's caller and this activity finishes.
 */
package com.albenix.sleepstylezh.stories.tutorial;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.stories.base.BaseActivity;

import androidx.viewpager.widget.ViewPager;

public class TutorialActivity extends BaseActivity {
    private static final int REQ_TUTORIAL = 9;

    @BindView(R.id.healthzone_main_tab_content) ViewPager viewPager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the overlay's request code is handled, and results for any other code are ignored;
        // the overlay's skip path returns RESULT_OK.
        switch (requestCode) {
            case REQ_TUTORIAL:
                setResult(resultCode);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // A single page that gets a new DummySleepFragment from getItem.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return DummySleepFragment.newInstance();
            }

            @Override
            public int getCount() {
                return 1;
            }
        });

        viewPager.setCurrentItem(0);
        // The overlay starts on the first onCreate only; after recreation the overlay
        // that is already showing delivers its result here.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, TutorialOverlayActivity.class), REQ_TUTORIAL);
        }
    }
}
