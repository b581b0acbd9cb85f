/*
 * Computes a cable section from continuous and non-continuous loads plus installation parameters,
 * shows the outcome in a results table, and exports the inputs and results as a PDF. onCreateView
 * inflates the layout and fills the binding, and onViewCreated copies the shared input views into
 * inherited fields, fills the spinners and wires the calculate button. updateResults reads the
 * bound views, hands them to CalcoloInputBuilder, writes each result value into its text view and
 * animates the table in. createPdf reads the same views again to build the report. The binding is
 * the state every method shares: it is set in onCreateView and cleared in onDestroyView, so the
 * other methods must run while the view exists.
 */
package it.Bratatix.calcolielettrici.ui.main;

import units.FormatterRisultato;

import formatting.NumberFormatter;

import export.PdfExporter;

import columns.ColumnWidths;

import utils.AppUtils;

import collections.ArrayUtils;

import collections.EmptyListHolder;

import calcoli.CadutaParams;
import calcoli.CalcoloInputBuilder;
import calcolo.CalcoloResult;
import calcoli.CableParams;
import calcoli.InputValues;
import calcoli.ShareParametriPartitore;
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;

import databinding.FragmentCalcoloSezioneCecBinding;

import listeners.ButtonClickListener;

import listeners.IsolamentoListener;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import companions.FragmentCalcoloSezioneCecCompanion;

import it.Bratatix.calcolielettrici.ui.view.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.view.LunghezzaSpinner;
import it.Bratatix.calcolielettrici.ui.view.TipoCorrenteView;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;
import it.lannono.androidutils.ui.TypedSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import guide.GuideContent;

import table.TableBuilder;

import pdf.PdfBuilder;

import animation.ResultAnimator;

import tasks.DelayedAction;

/**
 * Fields assigned here without a declaration, such as cosPhiEdittext or conduttoreSpinner, and
 * helpers such as buildInputData, getValueOrDefault and getMaxCadutaPercent, are inherited from
 * FragmentCalcoloSezioneBase. This class supplies only the layout, spinner contents, calculation
 * wiring and PDF for its own screen.
 */
public final class FragmentCalcoloSezioneCEC extends FragmentCalcoloSezioneBase {

    /**
     * Static and created once per class, so every instance of this fragment shares the same
     * companion object.
     */
    public static final FragmentCalcoloSezioneCecCompanion Companion = new FragmentCalcoloSezioneCecCompanion();
    /**
     * Holds a value only between onCreateView and onDestroyView. The methods below dereference it
     * with no null check, so they depend on being called while the view exists.
     * onSaveInstanceState is the one method that checks getView() first.
     */
    public FragmentCalcoloSezioneCecBinding binding;
    /**
     * Created in onViewCreated around the results table. updateResults calls animateIn on it after
     * a successful calculation and hide after any failure, so the table is visible only while it
     * holds current results.
     */
    public ResultAnimator resultsAnimation;

    /**
     * Builds a new guide object on each call. It holds one description and a fixed list of twelve
     * parameter entries, and each entry pairs one id with an array of ids.
     */
    @Override
    public final GuideContent getHelpPage() {
        GuideContent helpPage = new GuideContent();

        helpPage.descrizione = new DescrizioneGuida(new int[]{2131952581});
        // AppUtils.listOf turns the array into a list and keeps its order. Only the first entry
        // carries two ids; each of the others carries one.
        helpPage.parametri = AppUtils.listOf(new ParametroGuida[]{new ParametroGuida(2131954123, new int[]{2131952959, 2131952765}), new ParametroGuida(2131952132, new int[]{2131952591}), new ParametroGuida(2131952461, new int[]{2131952710}), new ParametroGuida(2131953429, new int[]{2131952789}), new ParametroGuida(2131953477, new int[]{2131952795}), new ParametroGuida(2131953791, new int[]{2131952860}), new ParametroGuida(2131954112, new int[]{2131952951}), new ParametroGuida(2131952286, new int[]{2131952631}), new ParametroGuida(2131954120, new int[]{2131952957}), new ParametroGuida(2131953644, new int[]{2131952829}), new ParametroGuida(2131953478, new int[]{2131952796}), new ParametroGuida(2131952463, new int[]{2131952712})});

        return helpPage;
    }

