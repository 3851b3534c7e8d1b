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
import com.prolificinteractive.materialcalendarview.b_2;
import com.prolificinteractive.materialcalendarview.g_2;

import io.github.inflationx.calligraphy3.CalligraphyUtils;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SortedMap;

import org.joda.time.LocalDate;

/**
 * Loads the per-day summaries, limits the calendar to the recorded range, adds the usage
 * decorators and passes chosen dates to the listener.
 */
public class CalendarFragment extends b.j.a.d_2 implements b.l.a.a_2.a_3<SortedMap<LocalDate, SleepSummary>>, CalendarListener {
    private DateSelection dateSelection;
    private CalendarBaseBinding binding;
    private DateChosenListener listener;
    private b_2 selectedDate;
    private b_2 previousMonth;
    private Typeface regularTypeface;
    private Typeface semiboldTypeface;

    SleepDataSource usageRepository;

    public static CalendarFragment newInstance(Bundle args) {
        CalendarFragment fragment = new CalendarFragment();
        fragment.u1(args);
        return fragment;
    }

    /**
     * Relies on the map's date order, so only the newest entry is compared with today. A null or
     * empty map gives false.
     */
    private boolean hasUsageToday(SortedMap<LocalDate, SleepSummary> summaryMap1) {
        if (summaryMap1 == null || summaryMap1.isEmpty())
            return false;
        LocalDate today = LocalDate.now();

        SleepSummary summary = summaryMap1.get(summaryMap1.lastKey());

        return summary.getDate().isEqual(today);
    }

    @Override
    public void N0(Bundle outState) {
        super.N0(outState);
        // Stored under the same "DATE" key that Q0 reads back into selectedDate.
        outState.putParcelable("DATE", binding.calendar.getCurrentDate());
    }

    @Override
    public void f(b.l.b.b_2<SortedMap<LocalDate, SleepSummary>> loader, SortedMap<LocalDate, SleepSummary> summaries) {
        dateSelection.setTitleVisible(hasUsageToday(summaries));

        MaterialCalendarView.h_2 builder = binding.calendar.L().f();
        // The first weekday follows the device locale.
        builder.i(Calendar.getInstance().getFirstDayOfWeek());

        if (!summaries.isEmpty()) {
            builder.m(g_2.e(summaries.firstKey().toDate()));

            builder.k(g_2.e(summaries.lastKey().toDate()));

            // Without a saved or passed date, the newest recorded day is selected.
            if (selectedDate == null)
                selectedDate = b_2.d(summaries.lastKey().toDate());

            dateSelection.setDate(selectedDate.i(), selectedDate.h(), selectedDate.g());
        }
        builder.f();

        MaterialCalendarView calendar = binding.calendar;

        calendar.j(new TodayDecorator(calendar, summaries));

        calendar.j(new NoUsageDecorator(calendar, summaries));
        calendar.j(new HighUsageDecorator(calendar, summaries));

        binding.calendar.setAllowClickDaysOutsideCurrentMonth(false);

        binding.calendar.setCurrentDate(selectedDate);
    }

    public void setDateChosenListener(DateChosenListener listener) {
        this.listener = listener;
    }

    @Override
    public void Q0(View view, Bundle savedInstanceState) {
        super.Q0(view, savedInstanceState);

        dateSelection = new DateSelection();
        binding.setItem(dateSelection);
        binding.setListener(this);

        // Saved state wins over the launch argument. The argument is only used when it is a Date.
        if (savedInstanceState != null) {
            selectedDate = savedInstanceState.getParcelable("DATE");
        } else if (E().getSerializable("DATE") instanceof Date) {
            selectedDate = b_2.d((Date) E().getSerializable("DATE"));
        }
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, b_2 date) {
        dateSelection.setDate(date.i(), date.h(), date.g());
        // Remembers the month shown at selection so onDateClicked can compare a later click
        // against it.
        previousMonth = widget.getCurrentDate();
        widget.z();
    }

