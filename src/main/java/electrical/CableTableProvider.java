package electrical;

/**
 * Conduit or trunking for groups of cables whose outer diameters a table gives (IEC and CEI
 * pages), by CEI 64-8 art. 522.8 (IEC 60364-5-52): a conduit's inner diameter is a chosen ratio
 * (at least 1.3) times the diameter of the bundle's circle, or the bundle fills a chosen percentage
 * of the conduit's or trunking's cross-section.
 */
public abstract class CableTableProvider extends DatiDimensionamentoBase {

    /** Position in the page's type list: flexible, rigid or steel conduit, trunking (3). */
    public int tipoCanale;
    private double occupamento;
    private double rapportoFascio;
    /** True when the ratio was given last, false when the fill percentage was. */
    private boolean perRapporto;

    /** The cable types that the groups' type index points into. */
    public abstract CableType[] getCableTypes();

    public final double getOccupamento() {
        return occupamento;
    }

    /** The percentage of the conduit's cross-section that the cables may fill. */
    public final void setOccupamento(double occupamento) {
        this.occupamento = occupamento;
        perRapporto = false;
    }

    public final double getRapportoFascio() {
        return rapportoFascio;
    }

    /** The ratio of the conduit's inner diameter to the bundle's diameter. */
    public final void setRapportoFascio(double rapportoFascio) {
        this.rapportoFascio = rapportoFascio;
        perRapporto = true;
    }

    /**
     * Diameter (mm) of the circle whose area is the cables' cross-sections together:
     * √(Σ quantity·d²); one cable gives its own diameter.
     */
    public final double diametroFascioCavi() {
        double somma = 0;
        for (CableSelection gruppo : selections) {
            double d = getCableTypes()[gruppo.typeIndex].sezioni[gruppo.sizeIndex].diametro;
            somma += gruppo.quantity * d * d;
        }
        return Math.sqrt(somma);
    }

    /**
     * The conduit's least inner diameter (mm): the ratio times the bundle's diameter, or the
     * diameter whose cross-section the bundle fills at the given percentage (D·√(100/fill)).
     */
    public final double calcolaDiametroInterno() {
        double fascio = diametroFascioCavi();
        return perRapporto ? fascio * rapportoFascio : fascio * Math.sqrt(100 / occupamento);
    }
}
