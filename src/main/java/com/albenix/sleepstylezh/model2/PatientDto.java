/*
 * Carries a patient's profile and converts it to and from JSON with capitalised keys. The date of
 * birth is kept as a LocalDate. Reading parses a full date-time string with the round-trip
 * formatter and keeps only the date. Writing emits midnight UTC of that date in the same format.
 * The two boolean flags have defaults when missing on read.
 */
package com.albenix.sleepstylezh.model2;

import static com.albenix.sleepstylezh.i.settings.DateTimeFormats.isoRoundTripFormatter;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientDto {
    private String id;
    private String firstName;
    private String lastName;
    private LocalDate dateOfBirth;
    private String email;
    private String countryCode;
    private boolean hasInfoCloudStorage;
    private boolean isOptedInForMarketing;

    /**
     * The six string keys, DateOfBirth included, are required. A missing key, a wrong type or an
     * unparseable date all become one IllegalArgumentException with the same message, so callers
     * cannot tell which field failed.
     */
    public PatientDto(JSONObject patient) {
        try{
            this.id = patient.getString("Id");
            this.firstName = patient.getString("FirstName");
            this.lastName = patient.getString("LastName");
            final String birth = patient.getString("DateOfBirth");
            final DateTime dateOfBirth = isoRoundTripFormatter().parseDateTime(birth);
            // Drops the time of day from the parsed value and keeps only its calendar date.
            this.dateOfBirth = new LocalDate(dateOfBirth);
            this.email = patient.getString("Email");
            this.countryCode = patient.getString("CountryCode");
            // HasInfoCloudStorage defaults to true when the key is missing, while
            // IsOptedInForMarketing takes optBoolean's default of false.
            this.hasInfoCloudStorage = patient.optBoolean("HasInfoCloudStorage", true);
            this.isOptedInForMarketing = patient.optBoolean("IsOptedInForMarketing");
        }
        catch (JSONException | UnsupportedOperationException | IllegalArgumentException e) {
            throw new IllegalArgumentException("PatientDTO Could not parse JSONObject", e);
        }
    }

    public String getCountryCode() {
        return countryCode;
    }

    public LocalDate getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public boolean hasInfoCloudStorage() {return hasInfoCloudStorage; }

    public boolean isOptedInForMarketing() {
        return isOptedInForMarketing;
    }

    public JSONObject toJson() {
        JSONObject userDto = new JSONObject();

        try {
            userDto.put("Id", id);
            userDto.put("FirstName", firstName);
            userDto.put("LastName", lastName);
            // The date is written as the start of that day in UTC, so it travels in the same full
            // date-time form that the JSON constructor parses.
            DateTime dt = dateOfBirth.toDateTimeAtStartOfDay(DateTimeZone.UTC);
            String dob = isoRoundTripFormatter().print(dt);
            userDto.put("DateOfBirth", dob);
            userDto.put("Email", email);
            userDto.put("CountryCode", countryCode);
            userDto.put("HasInfoCloudStorage", hasInfoCloudStorage);
            userDto.put("IsOptedInForMarketing", isOptedInForMarketing);

            return userDto;

        }
        catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }


    @Override
    public String toString() {
        return toJson().toString();
    }

    /**
     * Stores the values as given, with no null or format checks.
     */
    public PatientDto(String id, String firstName, String lastName,
                      LocalDate dateOfBirth, String email, String countryCode,
                      boolean hasInfoCloudStorage, boolean isOptedInForMarketing) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.dateOfBirth = dateOfBirth;
        this.email = email;
        this.countryCode = countryCode;
        this.hasInfoCloudStorage = hasInfoCloudStorage;
        this.isOptedInForMarketing = isOptedInForMarketing;
    }
}
