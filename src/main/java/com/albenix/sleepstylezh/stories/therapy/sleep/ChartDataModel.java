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

    /**
     * Visibility values come from android.view.View. GONE also frees the layout space.
     */
    public int getSlidingDrawerVisibility() {
        return this.slidingDrawerVisible ? View.VISIBLE : View.GONE;
    }

    public int getTextVisibility() {
        // Depends only on message being non-null. An empty string still shows the text.
        return this.message != null ? View.VISIBLE : View.GONE;
    }

    public boolean isNotLoading() {
        return !this.loading;
    }

    public boolean isLoaded() {
        return !this.loading;
    }

    public boolean isContentVisible(){
        return (!this.loading) && (!this.empty);
    }

    public int getNoDataVisibility() {
        return this.showNoData ? View.VISIBLE : View.GONE;
    }

    public int getLoadingVisibility() {
        return this.loading ? View.VISIBLE : View.GONE;
    }

    public int getEmptyStateVisibility() {
        return this.empty ? View.VISIBLE : View.GONE;
    }

    /**
     * Ignores loading. getChartVisibility also hides the chart while loading.
     */
    public int getDataVisibility() {
        return this.empty ? View.GONE : View.VISIBLE;
    }

    public int getChartVisibility() {
        return this.isContentVisible() ? View.VISIBLE : View.GONE;
    }

    public int getChartValueVisibility() {
        // INVISIBLE keeps the space reserved when chartValue is null, so the layout does not shift
        // once a value arrives.
        return  this.chartValue == null ? View.INVISIBLE : View.VISIBLE;
    }
}
