/*
 * Shows a month calendar of sleep summaries, marks days by usage, and reports the date the user
 * picks through DateChosenListener. onCreate loads typefaces, onCreateView inflates the binding,
 * and onViewCreated binds a DateSelection and restores selectedDate from saved state or the "DATE"
 * argument. onActivityCreated injects usageRepository through the activity's component and starts
 * loader 0, which reads the day map in the background. onLoadFinished limits the calendar to the
 * loaded range, picks a date, and adds the decorators. The binding calls back into this fragment
 * through the CalendarListener methods.
 */
package com.albenix.sleepstylezh.stories.therapy.calendar;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.binding.CalendarBaseBinding;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.database.SleepDataSource;
import com.albenix.sleepstylezh.stories.base.ComponentProvider;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarUtils;

import io.github.inflationx.calligraphy3.CalligraphyUtils;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SortedMap;

import org.joda.time.LocalDate;

public class CalendarFragment extends androidx.fragment.app.Fragment implements androidx.loader.app.LoaderManager.LoaderCallbacks<SortedMap<LocalDate, SleepSummary>>, CalendarListener {
    private DateSelection dateSelection;
    private CalendarBaseBinding binding;
    private DateChosenListener listener;
    /**
     * Stays null until it is restored, passed in as an argument, or defaulted to the latest loaded
     * day.
     */
    private CalendarDay selectedDate;
    /**
     * The month that was displayed at the last selection, and null until the first onDateSelected.
     */
    private CalendarDay previousMonth;
    private Typeface regularTypeface;
    private Typeface semiboldTypeface;

    /**
     * Filled in by CalendarFragmentInjector during onActivityCreated and read only by the
     * background loader.
     */
    SleepDataSource usageRepository;

