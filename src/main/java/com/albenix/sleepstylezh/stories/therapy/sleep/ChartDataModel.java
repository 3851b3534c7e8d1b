/*
 * Holds the sleep screen's display state as public fields and turns it into Android visibility
 * constants and enabled flags for the view code to read. Callers write the fields directly. Each
 * getter works its result out afresh on every call, so a changed field shows up the next time a
 * view asks.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep;

import android.view.View;

public class ChartDataModel {
    public boolean loading;
    public String summary;
    public String label;
    public boolean showNoData;
    public String message;
    public String caption;
    public boolean slidingDrawerVisible;
    public String detail;
    public String footer;
    public String error;
    public String note;
    public String subtitle;
    public String title;
    public boolean empty;
    public String chartValue;
    public boolean ready;
    public boolean active;

    // What SleepSummaryBuilder fills in and the drawer, text and no-data helpers show.
    public boolean summaryMode;
    public boolean lowCompliedTime;
    public boolean highLeak;
    public boolean noUsage;
    public boolean noLeak;
    public boolean noData;
    public String ahiDefinition;
    public String maskLeakDefinition;
    public String hoursDefinition;
    public String maskLeakStatus;
    public String aveAhiValue;
    public String totalHoursValue;
    public String hoursStartLabel;
    public String hoursEndLabel;
    public String startValue;
    public String endValue;
    public String year;

    /**
     * The leak no-data placeholder shows when either flag is set: noLeak false with noData true
     * still gives VISIBLE.
     */
    public int getLeakNoDataVisibility() {
        return this.noLeak || this.noData ? View.VISIBLE : View.GONE;
    }

    /**
     * This and getAhiNoDataVisibility test the same null check with opposite results, so exactly
     * one of the AHI suffix and the AHI placeholder is VISIBLE.
     */
    public int getAhiSuffixVisibility() {
        return this.aveAhiValue != null ? View.VISIBLE : View.GONE;
    }

    public int getAhiNoDataVisibility() {
        return this.aveAhiValue == null ? View.VISIBLE : View.GONE;
    }

    public int getSleepHoursTitleVisibility() {
        return this.noData ? View.GONE : View.VISIBLE;
    }

    /**
     * Complements getSleepHoursNoDataVisibility: with noUsage or noData set, the icon is GONE and
     * the placeholder VISIBLE, and the reverse otherwise.
     */
    public int getSleepHoursIconVisibility() {
        return this.noUsage || this.noData ? View.GONE : View.VISIBLE;
    }

    public int getSleepHoursNoDataVisibility() {
        return this.noUsage || this.noData ? View.VISIBLE : View.GONE;
    }

    public int getBottomYearVisibility() {
        return this.year != null ? View.VISIBLE : View.GONE;
    }

    /**
     * The calendar and more-detail controls are both disabled whenever noData is set.
     */
    public boolean isCalendarEnabled() {
        return !this.noData;
    }

    public boolean isMoreDetailEnabled() {
        return !this.noData;
    }

    public int getSlidingDrawerVisibility() {
        return this.slidingDrawerVisible ? View.VISIBLE : View.GONE;
    }

    public int getTextVisibility() {
        return this.message != null ? View.VISIBLE : View.GONE;
    }

    public boolean isNotLoading() {
        return !this.loading;
    }

    public boolean isLoaded() {
        return !this.loading;
    }

    /**
     * True only when neither loading nor empty holds; getChartVisibility derives from this.
     */
    public boolean isContentVisible(){
        return (!this.loading) && (!this.empty);
    }

    public int getNoDataVisibility() {
        return this.noData ? View.VISIBLE : View.GONE;
    }

    public int getLoadingVisibility() {
        return this.loading ? View.VISIBLE : View.GONE;
    }

    public int getEmptyStateVisibility() {
        return this.empty ? View.VISIBLE : View.GONE;
    }

    public int getDataVisibility() {
        return this.empty ? View.GONE : View.VISIBLE;
    }

    public int getChartVisibility() {
        return this.isContentVisible() ? View.VISIBLE : View.GONE;
    }

    /**
     * INVISIBLE rather than GONE keeps the view's space in the layout while there is no value, so
     * the surrounding views do not move.
     */
    public int getChartValueVisibility() {
        return  this.chartValue == null ? View.INVISIBLE : View.VISIBLE;
    }
}
