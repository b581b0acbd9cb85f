package electrical;

import it.lannono.calcolielettrici.huawei.R;

import java.util.List;

import j6.i;
import k6.h;
import k6.w;
import o6.f;

/**
 * Holds only static data; being abstract, it cannot be instantiated directly.
 */
public abstract class DistribuzioneConstants {
    public static final Object firstLetterLabels;
    public static final List firstLetters;
    public static final List secondLetters;
    public static final Object secondLetterLabels;
    public static final List thirdLetters;
    public static final Object thirdLetterLabels;
    public static final List secondLetterT;
    public static final List separator;
    /**
     * Keys in this map are written out in full rather than built from the letter lists and
     * separator. A new letter combination needs its entry added here by hand.
     */
    public static final Object systemLabels;

    static {
        // The label maps below take their keys from these lists by index. Reordering a list would
        // pair its letters with the wrong descriptions.
        firstLetters = h.Q(new String[]{"T", "I"});
        secondLetters = h.Q(new String[]{"T", "N"});
        secondLetterT = f.n("T");
        thirdLetters = h.Q(new String[]{"S", "C", "C-S"});
        separator = f.n("-");

        // Each letter of the system name mapped to its description string
        firstLetterLabels = w.B(
                new i(firstLetters.get(0), R.string.sistemi_distribuzione_prima_lettera_t),
                new i(firstLetters.get(1), R.string.sistemi_distribuzione_prima_lettera_i)
        );
        secondLetterLabels = w.B(
                new i(secondLetters.get(0), R.string.sistemi_distribuzione_seconda_lettera_t),
                new i(secondLetters.get(1), R.string.sistemi_distribuzione_seconda_lettera_n)
        );
        thirdLetterLabels = w.B(
                new i(thirdLetters.get(0), R.string.sistemi_distribuzione_terza_lettera_s),
                new i(thirdLetters.get(1), R.string.sistemi_distribuzione_terza_lettera_c),
                new i(thirdLetters.get(2), R.string.sistemi_distribuzione_terza_lettera_cs)
        );

        // Full system name mapped to its diagram drawable
        systemLabels = w.B(
                new i("TT", R.drawable.sistemi_distribuzione_tt),
                new i("TN-S", R.drawable.sistemi_distribuzione_tns),
                new i("TN-C", R.drawable.sistemi_distribuzione_tnc),
                new i("TN-C-S", R.drawable.sistemi_distribuzione_tncs),
                new i("IT", R.drawable.sistemi_distribuzione_it)
        );
    }
}
