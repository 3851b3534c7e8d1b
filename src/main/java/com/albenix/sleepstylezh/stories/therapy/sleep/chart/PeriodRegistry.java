/*
 * Stores the three period sources built by PeriodFactory and looks them up by name.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import java.util.HashMap;
import java.util.Map;

public class PeriodRegistry {

    private Map<String, ChartSourceConfig> periods = new HashMap<>();

    public PeriodRegistry(ChartSourceConfig dayPeriod, ChartSourceConfig weekPeriod, ChartSourceConfig monthPeriod) {
        periods.put("DAY", dayPeriod);
        periods.put("WEEK", weekPeriod);
        periods.put("MONTH", monthPeriod);
    }

    /**
     * Keys are the case-sensitive DAY, WEEK and MONTH; any other name returns null.
     */
    public ChartSourceConfig getPeriod(String period) {
        return periods.get(period);
    }
}
