/*
 * Sizes cable ducts or conduits under the IEC method: the user builds a list of cable groups,
 * chooses a calculation type and an occupancy setting, and gets a result that can also be exported
 * as a PDF. The calculation state lives in a DimensionamentoState held by the base class; onCreate
 * restores or creates it, and the UI methods read from and write to it. onCreateView builds the
 * view binding, and onViewCreated wires the listeners, fills the group list and restores the
 * occupancy inputs. Every method that touches the binding needs a live view, because onDestroyView
 * clears the binding.
 */
package it.Bratatix.calcolielettrici.ui.main;

import animation.ResultAnimator;

import binding.FragmentBinding;

import W0.CableCatalogs;
import model.CableGroup;
import data.CableTables;
import app.ui.adapters.CableType;
import cables.DimensionamentoState;

import common.FactoryCompanion;
import common.OnClickHandler;
import f1.SpinnerListener;

import units.ConductorTable;
import units.ConductorUnits;

import u1.PdfElement;
import elements.SpacingElement;
import table.TableBuilder;
import pdfelements.TextCell;

import export.PdfExporter;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.internal.common.e;

import guide.GuideContent;

import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import pdf.PdfBuilder;

import v1.ElementStyle;
import pdfstyle.Padding;

import columns.ColumnWidths;

import utils.Utils;

public final class FragmentDimensionamentoCanaliIEC extends FragmentDimensionamentoCanaliBase {
    /**
     * Static factory companion for this fragment.
     */
    public static final FactoryCompanion Companion = new FactoryCompanion();
    /**
     * Non-null only between onCreateView and onDestroyView; each method that casts its views
     * depends on that window.
     */
    public FragmentBinding binding;
    public ResultAnimator animation;
    /**
     * Occupancy text and spinner index captured in onDestroyView, because the fragment object can
     * outlive its view; onViewCreated prefers them over the Bundle values.
     */
    public String savedOccupamentoTubo;
    public Integer savedSpinnerIndex;

    @Override
    public final void aggiornaGruppi() {
        ((LinearLayout) binding.gruppiCaviLayout).removeAllViews();

        // Rebuilds the group list from scratch so that the rows always match the model's current
        // groups, in model order.
        int groupCount = getDimensionamentoCanali().getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            CableGroup group = getDimensionamentoCanali().getGroup(i);
            LayoutInflater inflater = getLayoutInflater();

            // Inflated with attachToRoot false, so the row is added explicitly by addView below.
            View inflate = inflater.inflate(2131558854, (LinearLayout) binding.gruppiCaviLayout, false);

            TextView etichettaGruppoTextView = (TextView) inflate.findViewById(2131363560);
            TextView descrizioneGruppoTextView = (TextView) inflate.findViewById(2131363783);

            etichettaGruppoTextView.setText(formatGroupLabel(group));
            descrizioneGruppoTextView.setText(group.description);
            // The tag stores the group's index so a shared click handler can find which model
            // group was tapped; indices shift after removals, which is why the whole list is
            // rebuilt.
            inflate.setTag(i);
            inflate.setOnClickListener(new OnClickHandler(this, 0));

            ((LinearLayout) binding.gruppiCaviLayout).addView(inflate);
        }

        // Any change to the groups resets the result animation, because a shown result no longer
        // matches the data.
        animation.reset();

        Button button = (Button) binding.button;

