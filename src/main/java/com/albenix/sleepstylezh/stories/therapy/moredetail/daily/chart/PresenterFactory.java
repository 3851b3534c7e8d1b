/*
 * Static provider that asks PresenterModule for a LeakChartFactory built from the given context,
 * entry builder factory, time formatter and colors. The result passes through checkNotNull, so a
 * null from the module throws with the message shown instead of being handed on.
 */
package com.albenix.sleepstylezh.stories.therapy.moredetail.daily.chart;

import android.content.Context;

import com.albenix.sleepstylezh.stories.therapy.sleep.chart.LeakChartFactory;
import com.albenix.sleepstylezh.i.settings.LegacyTimeFormatter;

public final class PresenterFactory {
  public static LeakChartFactory providePresenter(PresenterModule instance,
      Context context, EntryBuilderFactory entryBuilderFactory,
      LegacyTimeFormatter legacyTimeFormatter, ChartColors colors) {
    LeakChartFactory presenter = instance.createPresenter(context, entryBuilderFactory, legacyTimeFormatter, colors);
    dagger.internal.Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
