/*
 * Two fixed lists of PlugType entries, one for AC and one for DC charging connectors, each pairing
 * a connector name with a drawable and a region string resource.
 */
package electrical;

import it.lannono.calcolielettrici.huawei.R;

import java.util.List;

public abstract class ChargingConnectors {

    /**
     * Both lists give regions in the same order (usa, europa, cina, giappone,
     * tutti_mercati_tranne_eu), so index i names the same region in acConnectors and dcConnectors.
     * Arrays.asList makes them fixed-size.
     */
    public static final List acConnectors = java.util.Arrays.asList(new PlugType[]{new PlugType("Type 1 - J1772", R.drawable.ev_type1, R.string.usa), new PlugType("Type 2 - Mennekes", R.drawable.ev_type2, R.string.europa), new PlugType("GB/T", R.drawable.ev_gbt_ac, R.string.cina), new PlugType("Type 1 - J1772", R.drawable.ev_type1, R.string.giappone), new PlugType("Tesla", R.drawable.ev_tesla, R.string.tutti_mercati_tranne_eu)});
    public static final List dcConnectors = java.util.Arrays.asList(new PlugType[]{new PlugType("CCS Type 1", R.drawable.ev_css_type1, R.string.usa), new PlugType("CCS Type 2", R.drawable.ev_css_type2, R.string.europa), new PlugType("GB/T", R.drawable.ev_gbt_dc, R.string.cina), new PlugType("CHAdeMO", R.drawable.ev_chademo, R.string.giappone), new PlugType("Tesla", R.drawable.ev_tesla, R.string.tutti_mercati_tranne_eu)});
}
