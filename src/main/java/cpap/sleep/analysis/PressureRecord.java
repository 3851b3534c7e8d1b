/*
 * Holds one therapy summary row: a timestamp and eleven numeric measurements, read through getters
 * and printed as JSON by toString. Record supplies the time, ordering and equality by time, so two
 * records with the same time compare as equal and a TreeSet keeps only one of them.
 */
package cpap.sleep.analysis;

import com.albenix.sleepstylezh.i.settings.DateTimeFormats;
import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class PressureRecord extends Record {

    private double runTime;
    private double compliedTime;
    private double pressure;
    private double averagePressure;
    private double comfort;
    private double averageLeak;
    private double apneaIndex;
    private double hypopneaIndex;
    private double capneaIndex;
    private double chypopneaIndex;
    private double extraValue;

    /**
     * Every parameter after time is a double, so arguments passed in the wrong order still
     * compile; the order here matches the fields above.
     */
    public PressureRecord(DateTime time, double runTime, double compliedTime, double pressure, double averagePressure, double comfort,
                          double averageLeak, double apneaIndex, double hypopneaindex, double capneaIndex, double chypopneaIndex, double extraValue){
        super(time);

        this.runTime = runTime;
        this.compliedTime = compliedTime;
        this.pressure = pressure;
        this.averagePressure = averagePressure;
        this.comfort = comfort;
        this.averageLeak = averageLeak;
        this.apneaIndex = apneaIndex;
        this.hypopneaIndex = hypopneaindex;
        this.capneaIndex = capneaIndex;
        this.chypopneaIndex = chypopneaIndex;
        this.extraValue = extraValue;
    }

    public double getApneaIndex() {
        return apneaIndex;
    }

    public double getAverageLeak() {
        return averageLeak;
    }

    public double getAveragePressure() {
        return averagePressure;
    }

    public double getCapneaIndex() {
        return capneaIndex;
    }

    public double getChypopneaIndex() {
        return chypopneaIndex;
    }

    public double getComfort() {
        return comfort;
    }

    public double getCompliedTime() {
        return compliedTime;
    }

    public double getHypopneaIndex() {
        return hypopneaIndex;
    }

    public double getPressure() {
        return pressure;
    }

    /**
     * SummaryBuilder treats runTime as hours, multiplying it by 60 to get minutes.
     */
    public double getRunTime() {
        return runTime;
    }

    public double getExtraValue() {
        return extraValue;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            // The time is written with DateTimeFormats.isoRoundTripFormatter(); extraValue is the
            // one field not written into the JSON.
            json.put("timestamp", DateTimeFormats.isoRoundTripFormatter().print(time));
            json.put("runTime", runTime);
            json.put("compliedTime", compliedTime);
            json.put("pressure", pressure);
            json.put("averagePressure", averagePressure);
            json.put("comfort", comfort);
            json.put("averageLeak", averageLeak);
            json.put("apneaIndex", apneaIndex);
            json.put("hypopneaIndex", hypopneaIndex);
            json.put("capneaIndex", capneaIndex);
            json.put("chypopneaIndex", chypopneaIndex);
            return json.toString();
        } catch (JSONException e) {
            // On a JSONException the text falls back to the inherited toString, which Record does
            // not override, so Object's default is used.
            return super.toString();
        }
    }
}
