/*
 * A fragment that totals the working current of a user-built list of loads. It reads a
 * line-to-line voltage, a single-phase voltage and a simultaneity factor, assigns one of the two
 * voltages to each load by its current type, then sums the load currents and scales the sum by the
 * factor. The lifecycle methods share the binding and caricoList: onCreate restores the list,
 * onCreateView builds the binding, onViewCreated wires the listeners and runs updateResult, and
 * onDestroyView clears the binding. The load list and the two voltage texts survive through the
 * saved Bundle, and the spinner choice survives through preferences. createPdfDocument reads the
 * same views and list to export inputs, loads and result.
 */
package it.Bratatix.calcolielettrici.ui.main;

import formatting.NumberFormatter;

import export.PdfExporter;

import defaults.DefaultValues;

import columns.ColumnWidths;

import S0.d_2;

import T1.j_2;
import T1.n_2;

import calcoli.InputValues;
import models.Tensione;
import models.Tensioni;

import binding.FragmentPotenzaMotoreBinding;

import listeners.IsolamentoListener;

import callbacks.DatiCaricoResultListener;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import correnteimpiego.CarichiClickListener;
import correnteimpiego.CorrenteImpiegoCompanion;
import correnteimpiego.CorrenteImpiegoTextWatcher;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import i2.l;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.calcoli.DatiCarico;
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import guide.DatiGuida;

import java.util.ArrayList;
import java.util.List;

import u1.PdfElement;
import elements.SpacingElement;
import table.TableBuilder;
import pdfelements.TextCell;

import pdfstyles.Bordi;
import pdfstyle.Padding;

import pdf.PdfBuilder;

/**
 * caricoList, binding and currentFormatter are read by updateResult, the saved-state methods and
 * createPdfDocument, so all of them must agree on the list order and on the view lifetime.
 */
public final class FragmentCorrenteImpiego extends GeneralFragmentCalcolo {
    /**
     * Bundle keys for the two voltage texts, written in onSaveInstanceState and read by the
     * delayed restore posted in onViewCreated.
     */
    private static final String TENSIONE_CONCATENATA = "TENSIONE_CONCATENATA";
    private static final String TENSIONE_MONOFASE = "TENSIONE_MONOFASE";
    /**
     * Bundle key for the load array, written on every save and read back in onCreate.
     */
    private static final String LISTA_CARICHI = "LISTA_CARICHI";
    /**
     * Preference key holding the spinner choice, either a preset's toString() text or CUSTOM.
     */
    private static final String TENSIONE_ESERCIZIO_CORRENTE_IMPIEGO =
            "tensione_esercizio_corrente_impiego";
    /**
     * Stored when the spinner sits past the eleven preset entries, and mapped back to position 11
     * on restore.
     */
    private static final String CUSTOM = "Custom";

    public static final CorrenteImpiegoCompanion Companion = new CorrenteImpiegoCompanion();
    /**
     * Valid only between onCreateView and onDestroyView; onPause, updateResult and
     * createPdfDocument dereference it without a null check.
     */
    public FragmentPotenzaMotoreBinding binding;
    public DefaultValues defaultValues;
    public NumberFormatter currentFormatter;
    /**
     * Replaced wholesale in onCreate; row tags built in updateResult are indices into this list,
     * so they stay valid only until the list changes.
     */
    public ArrayList<DatiCarico> caricoList = new ArrayList<>();
    /**
     * One watcher instance is attached to all three numeric fields.
     */
    public final CorrenteImpiegoTextWatcher textWatcher = new CorrenteImpiegoTextWatcher(this, 0);

    @Override
    public final boolean hasGuide() {
        return true;
    }

    /**
     * Builds a help page with one description and four parameter entries, matching the exercise
     * voltage, the two voltage fields and the simultaneity factor.
     */
    @Override
    public final DatiGuida getHelpPage() {
        DatiGuida guida = new DatiGuida();
        guida.descrizione = new DescrizioneGuida(new int[]{R.string.guida_corrente_impiego});
        guida.parametri = d_2.listOf(new ParametroGuida[]{
                new ParametroGuida(R.string.tensione_esercizio,
                        new int[]{R.string.guida_corrente_impiego_tensione_esercizio}),
                new ParametroGuida(R.string.tensione_concatenata,
                        new int[]{R.string.guida_corrente_impiego_tensione_concatenata}),
                new ParametroGuida(R.string.tensione_monofase,
                        new int[]{R.string.guida_corrente_impiego_tensione_monofase}),
                new ParametroGuida(R.string.fattore_di_contemporaneita,
                        new int[]{R.string.guida_corrente_impiego_fattore_contemporaneita})
        });
        return guida;
    }

