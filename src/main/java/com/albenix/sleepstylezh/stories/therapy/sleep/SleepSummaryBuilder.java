/*
 * Turns sleep summary models into ChartDataModel objects that hold the flags and display strings
 * for the chart's summary panel. Each public build method takes one summary type. The week and
 * month builders choose a case from the mode index and the night count. They share
 * createBaseSummary, createNoUsageSummary and buildUsageSummary, then overwrite the definition
 * texts with period-specific ones. All text comes from Android string resources through the
 * context. Numbers go through the injected hours formatter or a one-decimal DecimalFormat, and
 * times go through the time-of-day formatter after conversion to the device time zone. Every call
 * builds and returns a fresh model.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep;

import android.content.Context;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.model3.AlternateTherapySleepSummary;
import com.albenix.sleepstylezh.model3.BasicSleepSummary;
import com.albenix.sleepstylezh.model3.BlankSleepSummary;
import com.albenix.sleepstylezh.model3.ExtendedTherapySleepSummary;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.StandardSleepSummary;
import com.albenix.sleepstylezh.model3.TherapySleepSummary;
import com.albenix.sleepstylezh.model3.ZeroedSleepSummary;
import com.albenix.sleepstylezh.i.settings.HoursMinutesFormatter;
import com.albenix.sleepstylezh.i.settings.TimeOfDayFormatter;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Builds summary models from sleep data wrappers for display in UI components.
 */
public class SleepSummaryBuilder {

    /**
     * Resolves every string resource, including the formatted ones.
     */
    private final Context context;
    /**
     * Used only for AHI values, which are first rounded by formatOneDecimal.
     */
    private final DecimalFormat decimalFormat;
    /**
     * Formats every hours-style number, including the zero shown when there is no usage and the
     * minimum and maximum pressure values.
     */
    private final HoursMinutesFormatter numberFormatter;
    /**
     * Formats the daily start and end times.
     */
    private final TimeOfDayFormatter dateFormatter;

    /**
     * Creates a new {@link SleepSummaryBuilder} with the
     * given context, hours-and-minutes formatter, and time-of-day formatter.
     *
     * @param context       context used for string resource access
     * @param hoursFormat   formatter for total therapy hours display
     * @param dateFormat    formatter for timestamp display
     */
    public SleepSummaryBuilder(
            Context context,
            HoursMinutesFormatter hoursFormat,
            TimeOfDayFormatter dateFormat) {

        this.context = context;
        // The "0.0" pattern always prints exactly one fraction digit and at least one integer
        // digit, so 0 becomes "0.0".
        this.decimalFormat = new DecimalFormat("0.0");
        // HALF_UP replaces DecimalFormat's default HALF_EVEN, so format(0.25) gives "0.3" rather
        // than "0.2".
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        numberFormatter = hoursFormat;
        dateFormatter = dateFormat;
    }

    /**
     * Builds a {@link ChartDataModel} holding only the definition texts.
     *
     * @return populated summary model suitable for the chart view
     */
    private ChartDataModel createBaseSummary() {
        // Used when the mode index is 0. It fills in only the flags and the generic definitions,
        // and sets no values, labels or year.
        ChartDataModel result = new ChartDataModel();
        result.summaryMode = true;
        result.lowCompliedTime = true;
        result.ahiDefinition = getString(R.string.msg_ahi_definition);
        result.maskLeakDefinition = getString(R.string.msg_mask_leak_definition);
        result.hoursDefinition = getString(R.string.msg_therapy_hours_definition);
        return result;
    }

    /**
     * Builds a {@link ChartDataModel} summary indicating no
     * therapy usage.
     *
     * @return populated summary model describing zero usage
     */
    private ChartDataModel createNoUsageSummary() {
        // Used when a period has no nights. It shows zero hours and em dashes for start and end,
        // and the callers then add the high and low labels.
        ChartDataModel result = new ChartDataModel();
        result.noUsage = true;
        result.noLeak = true;
        result.lowCompliedTime = true;
        result.maskLeakDefinition = getString(R.string.msg_mask_leak_definition);
        result.ahiDefinition = getString(R.string.msg_ahi_definition);
        result.hoursDefinition = getString(R.string.msg_therapy_hours_definition);
        result.totalHoursValue = formatNumber(0.0);
        result.startValue = getString(R.string.sym_em_dash);
        result.endValue = getString(R.string.sym_em_dash);
        return result;
    }

