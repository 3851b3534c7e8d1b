package com.albenix.sleepstylezh.stories.main;

import android.os.Bundle;
import android.util.Log;

import b.j.a.d_2;
import b.j.a.i_2;
import b.j.a.o;

import com.albenix.sleepstylezh.stories.account.model.ProfileFragment;
import com.albenix.sleepstylezh.stories.therapy.sleep.SleepFragment;

public class MainPagerAdapter extends o {
    private Bundle arguments;

    public MainPagerAdapter(i_2 fm) {
        super(fm);
    }

    @Override
    public d_2 q(int position) {
        Log.d("FragPagerAd", "getItem: " + position);
        switch (position) {
            case 0:
                return SleepFragment.newInstance(arguments);
            case 1:
                return ProfileFragment.newInstance();
        }
        throw new IllegalArgumentException();
    }

    /**
     * Takes effect only for SleepFragments built after this call; null is passed on.
     */
    public void setArguments(Bundle arguments){
        this.arguments = arguments;
    }

    @Override
    public int d() {
        return 2;
    }
}