    /**
     * Formatters are created here, before any view exists, because updateResult and the PDF export
     * both format with currentFormatter.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        defaultValues = new DefaultValues(requireContext(), 8);
        currentFormatter = new NumberFormatter(requireContext(), 1);

        ArrayList<DatiCarico> tempData = new ArrayList<>();
        if (savedInstanceState != null) {
            Parcelable[] savedData = savedInstanceState.getParcelableArray(LISTA_CARICHI);
            // A missing key, a null Bundle or an array of another type all leave tempData as the
            // empty list, so caricoList is never null.
            if (savedData instanceof DatiCarico[]) {
                DatiCarico[] list = (DatiCarico[]) savedData;
                tempData = j_2.r1(list);
            }
        }
        caricoList = tempData;

        // Registered with this fragment as the lifecycle owner in onCreate, so the listener
        // outlives view recreation and is not registered again for each new view.
        getResultFragmentManager().setFragmentResultListener("REQUEST_KEY_DATI_CALCOLO", this,
                new DatiCaricoResultListener(this, 12));
    }

    /**
     * Looks up each of sixteen required child views in a fixed order and builds the binding only
     * when all of them are found; on the first null lookup it stops and throws, naming that view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_potenza_motore, container, false);
        // id always holds the identifier being searched, so the exception raised after the nested
        // checks names exactly the first missing view.
        int id = 2131361894;
        FloatingActionButton addButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, 2131361894);
        if (addButton != null) {
            id = 2131362067;
            LinearLayout listaCarichiLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362067);
            if (listaCarichiLayout != null) {
                id = 2131362394;
                EditText fattoreEdittext = (EditText) ViewBindings.findChildViewById(rootView, 2131362394);
                if (fattoreEdittext != null) {
                    id = 2131362395;
                    TextView fattoreTextview = (TextView) ViewBindings.findChildViewById(rootView, 2131362395);
                    if (fattoreTextview != null) {
                        id = 2131363481;
                        TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(rootView, 2131363481);
                        if (risultatoTextview != null) {
                            id = 2131363516;
                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, 2131363516);
                            if (scrollView != null) {
                                id = 2131363694;
                                EditText concatenataEdittext = (EditText) ViewBindings.findChildViewById(rootView,
                                        2131363694);
                                if (concatenataEdittext != null) {
                                    id = 2131363690;
                                    TableRow concatenataRow = (TableRow) ViewBindings.findChildViewById(rootView,
                                            2131363690);
                                    if (concatenataRow != null) {
                                        id = 2131363695;
                                        TextView concatenataTextview = (TextView) ViewBindings.findChildViewById(
                                                rootView, 2131363695);
                                        if (concatenataTextview != null) {
                                            id = 2131363702;
                                            Spinner esercizioSpinner = (Spinner) ViewBindings.findChildViewById(
                                                    rootView, 2131363702);
                                            if (esercizioSpinner != null) {
                                                id = 2131363703;
                                                TextView esercizioTextview = (TextView) ViewBindings.findChildViewById(
                                                        rootView, 2131363703);
                                                if (esercizioTextview != null) {
                                                    id = 2131363709;
                                                    EditText monofaseEdittext = (EditText) ViewBindings.findChildViewById(
                                                            rootView, 2131363709);
                                                    if (monofaseEdittext != null) {
                                                        id = 2131363691;
                                                        TableRow monofaseRow = (TableRow) ViewBindings.findChildViewById(
                                                                rootView, 2131363691);
                                                        if (monofaseRow != null) {
                                                            id = 2131363710;
                                                            TextView monofaseTextview = (TextView) ViewBindings
                                                                    .findChildViewById(rootView, 2131363710);
                                                            if (monofaseTextview != null) {
                                                                id = 2131363928;
                                                                TextView unitaConcatenata = (TextView) ViewBindings
                                                                        .findChildViewById(rootView, 2131363928);
                                                                if (unitaConcatenata != null) {
                                                                    id = 2131363933;
                                                                    TextView unitaMonofase = (TextView) ViewBindings
                                                                            .findChildViewById(rootView, 2131363933);
                                                                    if (unitaMonofase != null) {
                                                                        // The inflated root is cast directly, so the
                                                                        // layout's root element must be a CoordinatorLayout
                                                                        // or this line throws ClassCastException.
                                                                        CoordinatorLayout root = (CoordinatorLayout) rootView;
                                                                        binding = new FragmentPotenzaMotoreBinding(root,
                                                                                addButton, listaCarichiLayout,
                                                                                fattoreEdittext, fattoreTextview,
                                                                                risultatoTextview, scrollView,
                                                                                concatenataEdittext, concatenataRow,
                                                                                concatenataTextview, esercizioSpinner,
                                                                                esercizioTextview, monofaseEdittext,
                                                                                monofaseRow, monofaseTextview,
                                                                                unitaConcatenata, unitaMonofase);
                                                                        return root;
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
        // Reached only when some lookup returned null; getResourceName turns the tracked id into a
        // readable name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * After this, any path that dereferences binding throws NullPointerException until
     * onCreateView runs again.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Resets the static DatiCarico.contatoreId, which all DatiCarico instances share, to zero when
     * this fragment is destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        DatiCarico.contatoreId = 0;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        d_2.L(this, (EditText) binding.tensioneConcatenataEdittext,
                (EditText) binding.tensioneMonofaseEdittext,
                (EditText) binding.fattoreContemporaneitaEdittext);

        // The spinner gets the first eleven entries of Tensioni.valori at positions 0 to 10 and
        // the personalizzato entry at position 11; onPause and the restore below both depend on
        // this layout.
        Tensione[] tensioni = Tensioni.valori;
        ArrayList<String> tensioniStrings = new ArrayList<>(11);
        for (int i = 0; i < 11; i++) {
            tensioniStrings.add(l.n0(tensioni[i].toString(), "V", getString(R.string.unit_volt)));
        }
        List<String> spinnerList = n_2.J1(tensioniStrings);
        spinnerList.add(getString(R.string.personalizzato));

        d_2.F0((Spinner) binding.tensioneEsercizioSpinner, spinnerList);
        d_2.Q0((Spinner) binding.tensioneEsercizioSpinner, new IsolamentoListener(this, 11));

        ((EditText) binding.tensioneConcatenataEdittext).addTextChangedListener(textWatcher);
        ((EditText) binding.tensioneMonofaseEdittext).addTextChangedListener(textWatcher);
        
        d_2.W((EditText) binding.fattoreContemporaneitaEdittext);
        ((EditText) binding.fattoreContemporaneitaEdittext).addTextChangedListener(textWatcher);

        ((FloatingActionButton) binding.addButton).bringToFront();
        ((FloatingActionButton) binding.addButton).setOnClickListener(new CarichiClickListener(this, 0));
        // Maps the stored preference back to a spinner position: CUSTOM gives 11, and a string
        // equal to tensioni[i].toString() gives i, for example index 3 when it equals
        // tensioni[3].toString().
        String tensione = getPrefs().getString(TENSIONE_ESERCIZIO_CORRENTE_IMPIEGO, null);
        int indiceTensione = -1;
        if (tensione != null) {
            if (tensione.equals(CUSTOM)) {
                indiceTensione = 11;
            } else {
                for (int i = 0; i < 11; i++) {
                    String tagTensione = tensioni[i].toString();
                    if (tagTensione.equals(tensione)) {
                        indiceTensione = i;
                        break;
                    }
                }
            }
        }
        // With no preference, or a string that matches no preset, the spinner keeps its default
        // selection.
        if (indiceTensione != -1)
            ((Spinner) binding.tensioneEsercizioSpinner).setSelection(indiceTensione);

        // The saved voltage texts are written 500 ms later on the main thread; the getView check
        // skips the write if the view was destroyed within that delay.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (getView() == null)
                return;

            if (savedInstanceState != null) {
                ((EditText) binding.tensioneConcatenataEdittext).setText(
                        savedInstanceState.getString(TENSIONE_CONCATENATA));
                ((EditText) binding.tensioneMonofaseEdittext).setText(
                        savedInstanceState.getString(TENSIONE_MONOFASE));
            }
        }, 500L);
        
        // Runs at once, before the delayed restore, so this first result uses whatever the fields
        // hold at that moment.
        updateResult();
    }

    /**
     * The load array is saved on every call and read back in onCreate, where the instanceof check
     * guards its type.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The binding exists only while the view does. When there is no view, the fields are not
        // saved, but the load list always is.
        outState.putParcelableArray(LISTA_CARICHI,
                caricoList.toArray(new DatiCarico[0]));
        if (getView() != null) {
            outState.putString(TENSIONE_CONCATENATA,
                    ((EditText) binding.tensioneConcatenataEdittext).getText().toString());
            outState.putString(TENSIONE_MONOFASE,
                    ((EditText) binding.tensioneMonofaseEdittext).getText().toString());
        }
    }

    /**
     * Saves the spinner choice so the next onViewCreated can restore it: position 4 stores
     * Tensioni.valori[4].toString(), and position 11 stores CUSTOM.
     */
    @Override
    public final void onPause() {
        super.onPause();

        int selectedTensionePosition = ((Spinner) binding.tensioneEsercizioSpinner).getSelectedItemPosition();
        String personalizzato = selectedTensionePosition < 11 ?
                Tensioni.valori[selectedTensionePosition].toString() :
                CUSTOM;
        getPrefs().edit().putString(TENSIONE_ESERCIZIO_CORRENTE_IMPIEGO, personalizzato).apply();
    }

