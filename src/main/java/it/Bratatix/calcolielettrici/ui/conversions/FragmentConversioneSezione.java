/*
 * Converts a cross-section given in one of five unit types into all five values at once. The
 * constructor fixes the five unit objects in tipiSezione, and onViewCreated turns their display
 * names into the spinner labels. performCalculation takes the unit object at the selected position
 * and feeds the input to SezioneConverter through the matching setter or field. It then runs
 * convert() and shows five results. The order of tipiSezione decides the spinner positions, so the
 * unit list, labels and result rows must stay in the same order.
 */
package it.Bratatix.calcolielettrici.ui.conversions;

import units.AwgUnit;
import units.AwgUnitProvider;
import model.DiametroUnit;
import model.DiametroUnitProvider;
import model.InchUnit;
import model.KcmilUnit;
import model.UnitaMisura;
import model.UnitaMisuraSezione;
import model.UnitaMisuraSezioneProvider;

import utils.Utils;

import collections.CollectionUtils;

import converters.SezioneConverter;

import listeners.ButtonClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import guide.GuideContent;

import it.Bratatix.calcolielettrici.R;

import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.ArrayList;
import java.util.List;

import widgets.SpinnerItem;

public final class FragmentConversioneSezione extends GeneralFragmentMulticonversione {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Display names of tipiSezione in the same order; set in onViewCreated and required by
     * performCalculation.
     */
    public ArrayList umisureString;
    /**
     * Built once in the constructor from provider and lazy singletons, so it exists before any
     * view or context does; index i is spinner position i.
     */
    public final List tipiSezione;

    public FragmentConversioneSezione() {
        UnitaMisuraSezione sezione = UnitaMisuraSezioneProvider.getInstance();
        AwgUnit awg = AwgUnitProvider.getInstance();
        KcmilUnit kcmil = (KcmilUnit) KcmilUnit.lazyInstance.getValue();
        DiametroUnit diametro = DiametroUnitProvider.getInstance();
        tipiSezione = Utils.listOf(new UnitaMisura[]{sezione, awg, kcmil, diametro,
                (InchUnit) InchUnit.lazyInstance.getValue()});
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent output = new GuideContent();
        // Help entries follow the tipiSezione order.
        output.descrizione = new DescrizioneGuida(new int[]{2131952641});
        output.parametri = Utils.asList(new ParametroGuida[]{
                new ParametroGuida(R.string.unit_mm2, new int[]{2131952931}),
                new ParametroGuida(2131954263, new int[]{2131952566}),
                new ParametroGuida(2131954295, new int[]{2131952771}),
                new ParametroGuida(R.string.unit_millimeter, new int[]{2131952677}),
                new ParametroGuida(R.string.unit_inch, new int[]{2131952676})
        });
        return output;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Utils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Iterable tmpUmisureString = (Iterable) this.tipiSezione;
        ArrayList list = new ArrayList(CollectionUtils.collectionSizeOrDefault(tmpUmisureString, 10));

        // Each unit object supplies its own label for the current context; the cast works because
        // UnitaMisura is assignable to SpinnerItem.
        for (Object item : tmpUmisureString) {
            SpinnerItem spinnerItem = (UnitaMisura) item;
            Context context = this.requireContext();
            Utils.checkNotNullExpressionValue(context, "requireContext()");
            list.add(spinnerItem.getDisplayName(context));
        }

        this.umisureString = list;
        binding.label.setText(2131953970);
        Spinner spinnerSezione = (Spinner) binding.umisuraSpinner;
        Utils.checkNotNullExpressionValue(spinnerSezione, "binding.umisuraSpinner");
        ArrayList umisure = this.umisureString;
        if (umisure == null) {
            Utils.throwUninitializedPropertyAccessException("umisureString");
            throw null;
        }
        Utils.fillSpinner(spinnerSezione, umisure);

        ((Button) binding.calculateButton).setOnClickListener(new ButtonClickListener(this, 13));
    }

