/*
 * Immutable pair of a value and its weight. SleepStatistics.weightedAverage reads both directly
 * through the package-private fields.
 */
package cpap.sleep.analysis;

/**
 * A value and the weight it carries in an average.
 */
public class MetricPoint {
    final double value;
    final double weight;

    public MetricPoint(double value, double weight) {
        this.value = value;
        this.weight = weight;
    }
}
