/*
 * Carries no data; the index delivers it to ProfileFragment and SleepFragment on the main thread.
 */
package com.albenix.sleepstylezh.app.events;

public class ChartUpdatedEvent {}
