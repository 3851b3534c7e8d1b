/*
 * Converts between the profile JSON, read through UserDto, and the app's AccountRecord, in both
 * directions. Reading goes from convert to parseProfile, then to toDevice for the patient and
 * toSchedule for the optional therapy device. Writing goes from toDto through toDeviceDto and
 * toScheduleDto. The Clock's time zone is the shared state: toSchedule turns a session start into
 * a date, toScheduleDto turns a date back into the start of that day, and both read the zone from
 * the same Clock.
 */
package com.albenix.sleepstylezh.api.converter;

import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.data.sync.DeviceWithDate;
import com.albenix.sleepstylezh.data.sync.UserProfile;
import com.albenix.sleepstylezh.i.settings.Clock;
import com.albenix.sleepstylezh.i.settings.DayBoundaries;
import com.albenix.sleepstylezh.model2.DeviceInfo;
import com.albenix.sleepstylezh.model2.DeviceSession;
import com.albenix.sleepstylezh.model2.PatientDto;
import com.albenix.sleepstylezh.model2.UserDto;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import java.io.IOException;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.json.JSONException;

public class SleepProfileResponseConverter implements Converter<ResponseBody, AccountRecord> {

    private final Clock clock;

    public SleepProfileResponseConverter(Clock clock) {
        this.clock = clock;
    }

    /**
     * Takes raw JSON text, so it can be used without a ResponseBody. Any JSONException from
     * parsing passes up to the caller.
     */
    public AccountRecord parseProfile(String content) throws JSONException {
        UserDto response = new UserDto(content);

        // A profile without a therapy device yields a null schedule, which is passed to
        // AccountRecord as it is.
        DeviceWithDate deviceSchedule = response.getTherapyDevice().isPresent() ?
                toSchedule(response.getTherapyDevice().get()) : null;

        return new AccountRecord(
                toDevice(response.getPatient()),
                deviceSchedule);
    }

    @Override
    public AccountRecord convert(ResponseBody responseBody) throws IOException {
        // The body can only be read once, so keep it for the error message
        String content = responseBody.string();
        try {
            return parseProfile(content);
        } catch (JSONException e) {
            // The message carries the whole body text, and the JSONException itself is not
            // attached as the cause.
            throw new IOException("Unparseable profile JSON: " + content);
        }
    }

    /**
     * Maps the parsed patient fields one to one into a UserProfile, in constructor order.
     */
    UserProfile toDevice(PatientDto patient) {
        return new UserProfile(
                patient.getId(),
                patient.getFirstName(), patient.getLastName(),
                patient.getDateOfBirth(),
                patient.getEmail(),
                patient.getCountryCode(),
                patient.hasInfoCloudStorage(),
                patient.isOptedInForMarketing()
        );
    }

    /**
     * Reverse mapping used by toDto; the argument order must follow the PatientDto constructor.
     */
    private static PatientDto toDeviceDto(UserProfile patient) {
        return new PatientDto(
                patient.getId(),
                patient.getName(), patient.getEmail(),
                patient.getBirthDate(),
                patient.getPhoneNumber(),
                patient.getAddress(),
                patient.isConsentGiven(),
                patient.isActive()
        );
    }

    private DeviceSession toScheduleDto(DeviceWithDate scheduledDevice) {
        com.albenix.sleepstylezh.data.sync.DeviceInfo dd = scheduledDevice.getDevice();
        DeviceInfo deviceInfo = new DeviceInfo(
                dd.getDeviceId(),
                dd.getDeviceName(),
                dd.getFirmwareVersion(),
                dd.getBrand(),
                dd.getOsVersion()
        );

        // Dates go back out as the start of their logical day in the Clock's zone, so toSchedule
        // reads the same date back.
        return new DeviceSession(deviceInfo, DayBoundaries.startOfLogicalDay(scheduledDevice.getDate(), clock.getZone()));
    }

    /**
     * Builds the outgoing UserDto; an AccountRecord without a device becomes a null DeviceSession.
     */
    public UserDto toDto(AccountRecord profile) {
        PatientDto patient = toDeviceDto(profile.getAccount());

        DeviceSession deviceSession = profile.getDevice().isPresent() ?
                toScheduleDto(profile.getDevice().get()) : null;

        return new UserDto(patient, deviceSession);
    }

    DeviceWithDate toSchedule(DeviceSession deviceSession) {
        DeviceInfo deviceInfo = deviceSession.getInfo();
        com.albenix.sleepstylezh.data.sync.DeviceInfo info = new com.albenix.sleepstylezh.data.sync.DeviceInfo(
                deviceInfo.getSerialNumber(),
                deviceInfo.getFamily(),
                deviceInfo.getModel(),
                deviceInfo.getSoftwareVersion(),
                deviceInfo.getMacAddress()
        );

        // The session start is turned into a LocalDate by DayBoundaries, using the Clock's zone at
        // call time; this is the counterpart of startOfLogicalDay in toScheduleDto.
        LocalDate date = DayBoundaries.getLogicalDate(deviceSession.getStartDate(), clock.getZone());
        return new DeviceWithDate(info, date);
    }
}
