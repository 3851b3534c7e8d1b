/*
 * Stateless helpers for averaged metrics. normalize chains a clamp at zero with round.
 */
package cpap.sleep.analysis;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SleepStatistics {

    /**
     * Sum of value times weight over the sum of weights; 0 when the weights add up to 0.
     */
    public double weightedAverage(MetricPoint[] points) {
        double sum = 0.0;
        double weights = 0.0;
        for (MetricPoint point : points) {
            sum += point.value * point.weight;
            weights += point.weight;
        }
        // For example, the points (10, 1) and (4, 2) give (10 + 8) / 3 = 6.0. An empty array gives
        // 0.0 through the zero-weight branch.
        return weights == 0.0 ? 0.0 : sum / weights;
    }

    /**
     * Half-up rounding to the given number of decimals.
     */
    public double round(double value, int decimals) {
        // BigDecimal.valueOf starts from the double's shortest decimal string. So 0.15 rounds
        // half-up to 0.2, even though its binary value lies just below 0.15.
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * A displayed average: never negative, one decimal.
     */
    public double normalize(double value) {
        // Negative inputs become 0.0. For example, -0.3 gives 0.0 and 4.56 gives 4.6.
        return round(Math.max(0.0, value), 1);
    }
}