    /**
     * The order of steps matters. The superclass setup runs first, the inherited view fields are
     * then pointed at this layout's views, and only after that does initViews run. Whatever
     * initViews does with those fields therefore sees this screen's widgets.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onCreateView has already built the binding by this point, so this local copy is non-null
        // here.
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding = binding;

        // These inherited fields let base-class code reach this layout's inputs without knowing
        // the binding type. The same edit texts and spinners are read later by buildInputData and
        // the other base helpers during updateResults.
        cosPhiEdittext = fragmentCalcoloSezioneCecBinding.cosphiEdittext;
        cosPhiTextview = fragmentCalcoloSezioneCecBinding.cosphiTextview;
        tensioneEdittext = fragmentCalcoloSezioneCecBinding.tensioneEdittext;
        caricoEdittext = fragmentCalcoloSezioneCecBinding.carichiContinuiEdittext;
        lunghezzaEdittext = fragmentCalcoloSezioneCecBinding.lunghezzaEdittext;
        lunghezzaSpinner = fragmentCalcoloSezioneCecBinding.lunghezzaSpinner;
        maxCadutaEdittext = fragmentCalcoloSezioneCecBinding.cadutaEdittext;
        tipocorrenteView = fragmentCalcoloSezioneCecBinding.tipocorrenteView;
        conduttoreSpinner = fragmentCalcoloSezioneCecBinding.conduttoreSpinner;
        spinnerUmisuraCarico = fragmentCalcoloSezioneCecBinding.umisuraCarichiContinuiSpinner;
        spinnerUmisuraCaduta = fragmentCalcoloSezioneCecBinding.umisuraCadutaSpinner;

        // Called only after every inherited field above has been assigned.
        initViews();

        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding2 = binding;
        // Must be created and initialized before any calculation, because updateResults calls
        // animateIn or hide on it unconditionally.
        resultsAnimation = new ResultAnimator(fragmentCalcoloSezioneCecBinding2.risultatiTableLayout);
        resultsAnimation.initialize();

        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding3 = binding;
        // The spinner shows the formatted entries of CableParams.temperatureConduttore in array
        // order. updateResults stores the selected position straight into
        // cableParams.temperaturaConduttore, so spinner position and array index must stay
        // aligned.
        AppUtils.setSpinnerItems(fragmentCalcoloSezioneCecBinding3.temperaturaConduttoreSpinner, getTempFormatter().formatTemperatureConduttore(CableParams.temperatureConduttore));
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding4 = binding;
        // Exactly two entries, so the position that updateResults copies into cableParams.posa is
        // 0 or 1 once something is selected.
        AppUtils.setSpinnerEntries(fragmentCalcoloSezioneCecBinding4.posaSpinner, 2131953793, 2131953792);
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding5 = binding;
        // Same rule as the conductor temperature: the selected position is stored as
        // cableParams.temperaturaAmbiente, so display order must follow
        // CableParams.temperatureAmbiente.
        AppUtils.setSpinnerItems(fragmentCalcoloSezioneCecBinding5.temperaturaAmbienteSpinner, getTempFormatter().formatTemperatureAmbiente(CableParams.temperatureAmbiente));
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding6 = binding;
        // The default is the fifth entry of temperatureAmbiente, index 4. The items are set on the
        // line above, so this selection applies to the list just loaded.
        fragmentCalcoloSezioneCecBinding6.temperaturaAmbienteSpinner.setSelection(4);
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding7 = binding;
        // Attached after the posa entries are loaded, so the listener observes selections within
        // the two-entry list.
        AppUtils.setOnItemSelectedListener(fragmentCalcoloSezioneCecBinding7.posaSpinner, new IsolamentoListener(this, 6));
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding8 = binding;
        // The position chosen here becomes cableParams.numeroConduttori and is also written to
        // saved state under INDICE_NUMERO_CONDUTTORI.
        AppUtils.setSpinnerItems(fragmentCalcoloSezioneCecBinding8.numeroConduttoriSpinner, CableParams.numeriConduttori);
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding9 = binding;
        // Sections are listed from the largest to the smallest
        String[] sezioni = CableParams.sezioni;
        List sezioniInvertite;
        // An empty array maps to the shared EmptyListHolder.INSTANCE instead of a new list.
        // Reversing is only done when there is something to reverse.
        if (sezioni.length == 0) {
            sezioniInvertite = EmptyListHolder.INSTANCE;
        } else {
            // For a three-entry array [a, b, c] the spinner shows c, b, a, so position 0 is the
            // largest section. updateResults turns a position back into an array index with length
            // - 1 - position.
            sezioniInvertite = ArrayUtils.toMutableList(sezioni);
            Collections.reverse(sezioniInvertite);
        }
        AppUtils.setSpinnerItems(fragmentCalcoloSezioneCecBinding9.maxSezioneSpinner, sezioniInvertite);

        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding10 = binding;
        // The calculate button's clicks go through ButtonClickListener, built with this fragment.
        fragmentCalcoloSezioneCecBinding10.calcolaButton.setOnClickListener(new ButtonClickListener(this, 26));

        // Runs only when the fragment is recreated from saved state. The action gets the bundle
        // filled by onSaveInstanceState and runs 500 ms later on the main thread, after this
        // method and initViews have finished.
        if (savedInstanceState != null) {
            Looper mainLooper = Looper.getMainLooper();
            new Handler(mainLooper).postDelayed(new DelayedAction(4, this, savedInstanceState), 500L);
        }
    }

    /**
     * Runs on every start, so the unit list of the non-continuous load spinner is rebuilt for the
     * current-type selection at that moment.
     */
    @Override
    public final void onStart() {
        super.onStart();

        // The current type is read from the inherited view field, which onViewCreated pointed at
        // the binding's tipocorrenteView.
        TipoCorrente tipoCorrente = getTipocorrenteView().getSelectedItem();
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding = binding;
        TypedSpinner umisuraCarichiNonContinuiSpinner = fragmentCalcoloSezioneCecBinding.umisuraCarichiNonContinuiSpinner;
        FragmentCalcoloSezioneBase.populateUnits(tipoCorrente, umisuraCarichiNonContinuiSpinner);
    }

