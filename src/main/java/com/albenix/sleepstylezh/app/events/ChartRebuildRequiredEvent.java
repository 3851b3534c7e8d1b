/*
 * Carries no data; the index delivers it to SleepFragment on the posting thread.
 */
package com.albenix.sleepstylezh.app.events;

public class ChartRebuildRequiredEvent {}
