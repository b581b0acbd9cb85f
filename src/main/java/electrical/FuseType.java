/*
 * Defines a fuse kind by its name and image resources, a string of standard codes, three
 * dimensions and a list of current ratings, and builds six kinds into one static list. The static
 * block first creates fifteen ColorEntry objects, then reuses them by reference to build each
 * kind's CurrentRating list before wrapping the kinds into fuseTypes. Instances hold only final
 * fields, each set once by the constructor, which stores what it is given without checks.
 */
package electrical;

import it.lannono.calcolielettrici.huawei.R;
import colors.ColorEntry;

import java.util.List;

public final class FuseType {
    /**
     * Assigned once at the end of the static block in the order micro2, micro3, mini_lp, mini,
     * regular, maxi; Arrays.asList makes it fixed-size, so add and remove throw.
     */
    public static final List<FuseType> fuseTypes;
    /**
     * Set from the third constructor argument; length, width and height are passed in that order,
     * which differs from the field order here, e.g. the regular type gets 19.1, 5.1 and 18.5.
     */
    public final double lengthMm;
    public final int nameResId;
    /**
     * Stored exactly as passed in; every list built in the static block is a fixed-size
     * Arrays.asList view in ascending value order.
     */
    public final List<CurrentRating> ratings;
    /**
     * Holds several codes joined by ", " in one string, such as "APR, ATC, ATO, ATS", rather than
     * a list.
     */
    public final String standards;
    public final double heightMm;
    public final int imageResId;
    public final double widthMm;

