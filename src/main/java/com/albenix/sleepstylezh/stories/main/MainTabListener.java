/*
 * Reports page changes of the main ViewPager to a Navigator, mapping position 0 to "Sleep" and
 * position 1 to "Profile" and passing the stored activity.
 */
package com.albenix.sleepstylezh.stories.main;

import android.app.Activity;

import com.albenix.sleepstylezh.stories.navigation.Navigator;

public class MainTabListener extends androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener {
    private Activity activity;
    private Navigator analytics;

    public MainTabListener(Activity activity, Navigator analytics) {
        this.activity = activity;
        this.analytics = analytics;
    }

    @Override
    public void onPageSelected(int position) {
        // Any other position falls through the switch without a call.
        switch (position) {
            case 0:
                analytics.navigate(activity, "Sleep");
                break;
            case 1:
                analytics.navigate(activity, "Profile");
                break;
        }
    }
}
