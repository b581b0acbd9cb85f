/*
 * Shared screen for the cable reactance tables: it builds a list with no dividers or tap highlight
 * and fills it with rows that a subclass supplies through getRows. The value from shouldShowAction
 * is passed to the adapter as its third argument each time the view is created. Both lifecycle
 * methods are final, so subclasses decide only the data and keep this layout and resume behaviour.
 */
package it.Bratatix.calcolielettrici.ui.resources;

import S0.d_2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import adapters.ReattanzaCaviAdapter;
import adapters.ReattanzaCaviCompanion;
import adapters.ReattanzaCaviRow;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;

import java.util.ArrayList;

/**
 * Classe base per i fragment sulle tabelle delle reattanze dei cavi.
 */

public abstract class FragmentReattanzaCaviBase extends GeneralFragmentCalcolo {

    /* ========================================
     * CLASSE COMPANION
     * ======================================== */

    public static final ReattanzaCaviCompanion Companion = new ReattanzaCaviCompanion();

    /* ========================================
     * METODI
     * ======================================== */

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        ListView lista = new ListView(context);

        lista.setDivider(null);
        lista.setDividerHeight(0);
        lista.setSelector(android.R.color.transparent);
        Context c = lista.getContext();
        d_2.P(c, "context");
        // getRows is called again on each onCreateView, so the rows are rebuilt from string
        // resources whenever the view is recreated.
        ArrayList<ReattanzaCaviRow> dati = this.getRows();
        boolean mostraCaviInPollici = this.shouldShowAction();
        lista.setAdapter(
                new ReattanzaCaviAdapter(c, dati, mostraCaviInPollici)
        );

        return lista;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.reloadActivity();
    }

    /**
     * Implementations return the full row list including the heading; both implementations here
     * put one row flagged true first and data rows flagged false after it.
     */
    public abstract ArrayList<ReattanzaCaviRow> getRows();
}
