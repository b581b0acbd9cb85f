package it.Bratatix.calcolielettrici.ui.main;

import utils.Utils;

import electrical.CableSelection;
import electrical.DatiDimensionamentoBase;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo;

import kotlin.Pair;

/**
 * Schermata base per il dimensionamento dei canali.
 *
 */
public abstract class FragmentDimensionamentoCanaliBase extends GeneralFragmentCalcolo {

    public DatiDimensionamentoBase dimensionamentoCanali;

    public abstract String getIdGruppo();

    public abstract void aggiornaCalcolo();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each subclass listens on its own key, e.g. "REQ_KEY_GRUPPO_CEC" for the CEC screen, so
        // group results reach only the matching type.
        String reqKey = "REQ_KEY_GRUPPO_" + getIdGruppo();
        getActivityFragmentManager().setFragmentResultListener(reqKey, this, (key, bundle) -> {
            // ACTION_ADD appends the group, ACTION_EDIT replaces the one at INDICE_GRUPPO (an
            // index past the end is ignored), ACTION_DELETE removes it.
            java.util.ArrayList<CableSelection> gruppi = getDimensionamentoCanali().selections;
            int indice = bundle.getInt("INDICE_GRUPPO");
            switch (String.valueOf(bundle.getString("ACTION"))) {
                case "ACTION_ADD" -> gruppi.add((CableSelection) bundle.getSerializable("DATI_GRUPPO"));
                case "ACTION_EDIT" -> {
                    if (indice < gruppi.size()) gruppi.set(indice, (CableSelection) bundle.getSerializable("DATI_GRUPPO"));
                }
                case "ACTION_DELETE" -> gruppi.remove(indice);
                default -> { }
            }
            aggiornaCalcolo();
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        Utils.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Subclasses must assign dimensionamentoCanali in onCreate; otherwise saving state fails
        // here.
        outState.putSerializable("SERIALIZZAZIONE_DIMENSIONAMENTO", getDimensionamentoCanali());
    }

    public final DatiDimensionamentoBase getDimensionamentoCanali() {
        DatiDimensionamentoBase dimensionamentoCanali = this.dimensionamentoCanali;
        if (dimensionamentoCanali != null) {
            return dimensionamentoCanali;
        } else {
            throw new IllegalStateException("lateinit property dimensionamentoCanali has not been initialized");
        }
    }

    /** The add button: opens the group page of this standard to add a group. */
    public final void onClickFab(View view) {
        apriGruppo(BundleKt.bundleOf(new Pair<>("ACTION", "ACTION_ADD")));
    }

    /** A group's row (its tag is the group's index): opens the group page to edit it. */
    public final void onClickRiga(View view) {
        int indice = (Integer) view.getTag();
        apriGruppo(BundleKt.bundleOf(new Pair<>("ACTION", "ACTION_EDIT"), new Pair<>("INDICE_GRUPPO", indice),
                new Pair<>("DATI_GRUPPO", getDimensionamentoCanali().getSelection(indice))));
    }

    /** The calculate button. */
    public final void onClick(View view) {
        isImperialMetricFragment();
    }

    /**
     * The group page of a standard is FragmentGruppoCavi followed by the standard's code (the same
     * code as the result key), in the pages' package.
     */
    private void apriGruppo(Bundle arguments) {
        try {
            Fragment pagina = (Fragment) Class.forName("it.Bratatix.calcolielettrici.ui.pages.main.FragmentGruppoCavi"
                    + getIdGruppo()).getDeclaredConstructor().newInstance();
            pagina.setArguments(arguments);
            getNavigation().showFragment(pagina, true, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The add button hides while the page scrolls down and comes back when it scrolls up. */
    public final void configuraScroll(ScrollView scrollView, FloatingActionButton fab) {
        scrollView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (y > oldY) fab.hide(); else if (y < oldY) fab.show();
        });
    }

    /** The groups' list and the calculate button show only once there is a group. */
    public final void aggiornaVisibilita(View gruppiLayout, View calcolaButton) {
        int visibilita = getDimensionamentoCanali().selections.isEmpty() ? View.GONE : View.VISIBLE;
        gruppiLayout.setVisibility(visibilita);
        calcolaButton.setVisibility(visibilita);
    }
}
