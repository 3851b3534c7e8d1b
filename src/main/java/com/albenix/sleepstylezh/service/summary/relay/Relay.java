package com.albenix.sleepstylezh.service.summary.relay;

import com.albenix.sleepstylezh.i.settings.DayBoundaries;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class Relay {

    private final DateTimeZone zone;
    private DateTime rangeStart;             // The full relay range start
    private DateTime rangeEnd;               // The full relay range end
    private DateTime chunkRangeEnd;          // The current chunk time range end
    private int chunkCount;
    private int chunkDays;
    private boolean isRolling;

    public Relay(DateTime rangeStart, DateTime rangeEnd, DateTimeZone dateTimeZone, int chunkDays, boolean isRolling) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        // The first chunk ends at rangeEnd; advance() then walks chunks backwards toward
        // rangeStart.
        this.chunkRangeEnd = rangeEnd;
        this.zone = dateTimeZone;
        this.chunkCount = 0;
        this.chunkDays = chunkDays;
        this.isRolling = isRolling;
    }
    
    /**
     * The parameter is the chunk end and shadows the field. Without rolling, the chunk starts on
     * the same day as that end; with rolling, it starts chunkDays earlier but never before
     * rangeStart.
     */
    private DateTime chunkStartOf(DateTime rangeEnd) {
        DateTime tmpStart = rangeEnd;
        if (isRolling) {
            DateTime candidateStart = rangeEnd.minusDays(chunkDays);
            tmpStart = rangeStart.isBefore(candidateStart) ? candidateStart : rangeStart;
        }

        // Snap to DayBoundaries.NOON: on the same zoned day when after 12:00, on the previous day
        // when at or before 12:00. E.g. chunkDays 7 and an end at 18:00 on day 10, with rangeStart
        // earlier, give day 3.
        DateTime noon = tmpStart.withZone(zone).withTime(DayBoundaries.NOON);
        if (tmpStart.isAfter(noon)) {
            return tmpStart.withZone(zone).withTime(DayBoundaries.NOON);
        } else {
            return tmpStart.withZone(zone).minusDays(1).withTime(DayBoundaries.NOON);
        }
    }

    private LocalDate toLocalDay(DateTime timestamp) {
        DateTime zoned = timestamp.withZone(zone);

        DateTime noonOnDay = zoned.withTime(DayBoundaries.NOON);
        // Offset the date to be 1 day less if this zoned time is before noon
        // This will bias day assignments to a noon-on-noon day of sorts
        // Take an instant exactly at 6am in a time zone, we consider this part of the prior day
        if (zoned.isAfter(noonOnDay) || zoned.isEqual(noonOnDay)) {
            return zoned.toLocalDate();
        } else {
            return zoned.toLocalDate().minusDays(1);
        }
    }
    
    public DateTime getRangeEnd() {
        return this.rangeEnd;
    }

    public DateTime getChunkRangeEnd() {
        return this.chunkRangeEnd;
    }

    public LocalDate getChunkEndDate() {
        return toLocalDay(this.getChunkRangeEnd());
    }

    public DateTime getChunkStart() {
        return this.chunkStartOf(this.chunkRangeEnd);
    }

    public LocalDate getChunkStartDate() {
        return toLocalDay(this.getChunkStart());
    }

    /**
     * A chunk start at or before rangeStart means this chunk is the last; SummaryRelay then stops
     * advancing.
     */
    public boolean reachesRangeStart() {
        DateTime chunkStart = this.getChunkStart();
        return chunkStart.isBefore(rangeStart) || chunkStart.isEqual(rangeStart);
    }

    public void advance() {
        this.chunkRangeEnd = this.getChunkStart().withTime(DayBoundaries.DAY_END);
        this.chunkCount++;
    }

    @Override
    public String toString() {
        return "Relay{" +
                "rangeStart=" + rangeStart +
                ", rangeEnd=" + rangeEnd +
                ", chunkRangeStart=" + this.getChunkStart() +
                ", chunkRangeEnd=" + chunkRangeEnd +
                '}';
    }
}
