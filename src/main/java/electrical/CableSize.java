package electrical;

import java.math.BigDecimal;

/**
 * One row of CableSizeTable: an imperial stranded size (count/diameter in inches), its area in
 * square inches and in mm², the nearest metric size in mm² and the metric stranding (count/
 * diameter in mm). The numbers are kept as the text the tables show.
 */
public final class CableSize {
    public final String imperialSize;
    public final String imperialAreaIn2;
    public final String imperialAreaMm2;
    public final String nearestMetricSize;
    public final String metricSize;

    public CableSize(String imperialSize, double imperialAreaIn2, double imperialAreaMm2, double nearestMetricSize, String metricSize) {
        this.imperialSize = imperialSize;
        this.imperialAreaIn2 = text(imperialAreaIn2);
        this.imperialAreaMm2 = text(imperialAreaMm2);
        this.nearestMetricSize = text(nearestMetricSize);
        this.metricSize = metricSize;
    }

    private static String text(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