    /**
     * Computes the total current and redraws the load rows. Each empty input falls back to 0, each
     * load's voltage is updated, and the factor is checked before the sum; the rows are rebuilt
     * whether or not the calculation succeeds.
     */
    public final void updateResult() {
        try {
            double tensioneConcatenata = 0;
            // When the call throws NessunParametroException the value stays 0; this applies to all
            // three inputs, so an empty factor field makes the total 0.
            try {
                tensioneConcatenata = d_2.B0((EditText) binding.tensioneConcatenataEdittext);
            } catch (NessunParametroException ignored) {}

            double tensioneMonofase = 0;
            try {
                tensioneMonofase = d_2.B0((EditText) binding.tensioneMonofaseEdittext);
            } catch (NessunParametroException ignored) {}

            double fattoreContemporaneita = 0;
            try {
                fattoreContemporaneita =
                        d_2.B0((EditText) binding.fattoreContemporaneitaEdittext);
            } catch (NessunParametroException ignored) {}

            // Voltages are assigned before the factor is validated, so loads get the current
            // voltages even when the factor is later rejected.
            for (DatiCarico datiCarico : caricoList) {
                InputValues datiInput = datiCarico.datiInput;
                double tensioneCarico;
                // ordinale 1: tensione monofase, ordinali 2 e 3: tensione concatenata
                switch (datiInput.tipoCorrente.ordinal()) {
                    case 1:
                        tensioneCarico = tensioneMonofase;
                        break;
                    case 2:
                    case 3:
                        tensioneCarico = tensioneConcatenata;
                        break;
                    default:
                        throw new IllegalArgumentException("Tipo corrente non valida: "
                                + datiInput.tipoCorrente.name());
                }

                // A rejected voltage is ignored here, but datiCarico.tensione is still set to the
                // same value on the next line.
                try {
                    datiInput.setTensione(tensioneCarico);
                } catch (ParametroNonValidoException ignored) {}

                datiCarico.tensione = tensioneCarico;
            }

            List<DatiCarico> listaDatiCarico = caricoList;
            // The factor must lie in [0, 1]; for example 1.2 throws, shows the error and clears
            // the result text, but the row rebuild below still runs.
            if (fattoreContemporaneita < 0 || fattoreContemporaneita > 1)
                throw new ParametroNonValidoException(Double.valueOf(fattoreContemporaneita),
                        R.string.fattore_di_contemporaneita);

            double corrente;
            // An empty list gives 0 directly, without the sum or the factor.
            if (listaDatiCarico.isEmpty()) {
                corrente = 0;
            } else {
                corrente = 0;
                for (DatiCarico dati : listaDatiCarico) {
                    corrente += dati.getCorrente();
                }

                // Example: loads of 10 A and 6 A with a factor of 0.8 sum to 16, and 16 × 0.8
                // gives 12.8.
                corrente = corrente * fattoreContemporaneita;
                // A NaN or infinite sum from any load is shown as 0 instead of being formatted.
                if (Double.isNaN(corrente) || Double.isInfinite(corrente))
                    corrente = 0;
            }

            String risultato = currentFormatter.format(corrente, 3);
            String nomeCorrente = getString(R.string.corrente);
            // The result reads as the localized label followed by the formatted value, separated
            // by one space.
            binding.risultatoTextview.setText(
                    String.format("%s %s", nomeCorrente, risultato));
        } catch (ParametroNonValidoException e) {
            showError(e);
            binding.risultatoTextview.setText(null);
        }

        ((LinearLayout) binding.listaCarichiLayout).removeAllViews();
        for (int i = 0; i < caricoList.size(); i++) {
            DatiCarico carico = caricoList.get(i);

            View itemView = getLayoutInflater().inflate(R.layout.item_carichi,
                    (LinearLayout) binding.listaCarichiLayout, false);

            TextView nomeView = itemView.findViewById(R.id.nome_carico_textview);
            TextView valoreView = itemView.findViewById(R.id.risultato_carico_textview);

            nomeView.setText(carico.nome);
            // Each row shows the load's own current, without the simultaneity factor applied.
            valoreView.setText(currentFormatter.format(carico.getCorrente(), 3));

            // The tag holds the row's index in caricoList; one CarichiClickListener kind serves
            // every row.
            itemView.setTag(Integer.valueOf(i));
            itemView.setOnClickListener(new CarichiClickListener(this, 1));

            ((LinearLayout) binding.listaCarichiLayout).addView(itemView);
        }
    }

