/*
 * Carries no data; subscribers match this event by its type alone.
 */
package com.albenix.sleepstylezh.app.events;

public class SmartTalkDiscoveryFailedEvent {}
