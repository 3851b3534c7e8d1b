/*
 * Decides whether a sync relay is needed for an account's device and, if so, what time range it
 * covers. buildRequest derives the therapy start from the device date, takes the last session end
 * from the device session and the synced range from the relay info. It then hands these to the
 * update checker, start resolver and boundary calculator, and wraps the resulting Relay in a
 * RelayRequest.
 */
package com.albenix.sleepstylezh.service.summary.relay;

import com.albenix.sleepstylezh.util.config.RemoteConfig;
import com.albenix.sleepstylezh.i.settings.Clock;
import com.albenix.sleepstylezh.i.settings.DayBoundaries;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.data.sync.RelayInfo;
import com.albenix.smarttalk.device.DeviceSession;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class RelayRequestBuilder {

    private final StartTimeResolver startResolver;
    private final ChunkBoundaryCalculator boundaryCalculator;
    private final RelayUpdateChecker updateChecker;
    private final Clock settings;

    private Boolean isRolling;
    private int chunkDays;

    public RelayRequestBuilder(StartTimeResolver startResolver, ChunkBoundaryCalculator boundaryCalculator, RelayUpdateChecker updateChecker, Clock settings) {
        this.startResolver = startResolver;
        this.boundaryCalculator = boundaryCalculator;
        this.updateChecker = updateChecker;
        this.settings = settings;

        // Both settings are read once from remote config at construction, so every request this
        // builder makes uses the same rolling mode and chunk size until a new builder is created.
        this.isRolling = RemoteConfig.isFastSyncEnabled();
        this.chunkDays = RemoteConfig.getSyncSizeDays();
    }

    public RelayRequest buildRequest(AccountRecord userDayRecord, DeviceSession session, RelayInfo relayInfo) throws RelayException {
        DateTimeZone zone = settings.getZone();
        // The record must carry a device; that device's date sets the therapy start.
        DateTime therapyStart = DayBoundaries.startOfLogicalDay(userDayRecord.getDevice().get().getDate(), settings.getZone());
        DateTime lastSessionTime = session.getDeviceInfo().endTime;

        DateTime syncedStart = relayInfo.getSyncedRange().getStart();
        DateTime syncedEnd = relayInfo.getSyncedRange().getEnd();

        // Both checks throw before any Relay is built, so callers get no request when the session
        // predates therapy or isUpToDate returns true.
        if (lastSessionTime.isBefore(therapyStart)) {
            throw new RelayException("Last session time is before therapy start");
        }
        if (updateChecker.isUpToDate(syncedStart, syncedEnd, lastSessionTime, therapyStart)) {
            throw new RelayException("Already up to date");
        }

        // The relay runs from relayStart to relayEnd; chunks are fetched newest first, working
        // back from relayEnd.
        DateTime relayStart = startResolver.pickStart(therapyStart, syncedStart, syncedEnd);
        DateTime relayEnd = boundaryCalculator.resolveEnd(lastSessionTime, syncedStart, syncedEnd, zone);
        // The new relay's first chunk ends at relayEnd.
        Relay relay = new Relay(relayStart, relayEnd, zone, this.chunkDays, this.isRolling);

        return new RelayRequest(userDayRecord, session, relay);
    }
}