        // Uses the Android constants VISIBLE (0) and GONE (8), so the button shows only when at
        // least one group row exists.
        button.setVisibility(((LinearLayout) binding.gruppiCaviLayout).getChildCount() > 0 ? 0 : 8);
    }

    /**
     * Looks up the catalog by the group's catalogIndex, then the cable type inside it by
     * typeIndex; both indices must be in range or get throws. For example, a count of 3 gives "3 x
     * <formatted name> <unit string>".
     */
    public final String formatGroupLabel(CableGroup group) {
        CableCatalogs catalog = (CableCatalogs) CableTables.catalogs.get(group.catalogIndex);
        CableType cableType = (CableType) catalog.types.get(group.typeIndex);
        String formatDouble = Utils.formatDouble(cableType.name);

        Object[] args = new Object[]{group.count, formatDouble, getString(2131954343)};
        // Locale.ENGLISH keeps the %d count free of locale-specific digits.
        return String.format(Locale.ENGLISH, "%d x %s %s", args);
    }

    /**
     * Returns true only when a result was computed and shown; missing or invalid parameters show
     * an error, reset the animation and return false.
     */
    public final boolean performCalculation() {
        Utils.hideKeyboard(this);
        // An early exit when shouldShowAction reports true: no state is written and nothing is
        // computed.
        if (shouldShowAction()) {
            showMissingFieldsError();
            return false;
        }
        reloadActivity();
        try {
            // Consente il catch di NessunParametroException
            if (false) {
                throw (NessunParametroException) null;
            }
            int posizione;
            ((DimensionamentoState) getDimensionamentoCanali()).tipoIndex = ((Spinner) binding.tipoSpinner).getSelectedItemPosition();
            // Occupancy spinner position 0 and position 1 read the same text field but store it
            // differently; any other position throws an unchecked IllegalArgumentException that
            // neither catch block below handles.
            posizione = ((Spinner) binding.occupamentoSpinner).getSelectedItemPosition();

            if (posizione != 0) {
                if (posizione != 1) {
                    throw new IllegalArgumentException("Posizione spinner occupamento non valida: " + posizione);
                } else {
                    double currentOccupancyValue = Utils.getDoubleValue((EditText) binding.occupamentoEdittext);
                    // In position 1 the value must be strictly greater than 1.0, so 1.0 itself is
                    // rejected; the default of 1.5 written by resetOccupamentoDefaults passes this
                    // check.
                    if (currentOccupancyValue <= 1.0d) {
                        throw new ParametroNonValidoException(currentOccupancyValue, 2131953866);
                    } else {
                        ((DimensionamentoState) getDimensionamentoCanali()).occupancyValue = currentOccupancyValue;
                    }
                }
            } else {
                double currentOccupancyValue2 = Utils.getDoubleValue((EditText) binding.occupamentoEdittext);
                ((DimensionamentoState) getDimensionamentoCanali()).setOccupancy(currentOccupancyValue2);
            }

            TextView risultatoTextview = binding.risultatoTextview;
            String string;
            // Type position 3 computes a required tube area; every other position reports a
            // current and a correction factor.
            if (((Spinner) binding.tipoSpinner).getSelectedItemPosition() == 3) {
                double raggio = ((DimensionamentoState) getDimensionamentoCanali()).getInnerDiameter() / 2;
                double areaTuboMm2 = raggio * raggio * Math.PI;
                // The cross-section is scaled by the allowed occupancy percentage. For example, an
                // inner diameter of 20 gives a radius of 10 and an area of about 314.16 mm²; at 50
                // percent occupancy that doubles to about 628.32 mm².
                double areaTuboCorrettaMm2 = areaTuboMm2 * 100 / ((DimensionamentoState) getDimensionamentoCanali()).occupancyPercent;
                ConductorUnits.getInstance();

                double areaTuboMmq = areaTuboCorrettaMm2;
                // 1 pollice quadrato = 645,16 mm²
                double areaTuboPollici = areaTuboCorrettaMm2 / 645.16;
                String stringa0 = String.format(
                        "%s %s",
                        Utils.formatDecimal(2, 0, areaTuboMmq),
                        getString(2131954343)
                );
                String stringa1 = String.format(
                        "%s %s",
                        Utils.formatDecimal(3, 0, areaTuboPollici),
                        getString(2131954288)
                );
                string = String.format("%s\n%s", stringa0, stringa1);
            } else {
                double corrente = ((DimensionamentoState) getDimensionamentoCanali()).getCurrent();
                // The correction factor is looked up from the conductor table using the current
                // just computed.
                double fattoreK = ConductorTable.getInstance().getCorrectionFactor(corrente);
                String stringa1 = String.format(
                        "%s %s",
                        Utils.formatDecimal(2, 0, corrente),
                        getString(2131954339)
                );
                String stringa2 = String.format(
                        "%s %s",
                        Utils.formatDecimal(3, 0, fattoreK),
                        getString(2131954290)
                );
                string = String.format("%s\n%s", stringa1, stringa2);
            }
            risultatoTextview.setText(string);

            // The result animation runs on the scroll view only after the text is set.
            animation.start(binding.scrollView);
            return true;
        } catch (NessunParametroException unused) {
            animation.reset();
            showMissingParameterError();
        } catch (ParametroNonValidoException exception) {
            animation.reset();
            showInvalidParameterError(exception);
        }
        return false;
    }

    /**
     * Writes the default for the selected occupancy mode: 50.0 for position 0 and 1.5 for any
     * other position. It overwrites any user input, so restored values have to be applied after it
     * runs.
     */
    public final void resetOccupamentoDefaults() {
        String nuovoValore;
        Spinner occupamentoSpinner = (Spinner) binding.occupamentoSpinner;
        if (occupamentoSpinner.getSelectedItemPosition() == 0) {
            nuovoValore = Utils.formatDouble(50.0);
        } else {
            nuovoValore = Utils.formatDouble(1.5);
        }

        ((EditText) binding.occupamentoEdittext).setText(nuovoValore);

        EditText occupamentoEdittextIEC = (EditText) binding.occupamentoEdittext;
        // Numeric input is set up again after the text is replaced.
        Utils.setupNumericInput(occupamentoEdittextIEC);

        TextView occupamentoLabelTextViewIEC = (TextView) binding.occupamentoLabel;

        // The label is cleared for any mode other than position 0, so no stale text from the
        // previous mode remains.
        String testoEtichetta = "";
        if (((Spinner) binding.occupamentoSpinner).getSelectedItemPosition() == 0) {
            testoEtichetta = getString(2131953839);
        }
        occupamentoLabelTextViewIEC.setText(testoEtichetta);
    }

    @Override
    public final PdfDocument createPdfDocument() {
        Context context = requireContext();
        PdfBuilder builder = new PdfBuilder(context);

        // The document starts with the element's title as its header, then an "IEC" line at size
        // 10.
        PdfBuilder.addHeader(builder, getElemento().title);

        builder.addText("IEC", 10);
        // Relative widths for up to three columns; the type row supplies only two cells, the
        // occupancy row three.
        int[] pesiColonne = {50, 30, 20};
        TableBuilder interfaccia = new TableBuilder(new ColumnWidths(pesiColonne));

        TextView etichettaImpostazioneGruppi = (TextView) binding.tipoLabel;
        interfaccia.addRow(etichettaImpostazioneGruppi, (Spinner) binding.tipoSpinner);

        Spinner spinnerOccupamento = (Spinner) binding.occupamentoSpinner;
        EditText occupamentoEdittext = (EditText) binding.occupamentoEdittext;
        TextView occupamentoLabel = (TextView) binding.occupamentoLabel;
        interfaccia.addRow(spinnerOccupamento, occupamentoEdittext, occupamentoLabel);

        builder.addElement(interfaccia, 30);
        // Vertical gap between the input table and the group list.
        builder.addElement(new SpacingElement(30, 0), 0);

        // One text cell is written per group, in model order, as "label  -  description", using
        // the same label as the on-screen rows.
        int count = getDimensionamentoCanali().groups.size();
        int i = 0;
        while (i < count) {
            CableGroup gruppo = getDimensionamentoCanali().getGroup(i);

            StringBuilder sb = new StringBuilder();
            sb.append(formatGroupLabel(gruppo));
            sb.append("  -  ");
            sb.append(gruppo.description);
            String stringaGruppo = sb.toString();

            PdfElement elementoGruppo = new TextCell(stringaGruppo);
            elementoGruppo.style = new ElementStyle(0, false, false, false, true, 15);
            elementoGruppo.padding = new Padding(8, 8, 8, 8);
            builder.addElement(elementoGruppo, 0);

            i++;
        }

        TextView risultatoTextviewFromBinding = binding.risultatoTextview;
        // The result text view is passed to finish along with the builder, so the exported PDF
        // takes the result currently shown.
        return PdfExporter.finish(risultatoTextviewFromBinding, "binding.risultatoTextview", builder,
                risultatoTextviewFromBinding, builder);
    }

    /**
     * The calculation entry point required by the base class; it shares performCalculation's
     * true/false contract.
     */
    @Override
    public final boolean getCalcola() {
        return performCalculation();
    }

    @Override
    public final String getCodiceTipo() {
        return "IEC";
    }

    @Override
    public final GuideContent getHelpPage() {

        // The help page has one description paragraph and three parameter entries, each pairing a
        // title resource with its text resources.
        DescrizioneGuida descrGuidaVar = new DescrizioneGuida(new int[]{2131952680});

        ParametroGuida[] elementsVarParas = new ParametroGuida[3];
        elementsVarParas[0] = new ParametroGuida(2131954163, new int[]{2131954176});
        elementsVarParas[1] = new ParametroGuida(2131953866, new int[]{2131952890});
        elementsVarParas[2] = new ParametroGuida(2131953905, new int[]{2131952913});
        List<ParametroGuida> listaParametri = Utils.listOf(elementsVarParas);

        GuideContent guideContent = new GuideContent();
        guideContent.description = descrGuidaVar;
        guideContent.parameters = listaParametri;

        return guideContent;
    }

    /**
     * Restores the model under "SERIALIZZAZIONE_DIMENSIONAMENTO"; a null Bundle, a missing key or
     * a value of any other type starts a fresh DimensionamentoState.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Serializable serializableExtra = null;
        if (bundle != null) {
            serializableExtra = bundle.getSerializable("SERIALIZZAZIONE_DIMENSIONAMENTO");
        }

        DimensionamentoState dimensionamentoCaviState;
        if (serializableExtra instanceof DimensionamentoState) {
            dimensionamentoCaviState = (DimensionamentoState) serializableExtra;
        } else {
            dimensionamentoCaviState = new DimensionamentoState();
        }
        dimensionamentoCanali = dimensionamentoCaviState;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(
                2131558519,
                viewGroup,
                false
        );

        // Each required child is looked up in turn, and i keeps the ID of the last lookup tried.
        // When one is missing, the loop falls through with i still naming that view, so the
        // exception below reports exactly which ID is absent.
        int i = 2131361894;
        FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, i);
        if (floatingActionButton != null) {
            i = 2131362041;

            Button button = (Button) ViewBindings.findChildViewById(view, i);
            if (button != null) {
                i = 2131362627;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = 2131363182;
                    EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
                    if (editText != null) {
                        i = 2131363183;
                        Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, i);
                        if (spinner != null) {
                            i = 2131363481;

                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                i = 2131363516;
                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, i);
                                if (scrollView != null) {
                                    i = 2131363780;
                                    Spinner spinner2 = (Spinner) ViewBindings.findChildViewById(view, i);
                                    if (spinner2 != null) {
                                        i = 2131363783;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView2 != null) {
                                            i = 2131363890;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView3 != null) {
                                                // The binding is created only when all ten children
                                                // were found; its root is the inflated view cast to
                                                // CoordinatorLayout.
                                                this.binding = new FragmentBinding(
                                                        (CoordinatorLayout) view,
                                                        floatingActionButton,
                                                        button,
                                                        linearLayout,
                                                        editText,
                                                        spinner,
                                                        textView,
                                                        scrollView,
                                                        spinner2,
                                                        textView2,
                                                        textView3
                                                );
                                                CoordinatorLayout root = this.binding.getRoot();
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

        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Captured before the binding is cleared, because once it is null these views are gone.
        this.savedOccupamentoTubo = ((EditText) binding.occupamentoEdittext).getText().toString();
        this.savedSpinnerIndex = ((Spinner) binding.occupamentoSpinner).getSelectedItemPosition();
        super.onDestroyView();
        // Releases the view references so that later calls fail fast instead of touching destroyed
        // views.
        this.binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes only while a view exists, because without one the binding is null; in that case
        // the Bundle gets no occupancy keys.
        if (getView() != null) {
            outState.putString(
                    "OCCUPAMENTO_TUBO",
                    ((EditText) binding.occupamentoEdittext).getText().toString()
            );
            outState.putInt(
                    "INDEX_SPINNER_OCCUPAMENTO",
                    ((Spinner) binding.occupamentoSpinner).getSelectedItemPosition()
            );
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView textView = binding.risultatoTextview;

        // The animator wraps the result text view and is prepared before any calculation can call
        // start or reset.
        ResultAnimator lVar = new ResultAnimator(textView);
        this.animation = lVar;
        lVar.prepare();

        ((FloatingActionButton) binding.fab).bringToFront();

        ((FloatingActionButton) binding.fab).setOnClickListener(new OnClickHandler(this, 1));

        EditText occupamentoEdittext = (EditText) binding.occupamentoEdittext;
        Utils.setupNumericInput(occupamentoEdittext);

        Spinner spinner = (Spinner) binding.tipoSpinner;
        Utils.setupSpinner(spinner);

        Spinner spinnerAvanzate = (Spinner) binding.occupamentoSpinner;
        Utils.setupSpinner(spinnerAvanzate);

        Spinner spinnerTipo = (Spinner) binding.tipoSpinner;
        // The type spinner gets four entries, so the position 3 tested in performCalculation is
        // the last one.
        Utils.setSpinnerEntries(spinnerTipo,
                2131954248,
                2131954249,
                2131954247,
                2131952127);

        Spinner spinnerTipo2 = (Spinner) binding.tipoSpinner;
        // Each spinner and button listener is built with this fragment and its own integer
        // argument.
        Utils.setOnItemSelected(spinnerTipo2, new SpinnerListener(this, 0));

        Spinner spinnerAvanzate2 = (Spinner) binding.occupamentoSpinner;
        Utils.setOnItemSelected(spinnerAvanzate2, new SpinnerListener(this, 1));

        // Defaults are written first and then, when there is saved state, overwritten by the
        // delayed restore below.
        resetOccupamentoDefaults();

        ((Button) binding.button).setOnClickListener(new OnClickHandler(this, 2));

        // Rebuilds the group rows from the model restored in onCreate.
        aggiornaGruppi();

        // The in-memory fields from onDestroyView take priority; the Bundle is used only when
        // those fields are null.
        String occupamento = savedOccupamentoTubo;
        if (occupamento != null) {
            // Valori salvati in onDestroyView
            Integer indexSpinner = savedSpinnerIndex;
            Handler mainHandler = new Handler(Looper.getMainLooper());

            // Posted 500 ms later on the main looper, so it runs after this method has finished
            // and after the defaults and listeners above are in place.
            mainHandler.postDelayed(new e(
                    this,
                    indexSpinner,
                    occupamento,
                    2
            ), 500L);
        } else
            if (bundle != null) {
                // Valori salvati in onSaveInstanceState
                String occupamentoSalvato = bundle.getString("OCCUPAMENTO_TUBO");
                // getInt returns 0 when the key is absent, for example if the Bundle was saved
                // with no view, while getString returns null in that case.
                Integer indexSpinner = bundle.getInt("INDEX_SPINNER_OCCUPAMENTO");
                Handler mainHandler2 = new Handler(Looper.getMainLooper());

                mainHandler2.postDelayed(new e(
                        this,
                        indexSpinner,
                        occupamentoSalvato,
                        2
                ), 500L);
            }
    }
}