    static {
        // Each entry pairs a colour-name string resource with a hex colour, and all fifteen pass
        // null as the third argument. They live only inside this block and are shared between
        // types, so one object can stand for different values: amberDark is 5.0 in the small types
        // but 70.0 in the maxi type.
        ColorEntry darkBlue = new ColorEntry(R.string.col_blu_scuro, "#2D3092", null);
        ColorEntry black = new ColorEntry(R.string.col_nero, "#212121", null);
        ColorEntry gray = new ColorEntry(R.string.col_grigio, "#7F7F7F", null);
        ColorEntry purple = new ColorEntry(R.string.col_viola, "#A35DAE", null);
        ColorEntry pink = new ColorEntry(R.string.col_rosa, "#FF99CC", null);
        ColorEntry amberDark = new ColorEntry(R.string.col_ambra_scura, "#DC924C", null);
        ColorEntry brown = new ColorEntry(R.string.col_marrone, "#A95842", null);
        ColorEntry red = new ColorEntry(R.string.col_rosso, "#ED1C24", null);
        ColorEntry blue = new ColorEntry(R.string.col_blu, "#009CCE", null);
        ColorEntry yellow = new ColorEntry(R.string.col_giallo, "#FFF200", null);
        // Paired with #FFFFFF; it serves 25.0 in the smaller types and 80.0 in the maxi type.
        ColorEntry transparent = new ColorEntry(R.string.col_trasparente, "#FFFFFF", null);
        ColorEntry green = new ColorEntry(R.string.col_verde, "#009900", null);
        ColorEntry blueGreen = new ColorEntry(R.string.col_blu_verde, "#00CCAA", null);
        // blueGreen appears only at 35.0 in the mini_lp, mini and regular types, while orange is
        // 40.0 in those and in the maxi type.
        ColorEntry orange = new ColorEntry(R.string.col_arancio, "#FFB130", null);
        // Used only for the maxi type's top rating, 120.0.
        ColorEntry fuchsia = new ColorEntry(R.string.col_fucsia, "#B31663", null);

        // Within each type, ratings are listed in ascending order of value. Colour entries are
        // shared across types, but the value-to-entry mapping is per type. For example, 25.0 uses
        // transparent in the smaller types but gray in the maxi type, and red stands for 10.0 in the
        // regular type but 50.0 in the maxi type. Only the regular type goes below 2.0.
        FuseType[] fuseTypeArray = new FuseType[]{
            new FuseType(R.string.fusibile_auto_micro2, "APT, ATR", 9.1, 3.8, 15.3, R.drawable.fusibili_auto_micro2,
                java.util.Arrays.asList(new CurrentRating[]{
                    new CurrentRating(5.0, amberDark),
                    new CurrentRating(7.5, brown),
                    new CurrentRating(10.0, red),
                    new CurrentRating(15.0, blue),
                    new CurrentRating(20.0, yellow),
                    new CurrentRating(25.0, transparent),
                    new CurrentRating(30.0, green)
                })
            ),
            new FuseType(R.string.fusibile_auto_micro3, "ATL", 14.4, 4.2, 18.1, R.drawable.fusibili_auto_micro3,
                java.util.Arrays.asList(new CurrentRating[]{
                    new CurrentRating(5.0, amberDark),
                    new CurrentRating(7.5, brown),
                    new CurrentRating(10.0, red),
                    new CurrentRating(15.0, blue)
                })
            ),
            new FuseType(R.string.fusibile_auto_mini_lp, "APS, ATT", 10.9, 3.81, 8.73, R.drawable.fusibili_auto_mini_lp,
                java.util.Arrays.asList(new CurrentRating[]{
                    new CurrentRating(2.0, gray),
                    new CurrentRating(3.0, purple),
                    new CurrentRating(4.0, pink),
                    new CurrentRating(5.0, amberDark),
                    new CurrentRating(7.5, brown),
                    new CurrentRating(10.0, red),
                    new CurrentRating(15.0, blue),
                    new CurrentRating(20.0, yellow),
                    new CurrentRating(25.0, transparent),
                    new CurrentRating(30.0, green),
                    new CurrentRating(35.0, blueGreen),
                    new CurrentRating(40.0, orange)
                })
            ),
            new FuseType(R.string.fusibile_auto_mini, "APM, ATM", 10.9, 3.6, 16.3, R.drawable.fusibili_auto_mini,
                java.util.Arrays.asList(new CurrentRating[]{
                    new CurrentRating(2.0, gray),
                    new CurrentRating(3.0, purple),
                    new CurrentRating(4.0, pink),
                    new CurrentRating(5.0, amberDark),
                    new CurrentRating(7.5, brown),
                    new CurrentRating(10.0, red),
                    new CurrentRating(15.0, blue),
                    new CurrentRating(20.0, yellow),
                    new CurrentRating(25.0, transparent),
                    new CurrentRating(30.0, green),
                    new CurrentRating(35.0, blueGreen),
                    new CurrentRating(40.0, orange)
                })
            ),
            new FuseType(R.string.fusibile_auto_regular, "APR, ATC, ATO, ATS", 19.1, 5.1, 18.5, R.drawable.fusibili_auto_reg,
                java.util.Arrays.asList(new CurrentRating[]{
                    new CurrentRating(0.5, darkBlue),
                    new CurrentRating(1.0, black),
                    new CurrentRating(2.0, gray),
                    new CurrentRating(3.0, purple),
                    new CurrentRating(4.0, pink),
                    new CurrentRating(5.0, amberDark),
                    new CurrentRating(7.5, brown),
                    new CurrentRating(10.0, red),
                    new CurrentRating(15.0, blue),
                    new CurrentRating(20.0, yellow),
                    new CurrentRating(25.0, transparent),
                    new CurrentRating(30.0, green),
                    new CurrentRating(35.0, blueGreen),
                    new CurrentRating(40.0, orange)
                })
            ),
            new FuseType(R.string.fusibile_auto_maxi, "APX", 29.2, 8.5, 34.3, R.drawable.fusibili_auto_maxi,
                java.util.Arrays.asList(new CurrentRating[]{
                    new CurrentRating(20.0, yellow),
                    new CurrentRating(25.0, gray),
                    new CurrentRating(30.0, green),
                    new CurrentRating(35.0, brown),
                    new CurrentRating(40.0, orange),
                    new CurrentRating(50.0, red),
                    new CurrentRating(60.0, blue),
                    new CurrentRating(70.0, amberDark),
                    new CurrentRating(80.0, transparent),
                    new CurrentRating(100.0, purple),
                    new CurrentRating(120.0, fuchsia)
                })
            )
        };

        // List sizes differ per type, with 7, 4, 12, 12, 14 and 11 ratings in list order, so code
        // indexing into ratings must take its bound from each type.
        fuseTypes = java.util.Arrays.asList(fuseTypeArray);
    }

    /**
     * Plain field assignment with no validation: a null ratings list or a negative dimension is
     * stored as given.
     */
    public FuseType(int nameResId, String standards, double lengthMm, double widthMm, double heightMm, int imageResId, List<CurrentRating> ratings) {
        this.nameResId = nameResId;
        this.standards = standards;
        this.lengthMm = lengthMm;
        this.widthMm = widthMm;
        this.heightMm = heightMm;
        this.imageResId = imageResId;
        this.ratings = ratings;
    }
}
