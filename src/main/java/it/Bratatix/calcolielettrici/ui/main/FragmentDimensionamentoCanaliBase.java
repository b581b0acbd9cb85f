package it.Bratatix.calcolielettrici.ui.main;

import utils.Utils;

import model.DimensionamentoCanali;

import android.os.Bundle;

import androidx.annotation.NonNull;

import handlers.CompanionDimensionamento;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;

import callbacks.Callback;

/**
 * Schermata base per il dimensionamento dei canali.
 *
 */
public abstract class FragmentDimensionamentoCanaliBase extends GeneralFragmentCalcolo {

    public static final CompanionDimensionamento Companion = new CompanionDimensionamento();
    public DimensionamentoCanali dimensionamentoCanali;

    public abstract String getCodiceTipo();

    public abstract void aggiornaGruppi();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each subclass listens on its own key, e.g. "REQ_KEY_GRUPPO_CEC" for the CEC screen, so
        // group results reach only the matching type.
        String reqKey = "REQ_KEY_GRUPPO_" + getCodiceTipo();
        getResultFragmentManager().setFragmentResultListener(reqKey, this,
                        new Callback(this, 13));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        Utils.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Subclasses must assign dimensionamentoCanali in onCreate; otherwise saving state fails
        // here.
        outState.putSerializable("SERIALIZZAZIONE_DIMENSIONAMENTO", getDimensionamentoCanali());
    }

    public final DimensionamentoCanali getDimensionamentoCanali() {
        DimensionamentoCanali dimensionamentoCanali = this.dimensionamentoCanali;
        if (dimensionamentoCanali != null) {
            return dimensionamentoCanali;
        } else {
            Utils.throwUninitializedPropertyAccessException("dimensionamentoCanali");
            throw null;
        }
    }
}
