/*
 * Shared capacitor logic for the sum screens: a subclass supplies calcolaValoreEquivalente, which
 * combines the entered values, and calculateSum scales that result, treated as farads, into the
 * unit chosen by the user. The default unit is the farad. The unit list offers megafarad,
 * picofarad, farad, nanofarad and microfarad, each read from its instance holder. Items are
 * labelled with the prefix C, and the help page pairs a description with two parameter entries.
 */
package it.Bratatix.calcolielettrici.ui.main;

import units.CalcoloOption;
import unita.ConversioneCapacita;
import unita.UnitaMicrofarad;
import unita.UnitaFarad;
import unita.UnitaNanofarad;
import unita.UnitaPicofarad;
import unita.UnitaMegafarad;

import S0.d_2;

import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.List;

import guide.GuideContent;

public abstract class FragmentSommaCondensatoriBase extends FragmentSommaComponentiBase {
    public abstract double calcolaValoreEquivalente(List valoriConUmisuraDefault) throws ParametroNonValidoException;

    // Converte il valore equivalente dall'unità di default all'unità scelta
    @Override
    public final double calculateSum(List valoriConUmisuraDefault, CalcoloOption unitaDati) throws ParametroNonValidoException {
        double valoreEquivalente = calcolaValoreEquivalente(valoriConUmisuraDefault);

        // Each branch multiplies by the number of target units in one farad: for example, 4.7e-6 F
        // shown in microfarads becomes 4.7e-6 * 1_000_000 = 4.7. A unit outside these five makes
        // the method return 0 instead of the combined value.
        if (unitaDati instanceof UnitaMegafarad) valoreEquivalente /= 1_000_000;
        else if (unitaDati instanceof UnitaPicofarad) valoreEquivalente *= 1_000_000_000_000L;
        else if (unitaDati instanceof UnitaFarad) {
            // Nessuna operazione
        } else if (unitaDati instanceof UnitaNanofarad) valoreEquivalente *= 1_000_000_000;
        else if (unitaDati instanceof UnitaMicrofarad) valoreEquivalente *= 1_000_000;
        else return 0;

        return valoreEquivalente;
    }

    @Override
    public final double convertValue(double value, CalcoloOption unit) {
        // The cast throws ClassCastException if unit is not a ConversioneCapacita; the actual
        // scaling is left to that unit's converti.
        return ((ConversioneCapacita) unit).converti(value);
    }

    @Override
    public final String getItemPrefix() {
        return "C";
    }

    @Override
    public final CalcoloOption getDefaultUnit() {
        return (UnitaFarad) UnitaFarad.instance.getValue();
    }

    @Override
    public final List getUnits() {
        return d_2.asList(new CalcoloOption[]{
                (UnitaMegafarad) UnitaMegafarad.instance.getValue(), (UnitaPicofarad) UnitaPicofarad.instance.getValue(),
                (UnitaFarad) UnitaFarad.instance.getValue(), (UnitaNanofarad) UnitaNanofarad.instance.getValue(),
                (UnitaMicrofarad) UnitaMicrofarad.instance.getValue()
        });
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent guideContent = new GuideContent();
        guideContent.descrizione = new DescrizioneGuida(new int[]{2131952935});
        guideContent.parametri = d_2.listOf(new ParametroGuida[]{
                new ParametroGuida(2131954072, new int[]{2131952626}),
                new ParametroGuida(2131954071, new int[]{2131952625})
        });
        return guideContent;
    }
}