    public static CalendarFragment newInstance(Bundle args) {
        CalendarFragment fragment = new CalendarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The map is sorted by date, so only its last entry is checked. For example, if the last
     * summary's date equals LocalDate.now(), the result is true.
     */
    private boolean hasUsageToday(SortedMap<LocalDate, SleepSummary> summaryMap1) {
        if (summaryMap1 == null || summaryMap1.isEmpty())
            return false;
        LocalDate today = LocalDate.now();

        SleepSummary summary = summaryMap1.get(summaryMap1.lastKey());

        return summary.getDate().isEqual(today);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same "DATE" key that onViewCreated reads back into selectedDate.
        outState.putParcelable("DATE", binding.calendar.getCurrentDate());
    }

    @Override
    public void onLoadFinished(androidx.loader.content.Loader<SortedMap<LocalDate, SleepSummary>> loader, SortedMap<LocalDate, SleepSummary> summaries) {
        // The title is shown only when the latest summary belongs to today.
        dateSelection.setTitleVisible(hasUsageToday(summaries));

        MaterialCalendarView.StateBuilder builder = binding.calendar.state().edit();
        builder.setFirstDayOfWeek(Calendar.getInstance().getFirstDayOfWeek());

        // With an empty map, no bounds are set and selectedDate keeps whatever value it had. For
        // example, keys from the 1st to the 20th of a month bound the calendar to those days, and
        // the 20th is selected when no date was given.
        if (!summaries.isEmpty()) {
            builder.setMinimumDate(CalendarUtils.getInstance(summaries.firstKey().toDate()));

            builder.setMaximumDate(CalendarUtils.getInstance(summaries.lastKey().toDate()));

            if (selectedDate == null)
                selectedDate = CalendarDay.from(summaries.lastKey().toDate());

            dateSelection.setDate(selectedDate.getYear(), selectedDate.getMonth(), selectedDate.getDay());
        }
        builder.commit();

        MaterialCalendarView calendar = binding.calendar;

        // TodayDecorator sets the selection drawable, while the other two decorators set day
        // backgrounds.
        calendar.addDecorator(new TodayDecorator(calendar, summaries));

        calendar.addDecorator(new NoUsageDecorator(calendar, summaries));
        calendar.addDecorator(new HighUsageDecorator(calendar, summaries));

        binding.calendar.setAllowClickDaysOutsideCurrentMonth(false);

        // Moves the displayed month to the selected date.
        binding.calendar.setCurrentDate(selectedDate);
    }

    public void setDateChosenListener(DateChosenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dateSelection = new DateSelection();
        binding.setItem(dateSelection);
        binding.setListener(this);

        if (savedInstanceState != null) {
            // The value saved in onSaveInstanceState takes precedence over the launch argument.
            selectedDate = savedInstanceState.getParcelable("DATE");
        } else if (getArguments().getSerializable("DATE") instanceof Date) {
            selectedDate = CalendarDay.from((Date) getArguments().getSerializable("DATE"));
        }
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date) {
        dateSelection.setDate(date.getYear(), date.getMonth(), date.getDay());
        // Records the displayed month so that onDateClicked can tell a click in this month from a
        // click in another one.
        previousMonth = widget.getCurrentDate();
        widget.invalidateDecorators();
    }

    @Override
    public void onDateClicked(MaterialCalendarView widget, CalendarDay date) {
        // A click inside the month recorded at the last selection is reported as the chosen date.
        // A click elsewhere moves the calendar to that month and clears the selection, so the user
        // has to click again there.
        if (listener != null && previousMonth == null || previousMonth.getMonth() == date.getMonth()) {
            listener.onDateChosen(date.getDate());
        } else {
            widget.setCurrentDate(date);
            widget.clearSelection();
        }
    }

    @Override
    public CharSequence formatTitle(DateSelection item) {
        // A DateSelection that setDate has never filled still holds zeros and yields no title.
        if (!item.isValid())
            return null;

        // Only the month, year and day fields are changed, and the output hides the day. The time
        // of day therefore has no effect on the text.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MONTH, item.getMonth());
        cal.set(Calendar.YEAR, item.getYear());
        cal.set(Calendar.DAY_OF_MONTH, item.getDay());

        // Formats the month and year in the device locale without the day, then applies the
        // semibold typeface span.
        String formattedDate = DateUtils.formatDateTime(getContext(), cal.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY);
        return CalligraphyUtils.applyTypefaceSpan(formattedDate, semiboldTypeface);
    }

    @Override
    public androidx.loader.content.Loader<SortedMap<LocalDate, SleepSummary>> onCreateLoader(int id, Bundle args) {
        // Runs getDayMap off the main thread. Because an AsyncTaskLoader does not start by itself,
        // onActivityCreated calls forceLoad.
        return new androidx.loader.content.AsyncTaskLoader<SortedMap<LocalDate, SleepSummary>>(getContext()) {
            @Override
            public SortedMap<LocalDate, SleepSummary> loadInBackground() {
                return usageRepository.getDayMap();
            }
        };
    }

    @Override
    public void onLoaderReset(androidx.loader.content.Loader<SortedMap<LocalDate, SleepSummary>> loader) {

    }

    @Override
    public com.prolificinteractive.materialcalendarview.format.WeekDayFormatter createWeekDayFormatter()
    {
        return new com.prolificinteractive.materialcalendarview.format.WeekDayFormatter() {
            @Override
            public CharSequence format(int i) {
                // i is used as a Calendar DAY_OF_WEEK value, so 1 gives the short name for Sunday.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.DAY_OF_WEEK, i);
                String text = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());

                return CalligraphyUtils.applyTypefaceSpan(text, regularTypeface);
            }
        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection has to happen before initLoader, because the loader reads usageRepository.
        ComponentProvider.Builder builder = ComponentProvider.builder();
        builder.setBaseComponent(CalendarActivity.getComponent(this));
        builder.build().injectCalendar(this);

        // Loader id 0 is the same id destroyed in onDestroy.
        getLoaderManager().initLoader(0, null, this).forceLoad();
    }

    @Override
    public void onSelectionCleared(View view, MaterialCalendarView widget) {
        // Clearing the selection reports a null date, which the activity returns as its result.
        if (listener != null)
            listener.onDateChosen(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The typefaces are loaded before any view exists, because formatTitle and the week-day
        // formatter use them.
        regularTypeface = TypefaceUtils.load(getResources().getAssets(), getString(R.string.font_path));
        semiboldTypeface = TypefaceUtils.load(getResources().getAssets(), getString(R.string.font_montserrat_semibold));
    }

    @Override
    public void onNextMonthClicked(View view, MaterialCalendarView widget) {
        widget.goToNext();
    }

    @Override
    public void onPreviousMonthClicked(View view, MaterialCalendarView widget) {
        widget.goToPrevious();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CalendarBaseBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        getLoaderManager().destroyLoader(0);

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Releases the binding when the view is torn down, and a new binding is inflated in
        // onCreateView.
        binding.unbind();
        super.onDestroyView();
    }

    public interface DateChosenListener {
        void onDateChosen(Date date);
    }
}
