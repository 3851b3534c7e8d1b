/*
 * Hosts one therapy detail page chosen by the launching intent's data URI: the day, week or month
 * deep link selects the matching fragment, which gets the selected date from a serialized extra
 * and is placed into R.id.content. Any other URI ends creation with an IllegalArgumentException.
 * Toolbar clicks are routed back to this activity's onClick.
 */
package com.albenix.sleepstylezh.stories.therapy.moredetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentTransaction;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.SleepStyleApp;
import com.albenix.sleepstylezh.stories.base.AppComponent;
import com.albenix.sleepstylezh.stories.base.BaseActivity;
import com.albenix.sleepstylezh.stories.base.BaseFragment;
import com.albenix.sleepstylezh.stories.base.DaggerBaseComponent;
import com.albenix.sleepstylezh.stories.base.ContextModule;
import com.albenix.sleepstylezh.stories.therapy.moredetail.d.MonthlyDetailFragment;
import com.albenix.sleepstylezh.stories.therapy.moredetail.d.WeeklyDetailFragment;
import com.albenix.sleepstylezh.stories.therapy.moredetail.daily.DailyDetailFragment;
import com.albenix.sleepstylezh.util.config.DeepLinks;

import org.joda.time.LocalDate;

public class MoreDetailActivity extends BaseActivity implements View.OnClickListener {

    private AppComponent component;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sleep_therapy);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOnClickListener(MoreDetailActivity.this);
        setSupportActionBar(toolbar);

        // Wraps the app-wide component with a context module for this activity; it is rebuilt on
        // every creation, recreations included.
        component = DaggerBaseComponent.builder()
                .app(SleepStyleApp.getAppComponent(this))
                .appModule(new ContextModule(this))
                .build();

        BaseFragment detailFragment;
        // Only on first creation: after a recreation the fragment manager restores the earlier
        // fragment itself, so replacing it here would discard its restored state.
        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            final Uri deepLink = intent.getData();
            // Null when the extra is absent; it is passed to the fragment as is.
            LocalDate date = (LocalDate) intent.getSerializableExtra("EXTRA_SELECTED_LOCAL_DATE");
            // Compares the whole URI, so any extra path segment or query makes the link fall
            // through to the exception.
            if (DeepLinks.dayDetailUri.equals(deepLink)) {
                detailFragment = DailyDetailFragment.newInstance(date);
            } else if (DeepLinks.weekDetailUri.equals(deepLink)) {
                detailFragment = WeeklyDetailFragment.newInstance(date);
            } else if (DeepLinks.monthDetailUri.equals(deepLink)) {
                detailFragment = MonthlyDetailFragment.newInstance(date);
            } else {
                throw new IllegalArgumentException("incorrect uri: "+deepLink.toString());
            }
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content, detailFragment);
            transaction.commit();
        }
    }

    @Override
    public void onClick(View view) {
        // Only a view whose id is android.R.id.home triggers navigateUpTo with the activity's own
        // launch intent; any other id is ignored.
        if (view.getId() == android.R.id.home) {
            navigateUpTo(getIntent());
        }
    }
}
