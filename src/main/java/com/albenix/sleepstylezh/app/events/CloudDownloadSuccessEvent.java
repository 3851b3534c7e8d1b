/*
 * Carries no fields; subscribers tell this event apart only by its class.
 */
package com.albenix.sleepstylezh.app.events;

public class CloudDownloadSuccessEvent {}
