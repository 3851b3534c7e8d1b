/*
 * Supplies the two main tabs to a ViewPager. Position 0 is the sleep screen, built with whatever
 * Bundle was last given to setArguments(), and position 1 is the profile screen.
 */
package com.albenix.sleepstylezh.stories.main;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.albenix.sleepstylezh.stories.account.model.ProfileFragment;
import com.albenix.sleepstylezh.stories.therapy.sleep.SleepFragment;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    private Bundle arguments;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Log.d("FragPagerAd", "getItem: " + position);
        // getCount() returns 2, which keeps positions to 0 and 1; any other position reaches the
        // IllegalArgumentException.
        switch (position) {
            case 0:
                return SleepFragment.newInstance(arguments);
            case 1:
                return ProfileFragment.newInstance();
        }
        throw new IllegalArgumentException();
    }

    /**
     * Must be called before page 0 is created; otherwise SleepFragment.newInstance receives null.
     */
    public void setArguments(Bundle arguments){
        this.arguments = arguments;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
