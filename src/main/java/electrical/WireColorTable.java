/*
 * Builds a fixed table of 23 wire colour sets, each pairing a title string resource with an array
 * of WireColor entries, in one static initializer that runs once when the class loads. Each entry
 * holds a conductor label, a drawable resource and a third int that is either 0 or a second
 * drawable resource. Sets are assembled one by one into locals and then gathered into wireSets in
 * creation order, with the last set built inline in the final array.
 */
package electrical;

import it.lannono.calcolielettrici.huawei.R;

public abstract class WireColorTable {
    /**
     * Created before wireSets is assigned, since static initializers run in textual order.
     */
    public static final WireColorTableCompanion Companion = new WireColorTableCompanion();
    /**
     * Index order follows creation order below, from colori_fili_iec_ac at 0 to
     * colori_fili_marocco_dc at 22.
     */
    public static final WireColorSet[] wireSets;

    static {
        // Labels here are L, N, L1, L2, L3 and PE; L and L1 share the brown drawable, and every
        // third argument is 0.
        WireColor[] wireColorArray = new WireColor[]{
            new WireColor("L", R.drawable.filo_brown_large, 0),
            new WireColor("N", R.drawable.filo_blue_large, 0),
            new WireColor("L1", R.drawable.filo_brown_large, 0),
            new WireColor("L2", R.drawable.filo_black_large, 0),
            new WireColor("L3", R.drawable.filo_grey_large, 0),
            new WireColor("PE", R.drawable.filo_yellow_green_large, 0)
        };
        // Each WireColorSet is built right after its array, taking a title string resource and the
        // array itself.
        WireColorSet wireColorSet0 = new WireColorSet(R.string.colori_fili_iec_ac, wireColorArray);

        // Same labels as the set above, with L1 and L2 swapping the black and brown drawables.
        WireColor[] wireColorArray1 = new WireColor[]{
            new WireColor("L", R.drawable.filo_brown_large, 0),
            new WireColor("N", R.drawable.filo_blue_large, 0),
            new WireColor("L1", R.drawable.filo_black_large, 0),
            new WireColor("L2", R.drawable.filo_brown_large, 0),
            new WireColor("L3", R.drawable.filo_grey_large, 0),
            new WireColor("PE", R.drawable.filo_yellow_green_large, 0)
        };
        WireColorSet wireColorSet1 = new WireColorSet(R.string.colori_fili_iec_ac_alternative, wireColorArray1);

        // Direct-current sets use L+, M and L- instead of phase labels, here red, blue and black.
        WireColor[] wireColorArray2 = new WireColor[]{
            new WireColor("L+", R.drawable.filo_red_large, 0),
            new WireColor("M", R.drawable.filo_blue_large, 0),
            new WireColor("L-", R.drawable.filo_black_large, 0),
            new WireColor("PE", R.drawable.filo_yellow_green_large, 0)
        };
        WireColorSet wireColorSet2 = new WireColorSet(R.string.colori_fili_iec_dc, wireColorArray2);

        // Differs from the previous DC set only in using brown for L+ and grey for L-.
        WireColor[] wireColorArray3 = new WireColor[]{
            new WireColor("L+", R.drawable.filo_brown_large, 0),
            new WireColor("M", R.drawable.filo_blue_large, 0),
            new WireColor("L-", R.drawable.filo_grey_large, 0),
            new WireColor("PE", R.drawable.filo_yellow_green_large, 0)
        };
        WireColorSet wireColorSet3 = new WireColorSet(R.string.colori_fili_iec_dc_alternative, wireColorArray3);

        // Lists the three phases before N and adds a sixth label, FE, drawn pink; this set has no
        // single L entry.
        WireColor[] wireColorArray4 = new WireColor[]{
            new WireColor("L1", R.drawable.filo_black_large, 0),
            new WireColor("L2", R.drawable.filo_brown_large, 0),
            new WireColor("L3", R.drawable.filo_grey_large, 0),
            new WireColor("N", R.drawable.filo_blue_large, 0),
            new WireColor("PE", R.drawable.filo_yellow_green_large, 0),
            new WireColor("FE", R.drawable.filo_pink_large, 0)
        };
        // FE appears only in this set and the next one.
        WireColorSet wireColorSet4 = new WireColorSet(R.string.colori_fili_cei_ac, wireColorArray4);

        // Like the IEC DC sets plus FE, with white for L-.
        WireColor[] wireColorArray5 = new WireColor[]{
            new WireColor("L+", R.drawable.filo_red_large, 0),
            new WireColor("M", R.drawable.filo_blue_large, 0),
            new WireColor("L-", R.drawable.filo_white_large, 0),
            new WireColor("PE", R.drawable.filo_yellow_green_large, 0),
            new WireColor("FE", R.drawable.filo_pink_large, 0)
        };
        WireColorSet wireColorSet5 = new WireColorSet(R.string.colori_fili_cei_dc, wireColorArray5);

        // Names the protective conductor PG instead of PE and gives it green with yellow-green as
        // third argument, a pairing repeated in several later sets.
        WireColor[] wireColorArray6 = new WireColor[]{
            new WireColor("L", R.drawable.filo_black_large, 0),
            new WireColor("N", R.drawable.filo_white_large, 0),
            new WireColor("L1", R.drawable.filo_black_large, 0),
            new WireColor("L2", R.drawable.filo_red_large, 0),
            new WireColor("L3", R.drawable.filo_blue_large, 0),
            new WireColor("PG", R.drawable.filo_green_large, R.drawable.filo_yellow_green_large)
        };
        WireColorSet wireColorSet6 = new WireColorSet(R.string.colori_fili_us_ac, wireColorArray6);

        // Phases use brown, orange and yellow, with N grey.
        WireColor[] wireColorArray7 = new WireColor[]{
            new WireColor("L1", R.drawable.filo_brown_large, 0),
            new WireColor("L2", R.drawable.filo_orange_large, 0),
            new WireColor("L3", R.drawable.filo_yellow_large, 0),
            new WireColor("N", R.drawable.filo_grey_large, 0),
            new WireColor("PG", R.drawable.filo_green_large, R.drawable.filo_yellow_green_large)
        };
        WireColorSet wireColorSet7 = new WireColorSet(R.string.colori_fili_us_ac_alternative, wireColorArray7);

        // The middle conductor is labelled N here, not M as in the IEC and CEI DC sets.
        WireColor[] wireColorArray8 = new WireColor[]{
            new WireColor("L+", R.drawable.filo_red_large, 0),
            new WireColor("N", R.drawable.filo_white_large, 0),
            new WireColor("L-", R.drawable.filo_black_large, 0),
            new WireColor("PG", R.drawable.filo_green_large, R.drawable.filo_yellow_green_large)
        };
        WireColorSet wireColorSet8 = new WireColorSet(R.string.colori_fili_us_dc, wireColorArray8);

        // Same drawables as the colori_fili_us_ac set except that L and L1 take red and L2 takes
        // black.
        WireColor[] wireColorArray9 = new WireColor[]{
            new WireColor("L", R.drawable.filo_red_large, 0),
            new WireColor("N", R.drawable.filo_white_large, 0),
            new WireColor("L1", R.drawable.filo_red_large, 0),
            new WireColor("L2", R.drawable.filo_black_large, 0),
            new WireColor("L3", R.drawable.filo_blue_large, 0),
            new WireColor("PG", R.drawable.filo_green_large, R.drawable.filo_yellow_green_large)
        };
        WireColorSet wireColorSet9 = new WireColorSet(R.string.colori_fili_canada_ac, wireColorArray9);

        // Matches the colori_fili_us_ac_alternative set except that N is white with grey as third
        // argument.
        WireColor[] wireColorArray10 = new WireColor[]{
            new WireColor("L1", R.drawable.filo_brown_large, 0),
            new WireColor("L2", R.drawable.filo_orange_large, 0),
            new WireColor("L3", R.drawable.filo_yellow_large, 0),
            new WireColor("N", R.drawable.filo_white_large, R.drawable.filo_grey_large),
            new WireColor("PG", R.drawable.filo_green_large, R.drawable.filo_yellow_green_large)
        };
        WireColorSet wireColorSet10 = new WireColorSet(R.string.colori_fili_canada_ac_alternative, wireColorArray10);

        // N carries black as third argument, while PG has only yellow-green and 0.
        WireColor[] wireColorArray11 = new WireColor[]{
            new WireColor("L", R.drawable.filo_yellow_large, 0),
            new WireColor("N", R.drawable.filo_blue_large, R.drawable.filo_black_large),
            new WireColor("L1", R.drawable.filo_yellow_large, 0),
            new WireColor("L2", R.drawable.filo_green_large, 0),
            new WireColor("L3", R.drawable.filo_red_large, 0),
            new WireColor("PG", R.drawable.filo_yellow_green_large, 0)
        };
        WireColorSet wireColorSet11 = new WireColorSet(R.string.colori_fili_cina_ac_old, wireColorArray11);

        // L and N each take a second drawable (brown and blue), and L3 uses filo_blue_dark_large,
        // which no other set uses.
        WireColor[] wireColorArray12 = new WireColor[]{
            new WireColor("L", R.drawable.filo_red_large, R.drawable.filo_brown_large),
            new WireColor("N", R.drawable.filo_black_large, R.drawable.filo_blue_large),
            new WireColor("L1", R.drawable.filo_red_large, 0),
            new WireColor("L2", R.drawable.filo_white_large, 0),
            new WireColor("L3", R.drawable.filo_blue_dark_large, 0),
            new WireColor("PG", R.drawable.filo_green_large, 0)
        };
        WireColorSet wireColorSet12 = new WireColorSet(R.string.colori_fili_australia_nuovazelanda_ac_old, wireColorArray12);

        // Three entries only, each with a non-zero third argument; there is no middle conductor.
        WireColor[] wireColorArray13 = new WireColor[]{
            new WireColor("L+", R.drawable.filo_red_large, R.drawable.filo_brown_large),
            new WireColor("L-", R.drawable.filo_black_large, R.drawable.filo_blue_large),
            new WireColor("PG", R.drawable.filo_green_large, R.drawable.filo_yellow_green_large)
        };
        WireColorSet wireColorSet13 = new WireColorSet(R.string.colori_fili_australia_nuovazelanda_dc, wireColorArray13);

        // Uses grey and pink for the two poles, drawables that the previous DC set does not use.
        WireColor[] wireColorArray14 = new WireColor[]{
            new WireColor("L+", R.drawable.filo_grey_large, 0),
            new WireColor("L-", R.drawable.filo_pink_large, 0),
            new WireColor("PG", R.drawable.filo_green_large, R.drawable.filo_yellow_green_large)
        };
        WireColorSet wireColorSet14 = new WireColorSet(R.string.colori_fili_australia_nuovazelanda_dc_alt, wireColorArray14);

        // L is black with red as third argument; L and L1 share black, and PG is green with 0.
        WireColor[] wireColorArray15 = new WireColor[]{
            new WireColor("L", R.drawable.filo_black_large, R.drawable.filo_red_large),
            new WireColor("N", R.drawable.filo_white_large, 0),
            new WireColor("L1", R.drawable.filo_black_large, 0),
            new WireColor("L2", R.drawable.filo_red_large, 0),
            new WireColor("L3", R.drawable.filo_white_large, 0),
            new WireColor("PG", R.drawable.filo_green_large, 0)
        };
        WireColorSet wireColorSet15 = new WireColorSet(R.string.colori_fili_giappone_ac, wireColorArray15);

        // N uses blue, and PG adds yellow-green as third argument.
        WireColor[] wireColorArray16 = new WireColor[]{
            new WireColor("L", R.drawable.filo_black_large, 0),
            new WireColor("N", R.drawable.filo_blue_large, 0),
            new WireColor("L1", R.drawable.filo_black_large, 0),
            new WireColor("L2", R.drawable.filo_white_large, 0),
            new WireColor("L3", R.drawable.filo_red_large, 0),
            new WireColor("PG", R.drawable.filo_green_large, R.drawable.filo_yellow_green_large)
        };
        WireColorSet wireColorSet16 = new WireColorSet(R.string.colori_fili_brasile_ac, wireColorArray16);

        // Five entries: phases brown, black and red, then N and PE; there is no single L.
        WireColor[] wireColorArray17 = new WireColor[]{
            new WireColor("L1", R.drawable.filo_brown_large, 0),
            new WireColor("L2", R.drawable.filo_black_large, 0),
            new WireColor("L3", R.drawable.filo_red_large, 0),
            new WireColor("N", R.drawable.filo_blue_large, 0),
            new WireColor("PE", R.drawable.filo_yellow_green_large, 0)
        };
        WireColorSet wireColorSet17 = new WireColorSet(R.string.colori_fili_argentina_ac, wireColorArray17);

        // Same labels and order as the previous set, with L1 blue and N white.
        WireColor[] wireColorArray18 = new WireColor[]{
            new WireColor("L1", R.drawable.filo_blue_large, 0),
            new WireColor("L2", R.drawable.filo_black_large, 0),
            new WireColor("L3", R.drawable.filo_red_large, 0),
            new WireColor("N", R.drawable.filo_white_large, 0),
            new WireColor("PE", R.drawable.filo_yellow_green_large, 0)
        };
        WireColorSet wireColorSet18 = new WireColorSet(R.string.colori_fili_chile_ac, wireColorArray18);

        // Its entries match those of the colori_fili_india_ac set exactly; the two are built as
        // separate arrays, so changing one does not change the other.
        WireColor[] wireColorArray19 = new WireColor[]{
            new WireColor("L", R.drawable.filo_red_large, 0),
            new WireColor("N", R.drawable.filo_black_large, 0),
            new WireColor("L1", R.drawable.filo_red_large, 0),
            new WireColor("L2", R.drawable.filo_yellow_large, 0),
            new WireColor("L3", R.drawable.filo_blue_large, 0),
            new WireColor("PE", R.drawable.filo_yellow_green_large, 0)
        };
        WireColorSet wireColorSet19 = new WireColorSet(R.string.colori_fili_old_uk_ac, wireColorArray19);

        WireColor[] wireColorArray20 = new WireColor[]{
            new WireColor("L", R.drawable.filo_red_large, 0),
            new WireColor("N", R.drawable.filo_black_large, 0),
            new WireColor("L1", R.drawable.filo_red_large, 0),
            new WireColor("L2", R.drawable.filo_yellow_large, 0),
            new WireColor("L3", R.drawable.filo_blue_large, 0),
            new WireColor("PE", R.drawable.filo_yellow_green_large, 0)
        };
        WireColorSet wireColorSet20 = new WireColorSet(R.string.colori_fili_india_ac, wireColorArray20);

        // No protective conductor: four entries, with all three phases using the same black
        // drawable.
        WireColor[] wireColorArray21 = new WireColor[]{
            new WireColor("L1", R.drawable.filo_black_large, 0),
            new WireColor("L2", R.drawable.filo_black_large, 0),
            new WireColor("L3", R.drawable.filo_black_large, 0),
            new WireColor("N", R.drawable.filo_blue_large, 0)
        };
        WireColorSet wireColorSet21 = new WireColorSet(R.string.colori_fili_marocco_ac, wireColorArray21);

        // Two entries only, L+ red and L- white; this array gets no WireColorSet local and is
        // wrapped directly in the array below.
        WireColor[] wireColorArray22 = new WireColor[]{
            new WireColor("L+", R.drawable.filo_red_large, 0),
            new WireColor("L-", R.drawable.filo_white_large, 0)
        };
        // 23 sets in total; a new set must be both built and listed here to appear in wireSets.
        wireSets = new WireColorSet[]{
            wireColorSet0, wireColorSet1, wireColorSet2, wireColorSet3,
            wireColorSet4, wireColorSet5, wireColorSet6, wireColorSet7,
            wireColorSet8, wireColorSet9, wireColorSet10, wireColorSet11,
            wireColorSet12, wireColorSet13, wireColorSet14, wireColorSet15,
            wireColorSet16, wireColorSet17, wireColorSet18, wireColorSet19,
            wireColorSet20, wireColorSet21,
            new WireColorSet(R.string.colori_fili_marocco_dc, wireColorArray22)
        };
    }
}
