/*
 * Mutable pair of a serial number and a time, which UploadRecordConverter turns into a request
 * body.
 */
package com.albenix.sleepstylezh.services.session;

import org.joda.time.DateTime;

public class UploadRecord {
    public String serialNumber;
    public DateTime timestamp;
}
