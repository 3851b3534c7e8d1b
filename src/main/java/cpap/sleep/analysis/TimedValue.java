/*
 * Pairs a time with one double value and orders instances by time; the no-argument constructor
 * leaves time null.
 */
package cpap.sleep.analysis;

import org.joda.time.DateTime;

public class TimedValue implements Comparable<TimedValue> {

    private double value;
    private DateTime time;

    public TimedValue() {

    }

    public void setPressure(double value){

    }

    public void setHypopneaIndex(double value){

    }

    public void setApneaIndex(double value){

    }

    public void setFlowLimitation(double value){

    }

    /**
     * Two values with the same time compare as equal, so a TreeSet keeps only the first one added.
     */
    @Override
    public int compareTo(TimedValue timedValue) {
        return this.time.compareTo(timedValue.getTime());
    }

    public double getValue() {
        return this.value;
    }

    public void setValue(double value){
        this.value = value;
    }

    public DateTime getTime() {
        return this.time;
    }

    public TimedValue(DateTime time) {
        this.time = time;
    }

}