    /**
     * Inflates the layout without attaching it to container, then looks up every required child in
     * a chain of nested null checks. The binding is built only if every lookup succeeds. The root
     * view is returned as the fragment's view.
     */
    @Override
    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        android.view.View inflate = inflater.inflate(2131558490, container, false);
        // i always holds the id of the lookup in progress. It is updated before each
        // findChildViewById, so when any lookup returns null the loop of checks falls out with i
        // naming the first missing view.
        int i = 2131362037;
        EditText editText = (EditText) ViewBindings.findChildViewById(inflate, 2131362037);
        if (editText != null) {
            i = 2131362039;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362039);
            if (textView != null) {
                i = 2131362041;
                Button button = (Button) ViewBindings.findChildViewById(inflate, 2131362041);
                if (button != null) {
                    i = 2131362065;
                    EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, 2131362065);
                    if (editText2 != null) {
                        i = 2131362066;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362066);
                        if (textView2 != null) {
                            i = 2131362068;
                            EditText editText3 = (EditText) ViewBindings.findChildViewById(inflate, 2131362068);
                            if (editText3 != null) {
                                i = 2131362069;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131362069);
                                if (textView3 != null) {
                                    i = 2131362150;
                                    ConduttoreSpinner conduttoreSpinner = (ConduttoreSpinner) ViewBindings.findChildViewById(inflate, 2131362150);
                                    if (conduttoreSpinner != null) {
                                        i = 2131362151;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131362151);
                                        if (textView4 != null) {
                                            i = 2131362207;
                                            EditText editText4 = (EditText) ViewBindings.findChildViewById(inflate, 2131362207);
                                            if (editText4 != null) {
                                                i = 2131362208;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131362208);
                                                if (textView5 != null) {
                                                    i = 2131362345;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, 2131362345);
                                                    if (textView6 != null) {
                                                        i = 2131362346;
                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, 2131362346);
                                                        if (textView7 != null) {
                                                            i = 2131362347;
                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, 2131362347);
                                                            if (textView8 != null) {
                                                                i = 2131362350;
                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, 2131362350);
                                                                if (textView9 != null) {
                                                                    i = 2131362351;
                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, 2131362351);
                                                                    if (textView10 != null) {
                                                                        i = 2131363020;
                                                                        EditText editText5 = (EditText) ViewBindings.findChildViewById(inflate, 2131363020);
                                                                        if (editText5 != null) {
                                                                            i = 2131363024;
                                                                            LunghezzaSpinner lunghezzaSpinner = (LunghezzaSpinner) ViewBindings.findChildViewById(inflate, 2131363024);
                                                                            if (lunghezzaSpinner != null) {
                                                                                i = 2131363025;
                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate, 2131363025);
                                                                                if (textView11 != null) {
                                                                                    i = 2131363058;
                                                                                    Spinner spinner = (Spinner) ViewBindings.findChildViewById(inflate, 2131363058);
                                                                                    if (spinner != null) {
                                                                                        i = 2131363059;
                                                                                        TextView textView12 = (TextView) ViewBindings.findChildViewById(inflate, 2131363059);
                                                                                        if (textView12 != null) {
                                                                                            i = 2131363172;
                                                                                            Spinner spinner2 = (Spinner) ViewBindings.findChildViewById(inflate, 2131363172);
                                                                                            if (spinner2 != null) {
                                                                                                i = 2131363173;
                                                                                                TextView textView13 = (TextView) ViewBindings.findChildViewById(inflate, 2131363173);
                                                                                                if (textView13 != null) {
                                                                                                    i = 2131363277;
                                                                                                    Spinner spinner3 = (Spinner) ViewBindings.findChildViewById(inflate, 2131363277);
                                                                                                    if (spinner3 != null) {
                                                                                                        i = 2131363278;
                                                                                                        TextView textView14 = (TextView) ViewBindings.findChildViewById(inflate, 2131363278);
                                                                                                        if (textView14 != null) {
                                                                                                            i = 2131363436;
                                                                                                            SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(inflate, 2131363436);
                                                                                                            if (switchCompat != null) {
                                                                                                                i = 2131363437;
                                                                                                                TextView textView15 = (TextView) ViewBindings.findChildViewById(inflate, 2131363437);
                                                                                                                if (textView15 != null) {
                                                                                                                    i = 2131363446;
                                                                                                                    TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(inflate, 2131363446);
                                                                                                                    if (tableLayout != null) {
                                                                                                                        i = 2131363448;
                                                                                                                        TextView textView16 = (TextView) ViewBindings.findChildViewById(inflate, 2131363448);
                                                                                                                        if (textView16 != null) {
                                                                                                                            i = 2131363451;
                                                                                                                            TextView textView17 = (TextView) ViewBindings.findChildViewById(inflate, 2131363451);
                                                                                                                            if (textView17 != null) {
                                                                                                                                i = 2131363471;
                                                                                                                                TextView textView18 = (TextView) ViewBindings.findChildViewById(inflate, 2131363471);
                                                                                                                                if (textView18 != null) {
                                                                                                                                    i = 2131363476;
                                                                                                                                    TextView textView19 = (TextView) ViewBindings.findChildViewById(inflate, 2131363476);
                                                                                                                                    if (textView19 != null) {
                                                                                                                                        i = 2131363478;
                                                                                                                                        TextView textView20 = (TextView) ViewBindings.findChildViewById(inflate, 2131363478);
                                                                                                                                        if (textView20 != null) {
                                                                                                                                            // The layout's root must be a ScrollView, or this
                                                                                                                                            // cast throws ClassCastException. The same object is
                                                                                                                                            // later passed twice to the binding: once as its
                                                                                                                                            // root and once as the scrollView that updateResults
                                                                                                                                            // animates.
                                                                                                                                            ScrollView scrollView = (ScrollView) inflate;
                                                                                                                                            i = 2131363681;
                                                                                                                                            Spinner spinner4 = (Spinner) ViewBindings.findChildViewById(inflate, 2131363681);
                                                                                                                                            if (spinner4 != null) {
                                                                                                                                                i = 2131363682;
                                                                                                                                                TextView textView21 = (TextView) ViewBindings.findChildViewById(inflate, 2131363682);
                                                                                                                                                if (textView21 != null) {
                                                                                                                                                    i = 2131363683;
                                                                                                                                                    Spinner spinner5 = (Spinner) ViewBindings.findChildViewById(inflate, 2131363683);
                                                                                                                                                    if (spinner5 != null) {
                                                                                                                                                        i = 2131363684;
                                                                                                                                                        TextView textView22 = (TextView) ViewBindings.findChildViewById(inflate, 2131363684);
                                                                                                                                                        if (textView22 != null) {
                                                                                                                                                            i = 2131363701;
                                                                                                                                                            EditText editText6 = (EditText) ViewBindings.findChildViewById(inflate, 2131363701);
                                                                                                                                                            if (editText6 != null) {
                                                                                                                                                                i = 2131363722;
                                                                                                                                                                TextView textView23 = (TextView) ViewBindings.findChildViewById(inflate, 2131363722);
                                                                                                                                                                if (textView23 != null) {
                                                                                                                                                                    i = 2131363784;
                                                                                                                                                                    TipoCorrenteView tipoCorrenteView = (TipoCorrenteView) ViewBindings.findChildViewById(inflate, 2131363784);
                                                                                                                                                                    if (tipoCorrenteView != null) {
                                                                                                                                                                        i = 2131363844;
                                                                                                                                                                        TypedSpinner typedSpinner = (TypedSpinner) ViewBindings.findChildViewById(inflate, 2131363844);
                                                                                                                                                                        if (typedSpinner != null) {
                                                                                                                                                                            i = 2131363848;
                                                                                                                                                                            TypedSpinner typedSpinner2 = (TypedSpinner) ViewBindings.findChildViewById(inflate, 2131363848);
                                                                                                                                                                            if (typedSpinner2 != null) {
                                                                                                                                                                                i = 2131363849;
                                                                                                                                                                                TypedSpinner typedSpinner3 = (TypedSpinner) ViewBindings.findChildViewById(inflate, 2131363849);
                                                                                                                                                                                if (typedSpinner3 != null) {
                                                                                                                                                                                    i = 2131363938;
                                                                                                                                                                                    TextView textView24 = (TextView) ViewBindings.findChildViewById(inflate, 2131363938);
                                                                                                                                                                                    if (textView24 != null) {
                                                                                                                                                                                        // Reached only when every lookup above is non-null.
                                                                                                                                                                                        // The arguments are positional, so their order must
                                                                                                                                                                                        // match the binding constructor exactly, and adding
                                                                                                                                                                                        // a view to the layout means adding both a lookup
                                                                                                                                                                                        // and an argument.
                                                                                                                                                                                        this.binding = new FragmentCalcoloSezioneCecBinding(scrollView, editText, textView, button, editText2, textView2, editText3, textView3, conduttoreSpinner, textView4, editText4, textView5, textView6, textView7, textView8, textView9, textView10, editText5, lunghezzaSpinner, textView11, spinner, textView12, spinner2, textView13, spinner3, textView14, switchCompat, textView15, tableLayout, textView16, textView17, textView18, textView19, textView20, scrollView, spinner4, textView21, spinner5, textView22, editText6, textView23, tipoCorrenteView, typedSpinner, typedSpinner2, typedSpinner3, textView24);
                                                                                                                                                                                        return scrollView;
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the id left in i into
        // a readable name for the exception message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Clearing the binding stops the fragment from keeping views past their lifetime. Any method
     * that reads binding after this, before onCreateView runs again, would hit a null reference.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Saves three spinner positions under fixed string keys so the delayed action posted in
     * onViewCreated can reapply them when the fragment is recreated.
     */
    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // The framework can call this after onDestroyView has cleared binding. This check skips
        // saving in that case, and the bundle then holds none of the three keys.
        if (getView() != null) {
            FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding = binding;
            savedInstanceState.putInt("INDICE_UMISURA_CARICO", fragmentCalcoloSezioneCecBinding.umisuraCarichiContinuiSpinner.getSelectedItemPosition());
            FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding2 = binding;
            savedInstanceState.putInt("INDICE_UMISURA_CARICHI_NON_CONTINUI", fragmentCalcoloSezioneCecBinding2.umisuraCarichiNonContinuiSpinner.getSelectedItemPosition());
            FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding3 = binding;
            savedInstanceState.putInt("INDICE_NUMERO_CONDUTTORI", fragmentCalcoloSezioneCecBinding3.numeroConduttoriSpinner.getSelectedItemPosition());
        }
    }

    /**
     * Returns true only when a calculation succeeded and the results table was shown. A false
     * return covers three cases: a pending action message, a missing parameter, or an invalid
     * parameter. In both error cases the results table is hidden so stale values are not shown.
     */
    public final boolean updateResults() {
        // The keyboard is hidden before any early return, so it is dismissed even when no
        // calculation runs.
        AppUtils.hideKeyboard(this);
        // When the base class reports a pending action, its message is shown and the method
        // returns before touching inputs or results, leaving the table as it was.
        if (shouldShowAction()) {
            showActionMessage();
            return false;
        }

        FormatterRisultato formatterRisultato;
        String str;
        reloadActivity();
        try {
            // Gathers the inputs shared with the base class. It can throw NessunParametroException
            // or ParametroNonValidoException, which the catch clauses at the end turn into user
            // messages.
            InputValues inputValues = buildInputData(null, null);
            FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding = binding;
            EditText editText = fragmentCalcoloSezioneCecBinding.carichiContinuiEdittext;
            FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding2 = binding;
            TypedSpinner typedSpinner = fragmentCalcoloSezioneCecBinding2.umisuraCarichiContinuiSpinner;
            // getValueOrDefault combines the edit text with the unit chosen in its spinner. The
            // continuous and non-continuous loads are read the same way.
            double doubleOrDefault = getValueOrDefault(editText, typedSpinner);
            FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding3 = binding;
            EditText editText2 = fragmentCalcoloSezioneCecBinding3.carichiNonContinuiEdittext;
            FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding4 = binding;
            TypedSpinner typedSpinner2 = fragmentCalcoloSezioneCecBinding4.umisuraCarichiNonContinuiSpinner;
            // The two load values, with 4, go into ShareParametriPartitore. Its ripartizione is
            // copied into inputValues, and the object itself is passed to the builder below as
            // shareParams.
            ShareParametriPartitore shareParametriPartitore = new ShareParametriPartitore(doubleOrDefault, getValueOrDefault(editText2, typedSpinner2), 4);
            inputValues.setRipartizione(shareParametriPartitore.ripartizione);
            CadutaParams caduta = inputValues.caduta;
            // The drop limit is optional in inputValues. When it is present, its tipoUnita is set
            // to 2 no matter which unit the form had.
            if (caduta != null) {
                caduta.tipoUnita = 2;
            }
            // Every field below is a raw spinner position or switch state, not a value.
            // CableParams interprets each as an index into its own tables, which is why the
            // spinners in onViewCreated were filled in array order.
            CableParams cableParams = new CableParams();
            FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding5 = binding;
            cableParams.posa = fragmentCalcoloSezioneCecBinding5.posaSpinner.getSelectedItemPosition();
            cableParams.setConduttore(getConduttoreSpinner().getSelectedConductor());
            FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding6 = binding;
            cableParams.temperaturaConduttore = fragmentCalcoloSezioneCecBinding6.temperaturaConduttoreSpinner.getSelectedItemPosition();
            FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding7 = binding;
            cableParams.temperaturaAmbiente = fragmentCalcoloSezioneCecBinding7.temperaturaAmbienteSpinner.getSelectedItemPosition();
            FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding8 = binding;
            cableParams.numeroConduttori = fragmentCalcoloSezioneCecBinding8.numeroConduttoriSpinner.getSelectedItemPosition();
            FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding9 = binding;
            cableParams.isolamento = fragmentCalcoloSezioneCecBinding9.isolamentoSwitch.isChecked();

            // The spinner lists sections in reverse, so its position is mapped back to an array
            // index. With five sections, length is 4; spinner position 1 gives index 3, and the
            // loop keeps indices 0 to 3, every section up to the chosen maximum. If nothing is
            // selected, getSelectedItemPosition returns -1, the index becomes length + 1, and
            // every section is kept.
            String[] sezioni = CableParams.sezioni;
            int length = sezioni.length - 1;
            FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding10 = binding;
            // The spinner lists the sections in reverse order
            int selectedItemPosition = length - fragmentCalcoloSezioneCecBinding10.maxSezioneSpinner.getSelectedItemPosition();
            ArrayList arrayList = new ArrayList();
            int i = 0;
            // Keeps entries whose index is at most selectedItemPosition and skips the rest while
            // still advancing the counter. The list ends up in ascending array order, ending with
            // the chosen maximum.
            for (String str2 : sezioni) {
                int i2 = i + 1;
                if (i > selectedItemPosition) {
                    str = str2;
                } else {
                    str = str2;
                    arrayList.add(str);
                }
                i = i2;
            }

            // Both switches below assign the same value in every branch, so shareParams and
            // conduttori are set whatever tipo the builder was created with.
            CalcoloInputBuilder calcoloInputBuilder = new CalcoloInputBuilder(0);
            calcoloInputBuilder.inputValues = inputValues;
            int i3 = calcoloInputBuilder.tipo;
            switch (i3) {
                case 0:
                    calcoloInputBuilder.shareParams = shareParametriPartitore;
                    break;
                default:
                    calcoloInputBuilder.shareParams = shareParametriPartitore;
                    break;
            }
            calcoloInputBuilder.cableParams = cableParams;
            switch (i3) {
                case 0:
                    calcoloInputBuilder.conduttori = arrayList;
                    break;
                default:
                    calcoloInputBuilder.conduttori = arrayList;
                    break;
            }
            // The maximum drop comes from the base class; together with the filtered section list
            // it bounds the search that build performs.
            calcoloInputBuilder.maxCadutaPercent = getMaxCadutaPercent();
            // build runs the calculation. Every field read below, such as correnteTotale,
            // numeroConduttori, caduta, carico and perdita, comes from this one result.
            CalcoloResult result = calcoloInputBuilder.build();
            Context requireContext = requireContext();
            // This formatter handles the current and the drop. The power loss uses a separate
            // formatter built with 6.
            formatterRisultato = new NumberFormatter(requireContext, 1);
            String nomeConduttore = result.nomeConduttore;
            int numeroConduttori = result.numeroConduttori;
            // Current per conductor is correnteTotale / numeroConduttori, falling back to 0.0 when
            // the count is not positive so the display never shows Infinity or NaN. Example: total
            // 120 over 3 conductors gives 40 per conductor.
            String formatResult = formatterRisultato.formatResult(numeroConduttori > 0 ? result.correnteTotale / numeroConduttori : 0.0d, 2);
            // With parallel conductors the name gains a "3 x " prefix, and the current reads as
            // total then count and per-conductor value, e.g. "120 (3 x 40)". With a single
            // conductor only the per-conductor value, equal to the total, is shown.
            if (result.numeroConduttori > 1) {
                nomeConduttore = result.numeroConduttori + " x " + nomeConduttore;
                formatResult = String.format("%s (%d x %s)", Arrays.copyOf(new Object[]{formatterRisultato.formatResult(result.correnteTotale, 2), Integer.valueOf(result.numeroConduttori), formatResult}, 3));
            }

            // The section cell has two lines: the conductor name, then the length formatted by
            // AppUtils.formatNumber followed by a string resource.
            String s = String.format("%s\n%s %s", Arrays.copyOf(new Object[]{nomeConduttore, AppUtils.formatNumber(1, 0, result.lunghezza), getString(2131954343)}, 3));
            FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding11 = binding;
            fragmentCalcoloSezioneCecBinding11.risultatoSezioneTextview.setText(s);
            FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding12 = binding;
            fragmentCalcoloSezioneCecBinding12.risultatoCadutaTextview.setText(formatterRisultato.formatResult(result.caduta, 3));
            FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding13 = binding;
            fragmentCalcoloSezioneCecBinding13.risultatoCorrenteTextview.setText(formatResult);
            FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding14 = binding;
            TextView textView = fragmentCalcoloSezioneCecBinding14.risultatoCaricoTextview;
            // The load is formatted by AppUtils.formatNumber and followed by a string resource, in
            // the same way as the length above.
            String s2 = String.format("%s %s", Arrays.copyOf(new Object[]{AppUtils.formatNumber(2, 0, result.carico), getString(2131953839)}, 2));
            textView.setText(s2);
            FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding16 = binding;
            TextView textView2 = fragmentCalcoloSezioneCecBinding16.risultatoPerditaTextview;
            Context requireContext2 = requireContext();
            textView2.setText(new NumberFormatter(requireContext2, 6).formatResult(result.perdita, 3));
            ResultAnimator resultAnimator = resultsAnimation;
            FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding17 = binding;
            // Shown only after every result view has been written, so the animation reveals a
            // complete table.
            resultAnimator.animateIn(fragmentCalcoloSezioneCecBinding17.scrollView);
            return true;
        } catch (NessunParametroException unused) {
            showMissingParameterError();
        } catch (ParametroNonValidoException e) {
            showInvalidParameterError(e);
            ResultAnimator resultAnimator2 = resultsAnimation;
            resultAnimator2.hide();
            return false;
        }

        // Reached only from the NessunParametroException path, since the success path and the
        // other catch both return earlier.
        ResultAnimator resultAnimator3 = resultsAnimation;
        resultAnimator3.hide();
        return false;
    }

    /**
     * The base class's entry point for computing. It does the same work as the calculate button
     * and returns the same success flag.
     */
    @Override
    public final boolean calculate() {
        return updateResults();
    }

    /**
     * Builds the report from what the views show now, not from a stored result. If inputs were
     * edited after the last calculation, the input table and result table can disagree.
     */
    @Override
    public final android.graphics.pdf.PdfDocument createPdf() {
        Context requireContext = requireContext();
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext);
        // The header carries the name of the element returned by getElemento.
        PdfBuilder.setHeader(pdfBuilder, getElemento().nome);

        pdfBuilder.addTitle("CEC", 10);

        // Three columns, 50/30/20, for label, value and unit. Rows given only two views leave the
        // unit column out.
        TableBuilder tableBuilder = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding0 = binding;
        TipoCorrenteView tipoCorrenteView = fragmentCalcoloSezioneCecBinding0.tipocorrenteView;
        // The current type row is added by AppUtils from the type view, ahead of the other inputs.
        AppUtils.addTipoCorrenteRow(tableBuilder, tipoCorrenteView);

        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding = binding;
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding2 = binding;
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding3 = binding;
        tableBuilder.addRow(fragmentCalcoloSezioneCecBinding.tensioneTextview, fragmentCalcoloSezioneCecBinding2.tensioneEdittext, fragmentCalcoloSezioneCecBinding3.umisuraTensioneTextview);

        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding4 = binding;
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding5 = binding;
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding6 = binding;
        tableBuilder.addRow(fragmentCalcoloSezioneCecBinding4.carichiContinuiTextview, fragmentCalcoloSezioneCecBinding5.carichiContinuiEdittext, fragmentCalcoloSezioneCecBinding6.umisuraCarichiContinuiSpinner);

        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding7 = binding;
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding8 = binding;
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding9 = binding;
        tableBuilder.addRow(fragmentCalcoloSezioneCecBinding7.carichiNonContinuiTextview, fragmentCalcoloSezioneCecBinding8.carichiNonContinuiEdittext, fragmentCalcoloSezioneCecBinding9.umisuraCarichiNonContinuiSpinner);

        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding10 = binding;
        // The cos phi row is included only when its label is enabled, so the report follows the
        // form's current state.
        if (fragmentCalcoloSezioneCecBinding10.cosphiTextview.isEnabled()) {
            FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding11 = binding;
            FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding12 = binding;
            tableBuilder.addRow(fragmentCalcoloSezioneCecBinding11.cosphiTextview, fragmentCalcoloSezioneCecBinding12.cosphiEdittext);
        }

        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding13 = binding;
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding14 = binding;
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding15 = binding;
        // Length and drop rows carry their unit spinner in the third column, like the two load
        // rows above.
        tableBuilder.addRow(fragmentCalcoloSezioneCecBinding13.lunghezzaTextview, fragmentCalcoloSezioneCecBinding14.lunghezzaEdittext, fragmentCalcoloSezioneCecBinding15.lunghezzaSpinner);

        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding16 = binding;
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding17 = binding;
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding18 = binding;
        tableBuilder.addRow(fragmentCalcoloSezioneCecBinding16.cadutaTextview, fragmentCalcoloSezioneCecBinding17.cadutaEdittext, fragmentCalcoloSezioneCecBinding18.umisuraCadutaSpinner);

        // The remaining rows are spinner or switch pairs with no unit column. They follow the
        // order of the fields that updateResults copies into CableParams.
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding19 = binding;
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding20 = binding;
        tableBuilder.addRow(fragmentCalcoloSezioneCecBinding19.posaTextview, fragmentCalcoloSezioneCecBinding20.posaSpinner);

        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding21 = binding;
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding22 = binding;
        tableBuilder.addRow(fragmentCalcoloSezioneCecBinding21.temperaturaAmbienteTextview, fragmentCalcoloSezioneCecBinding22.temperaturaAmbienteSpinner);

        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding23 = binding;
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding24 = binding;
        tableBuilder.addRow(fragmentCalcoloSezioneCecBinding23.conduttoreTextview, fragmentCalcoloSezioneCecBinding24.conduttoreSpinner);

        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding25 = binding;
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding26 = binding;
        tableBuilder.addRow(fragmentCalcoloSezioneCecBinding25.temperaturaConduttoreTextview, fragmentCalcoloSezioneCecBinding26.temperaturaConduttoreSpinner);

        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding27 = binding;
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding28 = binding;
        tableBuilder.addRow(fragmentCalcoloSezioneCecBinding27.numeroConduttoriTextview, fragmentCalcoloSezioneCecBinding28.numeroConduttoriSpinner);

        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding29 = binding;
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding30 = binding;
        // The max section spinner shows its reversed list, so the report prints the selected
        // section label rather than its array index.
        tableBuilder.addRow(fragmentCalcoloSezioneCecBinding29.maxSezioneTextview, fragmentCalcoloSezioneCecBinding30.maxSezioneSpinner);

        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding31 = binding;
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding32 = binding;
        tableBuilder.addRow(fragmentCalcoloSezioneCecBinding31.isolamentoTextview, fragmentCalcoloSezioneCecBinding32.isolamentoSwitch);

        // The input table is added to the document, with 30, before the results table is built.
        pdfBuilder.addTable(tableBuilder, 30);

        // Two columns, 60/40, each pairing a result label with its result text view. Before any
        // successful calculation these hold whatever text the layout started with.
        TableBuilder tableBuilder2 = new TableBuilder(new ColumnWidths(new int[]{60, 40}));
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding33 = binding;
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding34 = binding;
        tableBuilder2.addRow(fragmentCalcoloSezioneCecBinding33.labelSezioneTextview, fragmentCalcoloSezioneCecBinding34.risultatoSezioneTextview);
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding35 = binding;
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding36 = binding;
        tableBuilder2.addRow(fragmentCalcoloSezioneCecBinding35.labelCadutaTextview, fragmentCalcoloSezioneCecBinding36.risultatoCadutaTextview);
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding37 = binding;
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding38 = binding;
        tableBuilder2.addRow(fragmentCalcoloSezioneCecBinding37.labelCorrenteTextview, fragmentCalcoloSezioneCecBinding38.risultatoCorrenteTextview);
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding39 = binding;
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding40 = binding;
        tableBuilder2.addRow(fragmentCalcoloSezioneCecBinding39.labelCaricoTextview, fragmentCalcoloSezioneCecBinding40.risultatoCaricoTextview);
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding41 = binding;
        FragmentCalcoloSezioneCecBinding fragmentCalcoloSezioneCecBinding42 = binding;
        tableBuilder2.addRow(fragmentCalcoloSezioneCecBinding41.labelPerditaTextview, fragmentCalcoloSezioneCecBinding42.risultatoPerditaTextview);

        // PdfExporter.export receives the builder, the results table and 35, and returns the
        // finished document.
        return PdfExporter.export(pdfBuilder, tableBuilder2, 35, pdfBuilder);
    }
}