    /**
     * A click in the remembered month is passed on as the chosen date. Any other click moves the
     * calendar to that date instead.
     */
    @Override
    public void onDateClicked(MaterialCalendarView widget, b_2 date) {
        if (listener != null && previousMonth == null || previousMonth.h() == date.h()) {
            listener.onDateChosen(date.f());
        } else {
            widget.setCurrentDate(date);
            widget.o();
        }
    }

    @Override
    public CharSequence formatTitle(DateSelection item) {
        // Year and day start at 0 until setDate runs, so no title shows before a date is known.
        if (!item.isValid())
            return null;

        // Month is zero-based as in Calendar.MONTH. The day is set but not shown, because of
        // FORMAT_NO_MONTH_DAY.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MONTH, item.getMonth());
        cal.set(Calendar.YEAR, item.getYear());
        cal.set(Calendar.DAY_OF_MONTH, item.getDay());

        String formattedDate = DateUtils.formatDateTime(G(), cal.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY);
        return CalligraphyUtils.applyTypefaceSpan(formattedDate, semiboldTypeface);
    }

    @Override
    public b.l.b.b_2<SortedMap<LocalDate, SleepSummary>> l(int id, Bundle args) {
        // Reads the whole day map from usageRepository, which must already be injected when the
        // loader starts.
        return new b.l.b.a_2<SortedMap<LocalDate, SleepSummary>>(G()) {
            @Override
            public SortedMap<LocalDate, SleepSummary> A() {
                return usageRepository.getDayMap();
            }
        };
    }

    @Override
    public void r(b.l.b.b_2<SortedMap<LocalDate, SleepSummary>> loader) {

    }

    @Override
    public com.prolificinteractive.materialcalendarview.b0.h_2 createWeekDayFormatter()
    {
        return new com.prolificinteractive.materialcalendarview.b0.h_2() {
            @Override
            public CharSequence a(int i) {
                Calendar cal = Calendar.getInstance();
                // Treats i as a Calendar.DAY_OF_WEEK value (1 is Sunday) and shows the locale's
                // short day name.
                cal.set(Calendar.DAY_OF_WEEK, i);
                String text = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());

                return CalligraphyUtils.applyTypefaceSpan(text, regularTypeface);
            }
        };
    }

    @Override
    public void m0(Bundle savedInstanceState) {
        super.m0(savedInstanceState);

        // Injection must come before the loader starts, since the loader reads usageRepository.
        ComponentProvider.Builder builder = ComponentProvider.builder();
        builder.appComponent(CalendarActivity.getComponent(this));
        builder.build().inject(this);

        // Loader id 0 is the same id destroyed in x0.
        N().d(0, null, this).h();
    }

    @Override
    public void onSelectionCleared(View view, MaterialCalendarView widget) {
        // A cleared selection reports null to the listener.
        if (listener != null)
            listener.onDateChosen(null);
    }

    @Override
    public void s0(Bundle savedInstanceState) {
        super.s0(savedInstanceState);

        // Both formatters use these typefaces, which stay null until this has run.
        regularTypeface = TypefaceUtils.load(S().getAssets(), X(R.string.font_path));
        semiboldTypeface = TypefaceUtils.load(S().getAssets(), X(R.string.font_montserrat_semibold));
    }

    @Override
    public void onNextMonthClicked(View view, MaterialCalendarView widget) {
        widget.x();
    }

    @Override
    public void onPreviousMonthClicked(View view, MaterialCalendarView widget) {
        widget.y();
    }

    @Override
    public View w0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CalendarBaseBinding.inflate(inflater);
        return binding.x();
    }

    @Override
    public void x0() {
        N().a(0);

        super.x0();
    }

    @Override
    public void z0() {
        binding.N();
        super.z0();
    }

    public interface DateChosenListener {
        void onDateChosen(Date date);
    }
}
