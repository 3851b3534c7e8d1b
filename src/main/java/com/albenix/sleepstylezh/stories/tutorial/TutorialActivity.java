package com.albenix.sleepstylezh.stories.tutorial;

import android.content.Intent;
import android.os.Bundle;

import b.j.a.d_2;
import b.j.a.m;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.stories.base.BaseActivity;

import ui.pager.b_2;

public class TutorialActivity extends BaseActivity {
    /**
     * This is the only request code handled. Results for any other code are ignored here.
     */
    private static final int REQ_TUTORIAL = 9;

    @BindView(R.id.healthzone_main_tab_content) b_2 viewPager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_TUTORIAL:
                // The overlay's result code is passed to this activity's caller, and then this
                // activity closes.
                setResult(resultCode);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.a(this);

        // A single page, always a new DummySleepFragment, at position 0.
        viewPager.setAdapter(new m(p()) {
            @Override
            public d_2 q(int position) {
                return DummySleepFragment.newInstance();
            }

            @Override
            public int d() {
                return 1;
            }
        });

        viewPager.setCurrentItem(0);
        // The overlay starts on every onCreate, including after recreation, because
        // savedInstanceState is not checked.
        startActivityForResult(new Intent(this, TutorialOverlayActivity.class), REQ_TUTORIAL);
    }
}
