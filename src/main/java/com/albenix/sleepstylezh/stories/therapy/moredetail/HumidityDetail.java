/*
 * Observable pair of minute values, awakeMinutes and deepMinutes, read by the detail pages under
 * humidity names; setHumidity and setTemperature forward to the notifying setters.
 */
package com.albenix.sleepstylezh.stories.therapy.moredetail;

import androidx.databinding.BaseObservable;

public class HumidityDetail extends BaseObservable {

    /**
     * Public, so code that assigns a field directly changes the getters' results without firing id
     * 24 or 34; the setters are the path that refreshes bindings.
     */
    public double awakeMinutes;
    public double deepMinutes;

    public double getAwakeMinutes() {
        return awakeMinutes;
    }

    public double getDeepMinutes() {
        return deepMinutes;
    }

    // The detail pages' names: humidity (24) is awakeMinutes, the other humidity (34) deepMinutes.
    public double getHumidity() {
        return awakeMinutes;
    }

    public double getOtherHumidity() {
        return deepMinutes;
    }

    public double getHumidityAlt() {
        return deepMinutes;
    }

    public void setHumidity(double humidity) {
        setAwakeMinutes(humidity);
    }

    public void setTemperature(double temperature) {
        setDeepMinutes(temperature);
    }

    public void setAwakeMinutes(double awakeMinutes) {
        this.awakeMinutes = awakeMinutes;
        notifyPropertyChanged(24);
    }

    public void setDeepMinutes(double deepMinutes) {
        this.deepMinutes = deepMinutes;
        notifyPropertyChanged(34);
    }
}