    /**
     * Builds the part of a {@link ChartDataModel} shared by week and month summaries.
     *
     * @param summary therapy summary containing usage metrics
     * @return populated summary model for usage data
     */
    private ChartDataModel buildUsageSummary(TherapySleepSummary summary) {
        ChartDataModel result = new ChartDataModel();
        // A mode index of 0 means no usage, whatever the other metrics say.
        boolean noUsage = summary.getModeIndex() == 0;

        if (noUsage) {
            result.noUsage = true;
            result.noLeak = true;
            result.summaryMode = true;
            result.maskLeakDefinition = getString(R.string.msg_mask_leak_definition);
            result.ahiDefinition = getString(R.string.msg_ahi_definition);
            result.hoursDefinition = getString(R.string.msg_therapy_hours_definition);
        } else {
            formatRounded(summary.getAverageLeakPerNight());
            result.aveAhiValue = formatOneDecimal(summary.getAhiPerNight());
            result.totalHoursValue = formatNumber(summary.getTotalHours());
            result.hoursStartLabel = getString(R.string.sleep_therapy_hours_high);
            result.hoursEndLabel = getString(R.string.sleep_therapy_hours_low);
            // Start and end values are set only for positive pressures. A value of zero or below
            // leaves the field as ChartDataModel initialises it.
            if (summary.getMinPressure() > 0) {
                result.startValue = getFormattedString(R.string.sleep_therapy_hours_format, formatNumber(summary.getMinPressure()));
            }
            if (summary.getMaxPressure() > 0) {
                result.endValue = getFormattedString(R.string.sleep_therapy_hours_format, formatNumber(summary.getMaxPressure()));
            }
            result.totalHoursValue = formatNumber(summary.getTotalHours());
        }
        return result;
    }

    /**
     * Builds a {@link ChartDataModel} for a blank summary.
     *
     * @param summary blank summary
     * @return populated summary model for no-data scenarios
     */
    public ChartDataModel buildSessionSummary(BlankSleepSummary summary) {
        // Copies only the leak and compliance flags and the year. No metric values or labels are
        // filled in.
        ChartDataModel result = new ChartDataModel();
        result.highLeak = summary.isHighLeak();
        result.lowCompliedTime = summary.isLowCompliedTime();
        result.maskLeakDefinition = getString(R.string.msg_mask_leak_definition);
        result.ahiDefinition = getString(R.string.msg_ahi_definition);
        result.hoursDefinition = getString(R.string.msg_therapy_hours_definition);
        result.summaryMode = true;
        result.year = formatYear(summary);
        return result;
    }

    /**
     * Builds a {@link ChartDataModel} for monthly summaries.
     *
     * @param summary therapy summary for a month of data
     * @return populated summary model for month overviews
     */
    public ChartDataModel buildMonthlySummary(ExtendedTherapySleepSummary summary) {
        ChartDataModel result;
        // The order of the checks matters: a mode index of 0 gives the base summary whatever the
        // night count, and only then does a night count of 0 give the no-usage summary.
        if (summary.getModeIndex() == 0) {
            result = createBaseSummary();
        } else if (summary.getNightCount() == 0) {
            result = createNoUsageSummary();
            result.hoursEndLabel = getString(R.string.sleep_therapy_hours_low);
            result.hoursStartLabel = getString(R.string.sleep_therapy_hours_high);
        } else {
            // The shared builder sets totalHoursValue to total hours, and it is replaced further
            // down with hours per night.
            result = buildUsageSummary(summary);
            result.highLeak = summary.isHighLeak();
            result.lowCompliedTime = summary.isLowCompliedTime();
            // Each definition text below picks its warning or normal monthly resource from the
            // same flags copied above.
            result.maskLeakDefinition = summary.isHighLeak()
                    ? getString(R.string.msg_mask_leak_detail_warning_month)
                    : getString(R.string.msg_mask_leak_detail_normal_month);
            // The AHI text does not depend on any flag.
            result.ahiDefinition = getString(R.string.msg_ahi_detail_normal_week);
            result.hoursDefinition = summary.isLowCompliedTime()
                    ? getString(R.string.msg_therapy_hours_detail_warning_month)
                    : getString(R.string.msg_therapy_hours_detail_normal_month);
            result.maskLeakStatus = summary.isHighLeak()
                    ? getString(R.string.sleep_mask_leak_high)
                    : getString(R.string.sleep_mask_leak_normal);
            // Replaces the period total with the per-night average, so the panel shows hours per
            // night.
            result.totalHoursValue = formatNumber(summary.getHoursPerNight());
        }
        return result;
    }

