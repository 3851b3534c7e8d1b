package com.albenix.sleepstylezh.service.summary.local.source;

import c.c.b.b.a.t;

import com.albenix.sleepstylezh.model3.SleepSummary;
import com.google.common.base.g_2;

import org.joda.time.LocalDate;

/**
 * A datasource for the local repository of sleep summary data
 */
public interface SummaryFetcher {
    /**
     * Looks up the locally stored sleep summary for one date.
     */
    t<g_2<SleepSummary>> fetch(LocalDate date);
}
