/*
 * Carries no data; SmartTalkComHandler and SmartTalkSyncHandler receive it on the main thread.
 */
package com.albenix.sleepstylezh.app.events;

public class SmartTalkDisconnectEvent {}
