/*
 * Hosts one calendar fragment, builds a dependency component for it, and hands the date the user
 * picks back to the caller as this activity's result. onCreate builds the component before adding
 * the fragment, which later fetches it through getComponent to inject itself. The activity
 * registers itself as the fragment's date listener whether the fragment is new or was restored by
 * the fragment manager. A chosen date comes back under the "DATE" extra with RESULT_OK, and the
 * activity then finishes.
 */
package com.albenix.sleepstylezh.stories.therapy.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentTransaction;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.SleepStyleApp;
import com.albenix.sleepstylezh.stories.base.AppComponent;
import com.albenix.sleepstylezh.stories.base.ContextModule;
import com.albenix.sleepstylezh.stories.base.BaseActivity;
import com.albenix.sleepstylezh.stories.base.DaggerBaseComponent;

import java.util.Date;

public class CalendarActivity extends BaseActivity implements View.OnClickListener, CalendarFragment.DateChosenListener{
    private AppComponent calendarComponent;

    /**
     * The result of fragment.getActivity() is cast to CalendarActivity, so a fragment hosted by any other
     * activity fails here with a ClassCastException.
     */
    public static AppComponent getComponent(androidx.fragment.app.Fragment fragment) {
        CalendarActivity activity = (CalendarActivity) fragment.getActivity();
        return activity.calendarComponent;
    }

    @Override
    public void onDateChosen(Date date) {
        // When the fragment reports a cleared selection, date is null and the extra carries null.
        setResult(RESULT_OK, new Intent().putExtra("DATE", date));
        finish();
    }

    @Override
    public void onClick(View v) {
        // The click listener is attached to the whole toolbar, so only a view whose id is the home
        // id navigates up.
        if (v.getId() == android.R.id.home)
            navigateUpTo(getIntent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        setSupportActionBar(toolbar);

        // The component must exist before the fragment's onActivityCreated, where it is read
        // through getComponent.
        DaggerBaseComponent.Builder builder = DaggerBaseComponent.builder();
        builder.app(SleepStyleApp.getAppComponent(this));
        builder.appModule(new ContextModule(this));
        calendarComponent = builder.build();

        CalendarFragment fragment;

        // On first creation a new fragment gets the launch extras, including any "DATE" it reads
        // in onViewCreated. After recreation the fragment manager has already restored the
        // fragment, so it is looked up instead of added a second time.
        if (savedInstanceState == null) {
            fragment = CalendarFragment.newInstance(getIntent().getExtras());
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content, fragment);
            ft.commit();
        } else {
            fragment = (CalendarFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        }

        // The listener field is not restored with the fragment, so it is set again on every
        // creation.
        fragment.setDateChosenListener(this);
    }
}
