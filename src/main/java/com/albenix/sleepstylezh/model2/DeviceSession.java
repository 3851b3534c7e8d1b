/*
 * Pairs a DeviceInfo with the session start time and serialises both as a JSON object with a
 * nested "Info" object and a "StartDate" string. The writer prints seconds precision in UTC while
 * the reader parses with the shared round-trip formatter, so milliseconds do not survive a round
 * trip.
 */
package com.albenix.sleepstylezh.model2;

import static com.albenix.sleepstylezh.i.settings.DateTimeFormats.isoRoundTripFormatter;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceSession {

    private final DeviceInfo info;
    private final DateTime startDate;

    public DeviceSession(DeviceInfo info, DateTime startDate){
        this.info = info;
        this.startDate = startDate;
    }

    public DeviceInfo getInfo() {
        return info;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    /**
     * JSON errors while building the object are rethrown as IllegalStateException.
     */
    public JSONObject toJson() {
        try {
            JSONObject session = new JSONObject();
            session.put("Info", info.toJson());
            // dateHourMinuteSecond writes the time in UTC, with no millisecond or offset part, which
            // is how the reader takes a value without offset.
            session.put("StartDate", ISODateTimeFormat.dateHourMinuteSecond().withZoneUTC().print(startDate));

            return session;
        }
        catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString(){
        return toJson().toString();
    }

    /**
     * Both parts are parsed into locals before either final field is set. A missing key, or a
     * formatter that cannot parse, surfaces as IllegalArgumentException.
     */
    public DeviceSession(JSONObject json) {
        try {
            DeviceInfo info = new DeviceInfo(json.getJSONObject("Info"));
            DateTime start = isoRoundTripFormatter().parseDateTime(json.getString("StartDate"));
            this.info = info;
            this.startDate = start;
        }
        catch (JSONException | UnsupportedOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
