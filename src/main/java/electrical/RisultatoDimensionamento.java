package electrical;

/**
 * A conduit sizing: the summed area of the cables, the area of the conduit chosen and its trade
 * size (null when no listed size holds the cables at the chosen fill).
 */
public final class RisultatoDimensionamento {
    public final double cableArea;
    public final double conduitArea;
    public final Integer commercialSize;

    public RisultatoDimensionamento(double cableArea, double conduitArea, Integer commercialSize) {
        this.cableArea = cableArea;
        this.conduitArea = conduitArea;
        this.commercialSize = commercialSize;
    }
}