    /**
     * Builds the PDF from the on-screen state: a title, a three-column input table, a spacer, one
     * text cell per load, and finally the result text.
     */
    @Override
    public final PdfDocument createPdfDocument() {
        Context context = requireContext();
        PdfBuilder pdfBuilder = new PdfBuilder(context);
        pdfBuilder.addTitle(d_2.getString(this, getElemento().titolo), 0);

        // Column widths 50/30/20 give the label, the value and the unit columns; rows with two
        // cells leave the unit column out.
        TableBuilder tabellaBuilder = new TableBuilder(
                new ColumnWidths(new int[]{50, 30, 20}));
        tabellaBuilder.addRow(binding.tensioneEsercizioTextview, (Spinner) binding.tensioneEsercizioSpinner);

        // Only voltage rows that are visible on screen are exported, so the PDF mirrors the inputs
        // the user can see.
        if (((TableRow) binding.tensioneConcatenataRow).getVisibility() == View.VISIBLE) {
            tabellaBuilder.addRow(
                    binding.tensioneConcatenataTextview,
                    (EditText) binding.tensioneConcatenataEdittext,
                    (TextView) binding.unitaTensioneConcatenata
            );
        }

        if (((TableRow) binding.tensioneMonofaseRow).getVisibility() == View.VISIBLE) {
            tabellaBuilder.addRow(
                    binding.tensioneMonofaseTextview,
                    (EditText) binding.tensioneMonofaseEdittext,
                    (TextView) binding.unitaTensioneMonofase
            );
        }

        // The factor row has no unit view, so it passes only two cells.
        tabellaBuilder.addRow(
                binding.fattoreContemporaneitaTextview,
                (EditText) binding.fattoreContemporaneitaEdittext
        );
        pdfBuilder.addElement(tabellaBuilder, 30);

        // Specifica la distanza tra la tabella e il risultato
        pdfBuilder.addElement(new SpacingElement(40, 0), 0);
        // Each load becomes a separate element with the same text as its on-screen row, joined by
        // "  -  ", and 6 units of padding on each side.
        for (int i = 0; i < caricoList.size(); i++) {
            final DatiCarico carico = caricoList.get(i);

            final String textOfLine = carico.nome + "  -  "
                    + currentFormatter.format(carico.getCorrente(), 3);
            final PdfElement tableCell = new TextCell(textOfLine);
            tableCell.bordi = new Bordi(0, false, false, false, true, 15);
            tableCell.padding = new Padding(6, 6, 6, 6);
            pdfBuilder.addElement(tableCell, 0);
        }

        TextView risultatoTextview = binding.risultatoTextview;
        return PdfExporter.finishPdf(risultatoTextview, "binding.risultatoTextview", pdfBuilder,
                risultatoTextview, pdfBuilder);
    }
}