    /**
     * Builds a {@link ChartDataModel} when no data is available.
     *
     * @param summary summary describing the period
     * @return populated summary model for no-data periods
     */
    public ChartDataModel buildNoDataSummary(BasicSleepSummary summary) {
        ChartDataModel result = new ChartDataModel();
        // These three flags are set explicitly rather than left to ChartDataModel's own initial
        // values.
        result.lowCompliedTime = false;
        result.noData = true;
        result.summaryMode = false;
        result.maskLeakDefinition = getString(R.string.msg_mask_leak_definition);
        result.ahiDefinition = getString(R.string.msg_ahi_definition);
        result.hoursDefinition = getString(R.string.msg_therapy_hours_definition);
        return result;
    }

    /**
     * Builds a {@link ChartDataModel} for a zeroed summary.
     *
     * @param summary zeroed summary
     * @return populated summary model with zeroed metrics
     */
    public ChartDataModel buildRangeSummary(ZeroedSleepSummary summary) {
        // The leak and compliance flags are copied, but noUsage and noLeak are forced to true. The
        // panel shows zero hours and em dashes under the from/to labels.
        ChartDataModel result = new ChartDataModel();
        result.highLeak = summary.isHighLeak();
        result.lowCompliedTime = summary.isLowCompliedTime();
        result.noUsage = true;
        result.noLeak = true;
        result.maskLeakDefinition = getString(R.string.msg_mask_leak_definition);
        result.ahiDefinition = getString(R.string.msg_ahi_definition);
        result.hoursDefinition = getString(R.string.msg_therapy_hours_definition);
        result.hoursStartLabel = getString(R.string.sleep_therapy_hours_from);
        result.hoursEndLabel = getString(R.string.sleep_therapy_hours_to);
        result.startValue = getString(R.string.sym_em_dash);
        result.endValue = getString(R.string.sym_em_dash);
        result.totalHoursValue = formatNumber(0);
        result.year = formatYear(summary);
        return result;
    }

    /**
     * Builds a {@link ChartDataModel} for daily summaries.
     *
     * @param summary daily sleep summary
     * @return populated summary model for the day
     */
    public ChartDataModel buildDailySummary(StandardSleepSummary summary) {
        ChartDataModel result = new ChartDataModel();
        // highLeak is only ever set to true here. On the normal path it keeps ChartDataModel's
        // initial value.
        if (summary.isHighLeak()) {
            result.highLeak = true;
            result.maskLeakStatus = getString(R.string.sleep_mask_leak_high);
            result.maskLeakDefinition = getString(R.string.msg_mask_leak_detail_warning_day);
        } else {
            result.maskLeakStatus = getString(R.string.sleep_mask_leak_normal);
            result.maskLeakDefinition = getString(R.string.msg_mask_leak_detail_normal_day);
        }
        result.aveAhiValue = formatOneDecimal(summary.getAveAhi());
        result.ahiDefinition = getString(R.string.msg_ahi_detail_normal_day);
        result.lowCompliedTime = summary.isLowCompliedTime();
        // The text shows the full hours value, while ChartEntryFactory.createHoursPoint caps the
        // bar at 10 before scaling.
        result.totalHoursValue = formatNumber(summary.getTotalHours());
        result.hoursStartLabel = getString(R.string.sleep_therapy_hours_from);
        result.hoursEndLabel = getString(R.string.sleep_therapy_hours_to);
        // Start and end times appear only when hours are above zero. For example, 0.0 hours shows
        // the not-available text and 0.1 hours shows both times.
        result.startValue = summary.getTotalHours() > 0.0
                ? formatDate(summary.getStartTime())
                : getString(R.string.error_number_not_available);
        result.endValue = summary.getTotalHours() > 0.0
                ? formatDate(summary.getEndTime())
                : context.getString(R.string.error_number_not_available);
        // Only the resource id is chosen by the flag, and a single getString call then resolves
        // it.
        result.hoursDefinition = getString(
                summary.isLowCompliedTime()
                        ? R.string.msg_therapy_hours_detail_warning_day
                        : R.string.msg_therapy_hours_detail_normal_day);
        result.year = formatYear(summary);
        return result;
    }

