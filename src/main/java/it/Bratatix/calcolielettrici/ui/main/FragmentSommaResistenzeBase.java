/*
 * Shared resistor logic for the sum screens: a subclass supplies calcolaValoreEquivalente to
 * combine the entered values, and calculateSum scales that result, treated as ohms, into the unit
 * the user picked. The default unit is the ohm. The unit list offers milliohm, ohm, megaohm and
 * gigaohm: three come from companion getInstance calls and one from an instance holder. Items
 * carry the prefix R, and the help page holds a description and two parameter entries.
 */
package it.Bratatix.calcolielettrici.ui.main;

import units.CalcoloOption;
import units.ConversioneResistenza;
import unita.UnitaOhm;
import units.UnitaOhmCompanion;
import unita.UnitaMilliohm;
import unita.UnitaMilliohmCompanion;
import unita.UnitaMegaohm;
import units.UnitaMegaohmCompanion;
import units.UnitaGigaohm;

import S0.d_2;

import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.List;

import guide.GuideContent;

public abstract class FragmentSommaResistenzeBase extends FragmentSommaComponentiBase {
    public abstract double calcolaValoreEquivalente(List valoriConUmisuraDefault) throws ParametroNonValidoException;

    // Converte il valore equivalente dall'unità di default all'unità scelta
    @Override
    public final double calculateSum(List valoriConUmisuraDefault, CalcoloOption unitaDati) throws ParametroNonValidoException {
        double valoreEquivalente = calcolaValoreEquivalente(valoriConUmisuraDefault);

        // Scaling gives target units per ohm, so 0.25 Ω becomes 250 mΩ and 4,700,000 Ω becomes 4.7
        // MΩ. Any other unit makes the method return 0.
        if (unitaDati instanceof UnitaMilliohm) valoreEquivalente *= 1_000;
        else if (unitaDati instanceof UnitaOhm) {
            // Nessuna operazione
        } else if (unitaDati instanceof UnitaMegaohm) valoreEquivalente /= 1_000_000;
        else if (unitaDati instanceof UnitaGigaohm) valoreEquivalente /= 1_000_000_000;
        else return 0;

        return valoreEquivalente;
    }

    @Override
    public final double convertValue(double value, CalcoloOption unit) {
        // Throws ClassCastException when unit is not a ConversioneResistenza; the scaling itself
        // belongs to that unit's converti.
        return ((ConversioneResistenza) unit).converti(value);
    }

    @Override
    public final String getItemPrefix() {
        return "R";
    }

    @Override
    public final CalcoloOption getDefaultUnit() {
        return UnitaOhmCompanion.getInstance();
    }

    @Override
    public final List getUnits() {
        return d_2.asList(new CalcoloOption[]{
                UnitaMilliohmCompanion.getInstance(),
                UnitaOhmCompanion.getInstance(),
                UnitaMegaohmCompanion.getInstance(),
                (UnitaGigaohm) UnitaGigaohm.instance.getValue()});
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent guideContent = new GuideContent();
        guideContent.descrizione = new DescrizioneGuida(new int[]{2131952936});
        guideContent.parametri = d_2.listOf(new ParametroGuida[]{
                new ParametroGuida(2131954074, new int[]{2131952626}),
                new ParametroGuida(2131954073, new int[]{2131952625})
        });
        return guideContent;
    }
}
