/*
 * Android fragment that gathers load, voltage, cos phi, laying, conductor, insulation,
 * cross-section, parallel-conductor and circuit-count inputs, then computes two currents and a
 * list of sections to show in an animated results table. onCreateView builds the view binding, and
 * onViewCreated hands several of its views to base-class fields, fills the spinners and attaches
 * listeners; this order matters because the calculation later reads those base fields. calcola
 * runs calcolaRisultati, which reads the load through the base class, gets the operating current
 * from calcolaCorrenteImpiego, and gets the section list from SezioniCalcolo. generatePdf turns
 * the same views into input and result tables. The binding, the laying parameters in posa and the
 * CalcolatoreSezione in dimensionamentoInput are shared by all of these methods; binding is null
 * before onCreateView and after onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.main;

import export.PdfExporter;

import columns.ColumnWidths;

import utils.AppUtils;

import collections.ListUtils;

import strings.StringUtils;

import calc.CalcoloCorrenteCompanion;
import calcoli.CalcoloCorrenteUtils;
import model.CalcolatoreSezione;
import calcoli.InputValues;
import calcoli.Parametri;
import calcoli.ParametriFactory;
import calcoli.SezioniCalcolo;

import listeners.IsolamentoListener;

import binding.FragmentDimensionamentoBinding;

import guide.GuideContent;

import callbacks.Callback;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import Z0.ClickListener;

import it.Bratatix.calcolielettrici.calcoli.SezioneInsufficienteException;
import it.Bratatix.calcolielettrici.ui.view.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.view.ConduttoriParalleloSpinner;
import it.Bratatix.calcolielettrici.ui.view.TipoCorrenteView;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.Arrays;
import java.util.List;

import table.TableBuilder;

import pdf.PdfBuilder;

import animation.ResultAnimator;

/**
 * Concrete IEC screen built on FragmentDimensionamentoDispositivoProtezioneBase: this subclass
 * supplies the layout, help page, PDF export and calculation, and the base class supplies load
 * parsing, error display and the shared input fields it assigns.
 */