    @Override
    public final boolean performCalculation() {
        Utils.hideKeyboard(this);
        if (isCalculationBlocked()) {
            onCalculationBlocked();
            return false;
        } else {
            prepareCalculation();

            try {
                // Declares the checked exception handled below
                if (false) {
                    throw (NessunParametroException) null;
                }
                SezioneConverter converter = new SezioneConverter();
                // The AWG text starts empty and is later placed directly into the results list
                // without number formatting, unlike the other four values.
                converter.awg = "";
                List tipi = tipiSezione;
                Spinner spinner = (Spinner) binding.umisuraSpinner;
                // The selected position indexes tipiSezione directly, which is why spinner order
                // and list order must match.
                UnitaMisura itemSpinner = (UnitaMisura) tipi.get(spinner.getSelectedItemPosition());

                EditText editText;
                double d;
                // The first two branches hand the number to converter setters; the last three
                // check the value here and store it straight into a field.
                if (itemSpinner instanceof UnitaMisuraSezione) {
                    editText = (EditText) binding.inputEdittext;
                    Utils.checkNotNullExpressionValue(editText, "binding.inputEdittext");
                    converter.setFromSection(Utils.getDouble(editText));
                } else if (itemSpinner instanceof AwgUnit) {
                    editText = (EditText) binding.inputEdittext;
                    Utils.checkNotNullExpressionValue(editText, "binding.inputEdittext");
                    // AWG input is read with getDoubleOrZero rather than getDouble and gets no
                    // sign check in this method.
                    converter.setFromAwg(Utils.getDoubleOrZero(editText));
                } else if (itemSpinner instanceof KcmilUnit) {
                    editText = (EditText) binding.inputEdittext;
                    Utils.checkNotNullExpressionValue(editText, "binding.inputEdittext");
                    d = Utils.getDouble(editText);
                    // Zero or negative values are rejected: for example -2 throws a
                    // ParametroNonValidoException carrying -2, which the catch below turns into an
                    // invalid-parameter message.
                    if (d <= 0.0) {
                        throw new ParametroNonValidoException(Double.valueOf(d), 0);
                    }

                    converter.kcmil = d;
                } else if (itemSpinner instanceof DiametroUnit) {
                    editText = (EditText) binding.inputEdittext;
                    Utils.checkNotNullExpressionValue(editText, "binding.inputEdittext");
                    d = Utils.getDouble(editText);
                    if (d <= 0.0) {
                        throw new ParametroNonValidoException(Double.valueOf(d), 0);
                    }

                    converter.diameterMm = d;
                } else if (itemSpinner instanceof InchUnit) {
                    editText = (EditText) binding.inputEdittext;
                    Utils.checkNotNullExpressionValue(editText, "binding.inputEdittext");
                    d = Utils.getDouble(editText);
                    if (d <= 0.0) {
                        throw new ParametroNonValidoException(Double.valueOf(d), 0);
                    }

                    converter.inch = d;
                }

                converter.convert();
                // Results follow tipiSezione order: mm2, awg, kcmil, diameterMm, inch; only awg is
                // taken as the converter's own text.
                List risultati = Utils.listOf(new String[]{
                        Utils.doubleToString(4, 0, converter.mm2),
                        converter.awg,
                        Utils.doubleToString(4, 0, converter.kcmil),
                        Utils.doubleToString(4, 0, converter.diameterMm),
                        Utils.doubleToString(4, 0, converter.inch)
                });


                // Per-row labels for showResults: the first three rows reuse the resource id
                // already shown on the input label, and the last two share a second id.
                List unitaMisure = Utils.listOf(new String[]{Utils.getFragmentString(this, 2131953970),
                        Utils.getFragmentString(this, 2131953970),
                        Utils.getFragmentString(this, 2131953970),
                        Utils.getFragmentString(this, 2131952392),
                        Utils.getFragmentString(this, 2131952392)});
                ArrayList umisure = umisureString;
                if (umisure == null) {
                    Utils.throwUninitializedPropertyAccessException("umisureString");
                    throw null;
                }

                this.showResults(unitaMisure, risultati, umisure);
                return true;
            } catch (NessunParametroException e) {
                hideResults();
                showNoParametersError();
            } catch (ParametroNonValidoException e) {
                // Here the error is shown before the results are hidden; both happen before false
                // is returned.
                showInvalidParameterError(e);
                hideResults();
            }

            return false;
        }
    }
}