    /**
     * Builds a {@link ChartDataModel} for weekly aggregated
     * summaries.
     *
     * @param summary aggregated weekly therapy summary
     * @return populated summary model for weekly reporting
     */
    public ChartDataModel buildWeeklySummary(AlternateTherapySleepSummary summary) {
        ChartDataModel result;
        // Follows the same three cases as buildMonthlySummary, but uses the weekly definition
        // texts and hours per night.
        if (summary.getModeIndex() == 0) {
            result = createBaseSummary();
        } else if (summary.getNightCount() == 0) {
            result = createNoUsageSummary();
            result.hoursEndLabel = getString(R.string.sleep_therapy_hours_low);
            result.hoursStartLabel = getString(R.string.sleep_therapy_hours_high);
        } else {
            result = buildUsageSummary(summary);
            result.highLeak = summary.isHighLeak();
            result.lowCompliedTime = summary.isLowCompliedTime();
            result.maskLeakDefinition = summary.isHighLeak()
                    ? getString(R.string.msg_mask_leak_detail_warning_week)
                    : getString(R.string.msg_mask_leak_detail_normal_week);
            result.ahiDefinition = getString(R.string.msg_ahi_detail_normal_week);
            result.hoursDefinition = summary.isLowCompliedTime()
                    ? getString(R.string.msg_therapy_hours_detail_warning_week)
                    : getString(R.string.msg_therapy_hours_detail_normal_week);
            result.maskLeakStatus = summary.isHighLeak()
                    ? getString(R.string.sleep_mask_leak_high)
                    : getString(R.string.sleep_mask_leak_normal);
            result.totalHoursValue = formatNumber(summary.getHoursPerNight());
        }
        return result;
    }

    /**
     * Package-private, so code in the same package can resolve resources through the same context.
     */
    String getString(int resourceId) {
        return context.getString(resourceId);
    }

    /**
     * The varargs go to Context.getString(int, Object...), which substitutes them into the
     * resource's format placeholders.
     */
    String getFormattedString(int resourceId, Object... formatArgs) {
        return context.getString(resourceId, formatArgs);
    }

    private String formatOneDecimal(double value) {
        // Rounds to tenths before formatting. For example, 3.14 gives 31.4, which Math.round makes
        // 31, which divided by 10 gives 3.1f and formats as "3.1".
        float rounded = Math.round(value * 10.0f) / 10.0f;
        return decimalFormat.format(rounded);
    }

    private String formatRounded(double value) {
        // Math.round rounds halves toward positive infinity, so 2.5 gives "3" and -2.5 gives "-2".
        return String.valueOf(Math.round(value));
    }

    /**
     * Every hours-style value passes through here, so the injected formatter decides their shape.
     */
    private String formatNumber(double value) {
        return numberFormatter.formatHours(value);
    }

    private String formatDate(DateTime timestamp) {
        // Converts the instant to the device's default zone first, so a timestamp carrying another
        // zone is shown in local clock time.
        return dateFormatter.formatTime(timestamp.toDateTime(DateTimeZone.getDefault()));
    }

    private String formatYear(SleepSummary summary) {
        // Uses the year of the summary's date as a plain decimal string.
        return Integer.toString(summary.getDate().getYear());
    }
}