public final class FragmentDimensionamentoDispositivoProtezioneIEC
        extends FragmentDimensionamentoDispositivoProtezioneBase {
    public static final int INDICE_INIZIALE = 0;
    /**
     * Set only by onCreateView and cleared in onDestroyView. Each access goes through
     * AppUtils.checkNotNull, so any method here called while no view exists fails at its first
     * binding read instead of touching stale views.
     */
    public FragmentDimensionamentoBinding binding;
    /**
     * Created around risultatiTable in onViewCreated; calcolaRisultati throws through
     * throwUninitializedProperty if it is still null when results must be shown or hidden.
     */
    public ResultAnimator resultsAnimator;
    /**
     * The first instance supplies valoriNumeroCircuiti and the section list at view creation;
     * calcolaCorrenteImpiego replaces it with a fresh instance on every calculation, so later
     * aggiornaSezioni calls work on the most recent calculator.
     */
    public CalcolatoreSezione dimensionamentoInput = new CalcolatoreSezione();
    /**
     * Starts from ParametriFactory.predefiniti(); its text fills posaEditText and it is passed to
     * setParametri both when sections are listed and when the operating current is computed.
     */
    public Parametri posa;

    public FragmentDimensionamentoDispositivoProtezioneIEC() {
        super();
        Parametri.Companion.getClass();
        this.posa = ParametriFactory.predefiniti();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base-class fields are assigned before anything else because calcolaRisultati later
        // passes super.potenzaEditText and super.umisuraCaricoSpinner to leggiDatiCarico, and
        // reads super.spinnerSecondario for the section lookup.
        FragmentDimensionamentoBinding view2 = this.binding;
        AppUtils.checkNotNull(view2);
        super.cosPhiEditText = view2.cosPhiEditText;
        FragmentDimensionamentoBinding view3 = this.binding;
        AppUtils.checkNotNull(view3);
        super.cosPhiTextView = view3.cosPhiTextView;
        FragmentDimensionamentoBinding view4 = this.binding;
        AppUtils.checkNotNull(view4);
        super.tensioneEditText = view4.tensioneEditText;
        FragmentDimensionamentoBinding view5 = this.binding;
        AppUtils.checkNotNull(view5);
        // The load field in the layout is named caricoEditText, but the base class receives it as
        // potenzaEditText; this is the view whose text leggiDatiCarico parses.
        super.potenzaEditText = view5.caricoEditText;
        FragmentDimensionamentoBinding view6 = this.binding;
        AppUtils.checkNotNull(view6);
        // Its selected position becomes the third argument of SezioniCalcolo.calcolaSezioni; if
        // this field were left null, calcolaRisultati would fall back to position 0.
        super.spinnerSecondario = view6.spinnerSecondario;
        FragmentDimensionamentoBinding fragmentDimensionamentoBinding = this.binding;
        AppUtils.checkNotNull(fragmentDimensionamentoBinding);
        super.tipoCorrenteView = fragmentDimensionamentoBinding.tipoCorrenteView;
        FragmentDimensionamentoBinding fragmentDimensionamentoBinding2 = this.binding;
        AppUtils.checkNotNull(fragmentDimensionamentoBinding2);
        super.conduttoreSpinner = fragmentDimensionamentoBinding2.conduttoreSpinner;
        FragmentDimensionamentoBinding fragmentDimensionamentoBinding3 = this.binding;
        AppUtils.checkNotNull(fragmentDimensionamentoBinding3);
        super.conduttoriInParalleloSpinner = fragmentDimensionamentoBinding3.conduttoriParalleloSpinner;
        FragmentDimensionamentoBinding fragmentDimensionamentoBinding4 = this.binding;
        AppUtils.checkNotNull(fragmentDimensionamentoBinding4);
        Spinner spinner = fragmentDimensionamentoBinding4.umisuraCaricoSpinner;
        AppUtils.checkNotNullExpressionValue(spinner, "binding.umisuraCaricoSpinner");
        super.umisuraCaricoSpinner = spinner;
        // Runs only after all the base-class view fields above are set, so it sees this fragment's
        // views rather than nulls.
        aggiornaValoriPredefiniti();
        FragmentDimensionamentoBinding fragmentDimensionamentoBinding5 = this.binding;
        AppUtils.checkNotNull(fragmentDimensionamentoBinding5);
        TableLayout tableLayout = fragmentDimensionamentoBinding5.risultatiTable;
        // Built and initialized here, before the calculate button gets its listener, so a
        // calculation always has an animator to show or hide results with.
        this.resultsAnimator = new ResultAnimator(tableLayout);
        this.resultsAnimator.inizializza();
        FragmentDimensionamentoBinding fragmentDimensionamentoBinding6 = this.binding;
        AppUtils.checkNotNull(fragmentDimensionamentoBinding6);
        Spinner spinner2 = fragmentDimensionamentoBinding6.isolamentoSpinner;
        AppUtils.checkNotNullExpressionValue(spinner2, "binding.isolamentoSpinner");
        // The insulation spinner gets two entries from string resources, then its appearance is
        // adapted, then the selection listener is attached; aggiornaSezioni below reads its
        // selected position, so the entries must exist first.
        AppUtils.impostaVociRisorse(spinner2, 2131953388, 2131953389);
        FragmentDimensionamentoBinding fragmentDimensionamentoBinding7 = this.binding;
        AppUtils.checkNotNull(fragmentDimensionamentoBinding7);
        Spinner spinner3 = fragmentDimensionamentoBinding7.isolamentoSpinner;
        AppUtils.checkNotNullExpressionValue(spinner3, "binding.isolamentoSpinner");
        AppUtils.adattaSpinner(spinner3);
        FragmentDimensionamentoBinding fragmentDimensionamentoBinding8 = this.binding;
        AppUtils.checkNotNull(fragmentDimensionamentoBinding8);
        Spinner spinner4 = fragmentDimensionamentoBinding8.isolamentoSpinner;
        AppUtils.checkNotNullExpressionValue(spinner4, "binding.isolamentoSpinner");
        AppUtils.impostaListenerSelezione(spinner4, new IsolamentoListener(this, 15));
        // Fills the section spinner from the default posa and the insulation selection just set
        // up; without this call the spinner would be empty and calcolaCorrenteImpiego would read
        // an unusable section index.
        aggiornaSezioni();
        FragmentDimensionamentoBinding fragmentDimensionamentoBinding9 = this.binding;
        AppUtils.checkNotNull(fragmentDimensionamentoBinding9);
        // The laying info button and the calculate button (below) share the ClickListener class
        // and differ only by the index passed with this fragment, 0 here and 1 there.
        fragmentDimensionamentoBinding9.posaInfoButton.setOnClickListener(new ClickListener(this, 0));
        FragmentDimensionamentoBinding fragmentDimensionamentoBinding10 = this.binding;
        AppUtils.checkNotNull(fragmentDimensionamentoBinding10);
        // The laying field shows posa through its toString, so the text matches the parameters
        // used in the calculation.
        fragmentDimensionamentoBinding10.posaEditText.setText(this.posa.toString());
        FragmentDimensionamentoBinding fragmentDimensionamentoBinding11 = this.binding;
        AppUtils.checkNotNull(fragmentDimensionamentoBinding11);
        Spinner spinner5 = fragmentDimensionamentoBinding11.numCircuitiSpinner;
        AppUtils.checkNotNullExpressionValue(spinner5, "binding.numCircuitiSpinner");
        // Only the selected position of this spinner is used later, as indiceNumeroCircuiti of a
        // new CalcolatoreSezione, so its entries must keep the order of valoriNumeroCircuiti.
        AppUtils.impostaValori(spinner5, this.dimensionamentoInput.valoriNumeroCircuiti);
        FragmentDimensionamentoBinding fragmentDimensionamentoBinding12 = this.binding;
        AppUtils.checkNotNull(fragmentDimensionamentoBinding12);
        fragmentDimensionamentoBinding12.calcolaButton.setOnClickListener(new ClickListener(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate with this fragment as lifecycle owner, so it is set once per
        // fragment instance and not again on every view rebuild; results sent under
        // REQUEST_KEY_POSA_SELEZIONATA are handled by Callback(this, 14).
        getResultFragmentManager().setFragmentResultListener("REQUEST_KEY_POSA_SELEZIONATA", this, new Callback(this, 14));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding after the view is destroyed stops the fragment from holding views
        // that are no longer on screen; later binding reads then fail at checkNotNull.
        this.binding = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false because the fragment machinery attaches the returned
        // view itself.
        View view1 = inflater.inflate(2131558522, container, false);
        // i always holds the id of the view currently being looked up, so if a lookup returns
        // null, the code after the nested checks knows which view was missing.
        int i = 2131362041;
        Button button = ViewBindings.findChildViewById(view1, 2131362041);
        if (button != null) {
            i = 2131362070;
            EditText editText = ViewBindings.findChildViewById(view1, 2131362070);
            if (editText != null) {
                i = 2131362071;
                TextView textView = ViewBindings.findChildViewById(view1, 2131362071);
                if (textView != null) {
                    i = 2131362150;
                    ConduttoreSpinner conduttoreSpinner = ViewBindings.findChildViewById(view1, 2131362150);
                    if (conduttoreSpinner != null) {
                        i = 2131362151;
                        TextView textView2 = ViewBindings.findChildViewById(view1, 2131362151);
                        if (textView2 != null) {
                            i = 2131362152;
                            ConduttoriParalleloSpinner conduttoriParalleloSpinner = ViewBindings.findChildViewById(view1, 2131362152);
                            if (conduttoriParalleloSpinner != null) {
                                i = 2131362153;
                                TextView textView3 = ViewBindings.findChildViewById(view1, 2131362153);
                                if (textView3 != null) {
                                    i = 2131362207;
                                    EditText editText2 = ViewBindings.findChildViewById(view1, 2131362207);
                                    if (editText2 != null) {
                                        i = 2131362208;
                                        TextView textView4 = ViewBindings.findChildViewById(view1, 2131362208);
                                        if (textView4 != null) {
                                            i = 2131362275;
                                            Spinner spinner = ViewBindings.findChildViewById(view1, 2131362275);
                                            if (spinner != null) {
                                                i = 2131362276;
                                                TextView textView5 = ViewBindings.findChildViewById(view1, 2131362276);
                                                if (textView5 != null) {
                                                    i = 2131362331;
                                                    TextView textView6 = ViewBindings.findChildViewById(view1, 2131362331);
                                                    if (textView6 != null) {
                                                        i = 2131362334;
                                                        TextView textView7 = ViewBindings.findChildViewById(view1, 2131362334);
                                                        if (textView7 != null) {
                                                            i = 2131362343;
                                                            TextView textView8 = ViewBindings.findChildViewById(view1, 2131362343);
                                                            if (textView8 != null) {
                                                                i = 2131362935;
                                                                Spinner spinner2 = ViewBindings.findChildViewById(view1, 2131362935);
                                                                if (spinner2 != null) {
                                                                    i = 2131362936;
                                                                    TextView textView9 = ViewBindings.findChildViewById(view1, 2131362936);
                                                                    if (textView9 != null) {
                                                                        i = 2131363165;
                                                                        Spinner spinner3 = ViewBindings.findChildViewById(view1, 2131363165);
                                                                        if (spinner3 != null) {
                                                                            i = 2131363166;
                                                                            TextView textView10 = ViewBindings.findChildViewById(view1, 2131363166);
                                                                            if (textView10 != null) {
                                                                                i = 2131363275;
                                                                                ImageButton imageButton = ViewBindings.findChildViewById(view1, 2131363275);
                                                                                if (imageButton != null) {
                                                                                    i = 2131363276;
                                                                                    EditText editText3 = ViewBindings.findChildViewById(view1, 2131363276);
                                                                                    if (editText3 != null) {
                                                                                        i = 2131363278;
                                                                                        TextView textView11 = ViewBindings.findChildViewById(view1, 2131363278);
                                                                                        if (textView11 != null) {
                                                                                            i = 2131363446;
                                                                                            TableLayout tableLayout = ViewBindings.findChildViewById(view1, 2131363446);
                                                                                            if (tableLayout != null) {
                                                                                                i = 2131363453;
                                                                                                TextView textView12 = ViewBindings.findChildViewById(view1, 2131363453);
                                                                                                if (textView12 != null) {
                                                                                                    i = 2131363454;
                                                                                                    TextView textView13 = ViewBindings.findChildViewById(view1, 2131363454);
                                                                                                    if (textView13 != null) {
                                                                                                        i = 2131363471;
                                                                                                        TextView textView14 = ViewBindings.findChildViewById(view1, 2131363471);
                                                                                                        if (textView14 != null) {
                                                                                                            // The root of the inflated layout is cast to
                                                                                                            // ScrollView here; a layout with another root type
                                                                                                            // would fail with ClassCastException before the
                                                                                                            // remaining lookups.
                                                                                                            ScrollView scrollView = (ScrollView) view1;
                                                                                                            i = 2131363559;
                                                                                                            Spinner spinner4 = ViewBindings.findChildViewById(view1, 2131363559);
                                                                                                            if (spinner4 != null) {
                                                                                                                i = 2131363560;
                                                                                                                TextView textView15 = ViewBindings.findChildViewById(view1, 2131363560);
                                                                                                                if (textView15 != null) {
                                                                                                                    i = 2131363701;
                                                                                                                    EditText editText4 = ViewBindings.findChildViewById(view1, 2131363701);
                                                                                                                    if (editText4 != null) {
                                                                                                                        i = 2131363722;
                                                                                                                        TextView textView16 = ViewBindings.findChildViewById(view1, 2131363722);
                                                                                                                        if (textView16 != null) {
                                                                                                                            i = 2131363784;
                                                                                                                            TipoCorrenteView tipoCorrenteView = ViewBindings.findChildViewById(view1, 2131363784);
                                                                                                                            if (tipoCorrenteView != null) {
                                                                                                                                i = 2131363850;
                                                                                                                                Spinner spinner5 = ViewBindings.findChildViewById(view1, 2131363850);
                                                                                                                                if (spinner5 != null) {
                                                                                                                                    i = 2131363938;
                                                                                                                                    TextView textView17 = ViewBindings.findChildViewById(view1, 2131363938);
                                                                                                                                    if (textView17 != null) {
                                                                                                                                        // Reached only when every lookup returned a view;
                                                                                                                                        // the root ScrollView is passed twice, as the
                                                                                                                                        // binding root and again as one of its named
                                                                                                                                        // children.
                                                                                                                                        this.binding = new FragmentDimensionamentoBinding(scrollView, button, editText, textView,
                                                                                                                                                conduttoreSpinner, textView2, conduttoriParalleloSpinner, textView3, editText2,
                                                                                                                                                textView4, spinner, textView5, textView6, textView7, textView8, spinner2, textView9,
                                                                                                                                                spinner3, textView10, imageButton, editText3, textView11, tableLayout, textView12,
                                                                                                                                                textView13, textView14, scrollView, spinner4, textView15, editText4, textView16,
                                                                                                                                                tipoCorrenteView, spinner5, textView17);
                                                                                                                                        AppUtils.checkNotNullExpressionValue(scrollView, "binding.root");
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
        // Reached on the first lookup that returned null; the exception names that view's
        // resource, taken from i, instead of returning a half-built binding.
        String resourceName = view1.getResources().getResourceName(i);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        throw npe;
    }

    @Override
    public final boolean calcola() {
        // The returned flag comes straight from calcolaRisultati: false when input reading failed
        // or shouldShowAction held, true otherwise.
        return calcolaRisultati();
    }

    @Override
    public final GuideContent getHelpPage() {
        // Help content is one description paragraph plus one ParametroGuida per input, each
        // pairing a title resource with the text resources shown under it.
        GuideContent guideContent = new GuideContent();
        DescrizioneGuida descrizione = new DescrizioneGuida(new int[]{2131952923});
        guideContent.descrizione = descrizione;

        // The array size must match the ten assignments below; a slot left unassigned would reach
        // creaLista as null. The first entry is the only one with two text resources.
        ParametroGuida[] parametroGuidaArr = new ParametroGuida[10];
        parametroGuidaArr[0] = new ParametroGuida(2131954123, new int[]{2131952959, 2131952765});
        parametroGuidaArr[1] = new ParametroGuida(2131952134, new int[]{2131952593});
        parametroGuidaArr[2] = new ParametroGuida(2131952461, new int[]{2131952710});
        parametroGuidaArr[3] = new ParametroGuida(2131953791, new int[]{2131952861});
        parametroGuidaArr[4] = new ParametroGuida(2131952286, new int[]{2131952631});
        parametroGuidaArr[5] = new ParametroGuida(2131953390, new int[]{2131952767});
        parametroGuidaArr[6] = new ParametroGuida(2131953970, new int[]{2131952930});
        parametroGuidaArr[7] = new ParametroGuida(2131952291, new int[]{2131952632});
        parametroGuidaArr[8] = new ParametroGuida(2131952164, new int[]{2131952606});
        parametroGuidaArr[9] = new ParametroGuida(2131953829, new int[]{2131952687});
        List listK = AppUtils.creaLista(parametroGuidaArr);
        guideContent.parametri = listK;
        return guideContent;
    }

    @Override
    public final PdfDocument generatePdf() {
        // Reads the current text and selections of the bound views, so it needs a live view; the
        // results rows hold whatever the result views show, which before any calculation is their
        // layout text.
        Context requireContext = requireContext();
        AppUtils.checkNotNullExpressionValue(requireContext, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext);
        PdfBuilder.impostaIntestazione(pdfBuilder, super.getDatiPdf().intestazione);
        pdfBuilder.aggiungiSezione("IEC", 10);
        // Input rows have three columns, label, value and unit, with widths 50, 30 and 20 that add
        // up to 100; rows built from only two views leave the third column to TableBuilder.
        TableBuilder tableBuilder = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));
        FragmentDimensionamentoBinding binding = this.binding;
        AppUtils.checkNotNull(binding);
        TipoCorrenteView tipoCorrenteView = binding.tipoCorrenteView;
        AppUtils.checkNotNullExpressionValue(tipoCorrenteView, "binding.tipocorrenteView");
        // The current-type row is added through a helper because it comes from TipoCorrenteView
        // rather than from a label and a value view.
        AppUtils.aggiungiTipoCorrente(tableBuilder, tipoCorrenteView);
        FragmentDimensionamentoBinding binding1 = this.binding;
        AppUtils.checkNotNull(binding1);
        FragmentDimensionamentoBinding binding2 = this.binding;
        AppUtils.checkNotNull(binding2);
        tableBuilder.aggiungiRiga(binding1.tensioneLabel, binding2.tensioneEditText, binding2.tensioneUnitLabel);
        FragmentDimensionamentoBinding binding3 = this.binding;
        AppUtils.checkNotNull(binding3);
        FragmentDimensionamentoBinding binding4 = this.binding;
        AppUtils.checkNotNull(binding4);
        FragmentDimensionamentoBinding binding5 = this.binding;
        AppUtils.checkNotNull(binding5);
        // The load unit comes from the spinner's selection, so a row reads, for example, label,
        // typed number, chosen unit.
        tableBuilder.aggiungiRiga(binding3.caricoLabel, binding4.caricoEditText, binding5.umisuraCaricoSpinner);
        FragmentDimensionamentoBinding binding6 = this.binding;
        AppUtils.checkNotNull(binding6);
        // The cos phi row is written only when its label is enabled, so the PDF leaves out a value
        // the screen marks as not in use.
        if (binding6.cosPhiTextView.isEnabled()) {
            FragmentDimensionamentoBinding binding7 = this.binding;
            AppUtils.checkNotNull(binding7);
            FragmentDimensionamentoBinding binding8 = this.binding;
            AppUtils.checkNotNull(binding8);
            tableBuilder.aggiungiRiga(binding7.cosPhiTextView, binding8.cosPhiEditText);
        }
        FragmentDimensionamentoBinding binding10 = this.binding;
        AppUtils.checkNotNull(binding10);
        FragmentDimensionamentoBinding binding11 = this.binding;
        AppUtils.checkNotNull(binding11);
        tableBuilder.aggiungiRiga(binding10.posaLabel, binding11.posaEditText);
        FragmentDimensionamentoBinding binding13 = this.binding;
        AppUtils.checkNotNull(binding13);
        FragmentDimensionamentoBinding binding14 = this.binding;
        AppUtils.checkNotNull(binding14);
        tableBuilder.aggiungiRiga(binding13.conduttoreLabel, binding14.conduttoreSpinner);
        FragmentDimensionamentoBinding binding16 = this.binding;
        AppUtils.checkNotNull(binding16);
        FragmentDimensionamentoBinding binding17 = this.binding;
        AppUtils.checkNotNull(binding17);
        tableBuilder.aggiungiRiga(binding16.isolamentoLabel, binding17.isolamentoSpinner);
        FragmentDimensionamentoBinding binding19 = this.binding;
        AppUtils.checkNotNull(binding19);
        FragmentDimensionamentoBinding binding20 = this.binding;
        AppUtils.checkNotNull(binding20);
        tableBuilder.aggiungiRiga(binding19.sezioneLabel, binding20.sezioneSpinner);
        FragmentDimensionamentoBinding binding22 = this.binding;
        AppUtils.checkNotNull(binding22);
        FragmentDimensionamentoBinding binding23 = this.binding;
        AppUtils.checkNotNull(binding23);
        tableBuilder.aggiungiRiga(binding22.conduttoriParalleloLabel, binding23.conduttoriParalleloSpinner);
        FragmentDimensionamentoBinding binding25 = this.binding;
        AppUtils.checkNotNull(binding25);
        FragmentDimensionamentoBinding binding26 = this.binding;
        AppUtils.checkNotNull(binding26);
        tableBuilder.aggiungiRiga(binding25.numCircuitiLabel, binding26.numCircuitiSpinner);
        FragmentDimensionamentoBinding binding28 = this.binding;
        AppUtils.checkNotNull(binding28);
        FragmentDimensionamentoBinding binding29 = this.binding;
        AppUtils.checkNotNull(binding29);
        tableBuilder.aggiungiRiga(binding28.spinnerSecondarioLabel, binding29.spinnerSecondario);
        // The input table is added to the builder before the results table is built, so inputs
        // come before results in the document.
        pdfBuilder.aggiungiTabella(tableBuilder, 30);
        // Results use two columns, label and value with widths 60 and 40; each value text already
        // ends with its unit, set in calcolaRisultati.
        TableBuilder tableBuilder2 = new TableBuilder(new ColumnWidths(new int[]{60, 40}));
        FragmentDimensionamentoBinding binding31 = this.binding;
        AppUtils.checkNotNull(binding31);
        FragmentDimensionamentoBinding binding32 = this.binding;
        AppUtils.checkNotNull(binding32);
        tableBuilder2.aggiungiRiga(binding31.risultatoLabel1, binding32.correnteNominaleView);
        FragmentDimensionamentoBinding binding34 = this.binding;
        AppUtils.checkNotNull(binding34);
        FragmentDimensionamentoBinding binding35 = this.binding;
        AppUtils.checkNotNull(binding35);
        tableBuilder2.aggiungiRiga(binding34.risultatoLabel2, binding35.sezioniView);
        FragmentDimensionamentoBinding binding37 = this.binding;
        AppUtils.checkNotNull(binding37);
        FragmentDimensionamentoBinding binding38 = this.binding;
        AppUtils.checkNotNull(binding38);
        tableBuilder2.aggiungiRiga(binding37.risultatoLabel3, binding38.correnteImpiegoView);
        // Header, section and input table are already in pdfBuilder; creaDocumento receives the
        // results table with it to produce the final document.
        PdfDocument pdfDocument = PdfExporter.creaDocumento(pdfBuilder, tableBuilder2, 35, pdfBuilder);
        return pdfDocument;
    }

    public final void aggiornaSezioni() {
        // The calculator receives the current posa and the selected insulation before getSezioni
        // is asked, so the list matches what is on screen; after a calculation this is the
        // instance built by calcolaCorrenteImpiego.
        this.dimensionamentoInput.setParametri(this.posa);
        CalcolatoreSezione calcolatoreSezione = this.dimensionamentoInput;
        FragmentDimensionamentoBinding binding = this.binding;
        AppUtils.checkNotNull(binding);
        int selectedItemPosition = binding.isolamentoSpinner.getSelectedItemPosition();
        calcolatoreSezione.setIsolamento(selectedItemPosition);

        // The suffix is a space followed by a string resource, so each section entry reads value,
        // space, resource text.
        String str = " " + getString(2131954343);

        // Entries keep the order returned by getSezioni, and the spinner position chosen later
        // becomes indiceSezione in calcolaCorrenteImpiego, so this order links the two.
        final String[] sezioniString = StringUtils.aggiungiSuffisso(this.dimensionamentoInput.getSezioni(), str);

        FragmentDimensionamentoBinding binding2 = this.binding;
        AppUtils.checkNotNull(binding2);
        Spinner spinner = binding2.sezioneSpinner;
        AppUtils.checkNotNullExpressionValue(spinner, "binding.sezioneSpinner");
        // Replacing the entries changes which section each position means, which is why the list
        // is rebuilt whenever posa or insulation changes in this method's callers.
        AppUtils.impostaVoci(spinner, sezioniString);
    }

    public final boolean calcolaRisultati() {
        // Stays true unless a missing or invalid parameter is caught; a
        // SezioneInsufficienteException does not change it, so that case still shows results and
        // returns true.
        boolean z = true;
        // The keyboard is hidden before any early return, so it is hidden on every path.
        AppUtils.nascondiTastiera(this);
        // When shouldShowAction() holds, errors are cleared and false is returned before any input
        // is read or any result view changes.
        if (shouldShowAction()) {
            nascondiErrori();
            return false;
        }
        reloadActivity();
        try {
            // Parsing happens inside the outer try, so a missing or invalid load value goes to the
            // NessunParametroException or ParametroNonValidoException handlers below.
            InputValues inputValues = leggiDatiCarico(super.potenzaEditText, super.umisuraCaricoSpinner);
            double correnteNominale = inputValues.correnteNominale;
            // An exact 0.0 is taken to mean no nominal current was supplied, and one is computed
            // from the other input values; any nonzero value, such as 16.0, is used as it is.
            if (correnteNominale == 0.0) {
                CalcoloCorrenteCompanion.Companion.getClass();
                correnteNominale = CalcoloCorrenteUtils.calcolaCorrente(inputValues);
            }
            double correnteNominale2 = correnteNominale;
            // Rebuilds dimensionamentoInput from the current spinners and the input's laying type;
            // see calcolaCorrenteImpiego.
            double correnteImpiego = calcolaCorrenteImpiego(inputValues);
            // This text is the default for the sections view and stays when the section list is
            // empty or the section lookup throws; the resource is named valore_non_disponibile.
            String stringD0 = getString(2131954415);
            AppUtils.checkNotNullExpressionValue(stringD0, "getString(R.string.valore_non_disponibile)");
            try {
                AdapterView spinner = super.spinnerSecondario;
                // A null secondary spinner is treated as its first position, 0.
                int selectedItemPosition = spinner != null ? spinner.getSelectedItemPosition() : 0;

                // The section list depends on both currents and the secondary selection, so it is
                // computed only after both currents are known.
                List list = SezioniCalcolo.calcolaSezioni(correnteNominale2, correnteImpiego, selectedItemPosition);

                if (!list.isEmpty()) {
                    Object[] objArr = new Object[2];
                    // Entries are joined with " - ", then the format appends a space and the unit
                    // string; two entries 10 and 16 give "10 - 16" followed by a space and that
                    // string.
                    String aA1 = ListUtils.joinToString(list, " - ", null, null, null, 62);
                    objArr[0] = aA1;
                    objArr[1] = getString(2131954259);
                    stringD0 = String.format("%s %s", Arrays.copyOf(objArr, 2));
                }
            } catch (SezioneInsufficienteException e) {
                AppUtils.mostraMessaggio(this, 2131954406);
            }

            FragmentDimensionamentoBinding binding = this.binding;
            AppUtils.checkNotNull(binding);
            // The value 0 is View.VISIBLE, so the table becomes visible before its texts are
            // filled and animated in.
            binding.risultatiTable.setVisibility(0);
            FragmentDimensionamentoBinding binding2 = this.binding;
            AppUtils.checkNotNull(binding2);
            Object[] objArr2 = new Object[2];
            // Both currents use the same "%s %s" pattern as the sections: the number from
            // formattaNumero, a space, then the same unit string resource.
            objArr2[0] = AppUtils.formattaNumero(2, 0, correnteNominale2);
            objArr2[1] = getString(2131954259);
            String stringD = String.format("%s %s", Arrays.copyOf(objArr2, 2));
            binding2.correnteNominaleView.setText(stringD);
            FragmentDimensionamentoBinding binding3 = this.binding;
            AppUtils.checkNotNull(binding3);
            TextView textView2 = binding3.sezioniView;
            String str = stringD0;
            textView2.setText(str);
            FragmentDimensionamentoBinding binding4 = this.binding;
            AppUtils.checkNotNull(binding4);
            Object[] objArr3 = new Object[2];
            objArr3[0] = AppUtils.formattaNumero(2, 0, correnteImpiego);
            objArr3[1] = getString(2131954259);
            String stringD2 = String.format("%s %s", Arrays.copyOf(objArr3, 2));
            binding4.correnteImpiegoView.setText(stringD2);
            // The animator is set in onViewCreated; reaching here without it means calcola ran
            // before the view was set up, which throws.
            ResultAnimator resultAnimator = this.resultsAnimator;
            if (resultAnimator == null) {
                AppUtils.throwUninitializedProperty("animationRisultati");
                throw null;
            }
            FragmentDimensionamentoBinding binding5 = this.binding;
            AppUtils.checkNotNull(binding5);
            // mostra runs after all three texts are set, so the revealed results already show the
            // new values.
            resultAnimator.mostra(binding5.risultatiView);
        } catch (NessunParametroException e) {
            // A missing parameter shows the base class's error, hides earlier results so stale
            // values do not stay on screen, and makes the method return false.
            mostraErroreMancante();
            z = false;
            ResultAnimator resultAnimator2 = this.resultsAnimator;
            if (resultAnimator2 == null) {
                AppUtils.throwUninitializedProperty("animationRisultati");
                throw null;
            }
            resultAnimator2.nascondi();
        } catch (ParametroNonValidoException e2) {
            // An invalid parameter is handled like a missing one, except that the exception is
            // passed on so the error shown can depend on it.
            mostraErroreNonValido(e2);
            z = false;
            ResultAnimator resultAnimator3 = this.resultsAnimator;
            if (resultAnimator3 == null) {
                AppUtils.throwUninitializedProperty("animationRisultati");
                throw null;
            }
            resultAnimator3.nascondi();
        }
        return z;
    }

    public final double calcolaCorrenteImpiego(InputValues input) {
        // A fresh calculator for each call keeps settings from earlier calculations out of this
        // one; the field is replaced, so aggiornaSezioni afterwards works on this new instance
        // with tipo 3 already set.
        this.dimensionamentoInput = new CalcolatoreSezione();
        this.dimensionamentoInput.setTipo(3);
        CalcolatoreSezione calcolatoreSezione = this.dimensionamentoInput;
        FragmentDimensionamentoBinding binding = this.binding;
        AppUtils.checkNotNull(binding);
        // The section is passed as a spinner position, which lines up with the list
        // aggiornaSezioni built from getSezioni.
        calcolatoreSezione.indiceSezione = binding.sezioneSpinner.getSelectedItemPosition();
        this.dimensionamentoInput.setParametri(this.posa);
        ConduttoreSpinner conduttoriSpinner = getConduttoreSpinner();
        // The conductor comes from the base class's getConduttoreSpinner rather than directly from
        // the binding.
        this.dimensionamentoInput.setConduttore(conduttoriSpinner.getSelectedConductor());
        CalcolatoreSezione calcolatoreSezione2 = this.dimensionamentoInput;
        FragmentDimensionamentoBinding binding2 = this.binding;
        AppUtils.checkNotNull(binding2);
        int selectedItemPosition = binding2.isolamentoSpinner.getSelectedItemPosition();
        calcolatoreSezione2.setIsolamento(selectedItemPosition);
        CalcolatoreSezione calcolatoreSezione3 = this.dimensionamentoInput;
        FragmentDimensionamentoBinding binding3 = this.binding;
        AppUtils.checkNotNull(binding3);
        // The spinner is zero-based and the count is one-based: position 0 means one conductor,
        // position 2 means three in parallel.
        int selectedItemPosition2 = binding3.conduttoriParalleloSpinner.getSelectedItemPosition() + 1;
        calcolatoreSezione3.setConduttoriParalleli(selectedItemPosition2);
        CalcolatoreSezione calcolatoreSezione4 = this.dimensionamentoInput;
        FragmentDimensionamentoBinding binding4 = this.binding;
        AppUtils.checkNotNull(binding4);
        // Like the section, the circuit count is passed as a position into the calculator's
        // valoriNumeroCircuiti.
        calcolatoreSezione4.indiceNumeroCircuiti = binding4.numCircuitiSpinner.getSelectedItemPosition();
        // I primi tre valori usano il tipo di posa 0, il quarto il tipo 1
        int i = input.tipoPosa.ordinal();
        // Ordinals above 3 match neither branch, so setTipoPosa is never called and the new
        // calculator keeps whatever laying type it starts with.
        if (i != 0 && i != 1 && i != 2) {
            if (i == 3) {
                this.dimensionamentoInput.setTipoPosa(1);
            }
        } else {
            this.dimensionamentoInput.setTipoPosa(0);
        }
        // The current is computed from all the settings above, so every setter must run before
        // this call; the value goes back to calcolaRisultati for display and the section lookup.
        return this.dimensionamentoInput.calcolaCorrente();
    }
}
