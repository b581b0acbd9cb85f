/*
 * Turns a motor's shaft power into torque, or torque into power, at a given speed in revolutions
 * per minute, inside a calculator fragment. onAttach builds the defaults that supply the CV
 * coefficient, and onCreateView collects every view into a binding that all later methods use.
 * onViewCreated then attaches the result animator, the spinners and the click listener. calculate
 * reads both fields, normalises units, validates, writes the result text and animates it, or shows
 * the caught parameter error. The binding is cleared in onDestroyView, so the state-saving and PDF
 * methods work only while the view exists.
 */
package it.Bratatix.calcolielettrici.ui.motor;

import formatting.NumberFormatter;

import export.PdfExporter;

import defaults.DefaultValues;

import columns.ColumnWidths;

import S0.d_2;

import conversions.TorqueValues;

import binding.FragmentBinding;

import listeners.ClickListener3;
import listeners.ConductorSelectionListener;

import fragments.FragmentCompanion;

import guide.GuideContent;

import tasks.DelayedAction;

import table.TableBuilder;

import pdf.PdfBuilder;

import animation.ResultAnimator;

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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.List;

/**
 * The calculator screen for the power and torque conversion; its three public fields are filled
 * during the lifecycle and are not passed in from outside.
 */
public final class FragmentCoppiaMassima extends GeneralFragmentCalcolo {

    /**
     * Created in onAttach; the power-to-torque branch reads its CV-to-kW coefficient, so it must
     * exist before any calculation.
     */
    public DefaultValues defaultValues;
    /**
     * Assigned in onCreateView and set back to null in onDestroyView; every other method
     * dereferences it without a null check except onSaveInstanceState.
     */
    public FragmentBinding binding;
    /**
     * Built in onViewCreated around the result view; it is animated after a successful calculation
     * and stopped when a parameter exception is caught.
     */
    public ResultAnimator animationRisultati;

    public static final FragmentCompanion Companion = new FragmentCompanion();

    @Override
    public final boolean onCalculate() {
        return calculate();
    }

    /**
     * Returns true only after a result has been written and animated, and false when the action
     * check fails or a parameter exception is caught. IllegalArgumentException from an unhandled
     * spinner position is not caught and propagates to the caller.
     */
    public final boolean calculate() {
        d_2.y0(this);
        // When this check is true the error is shown and nothing is read from the fields.
        if (shouldShowAction()) {
            showInvalidInputError();
            return false;
        }
        reloadActivity();

        try {
            // lets the compiler accept the NessunParametroException catch below
            if (false) {
                throw (NessunParametroException) null;
            }
            TorqueValues coppiaConverter = new TorqueValues();

            // Both values are read before the branch; the rpm value is shared by both directions
            // of the calculation.
            double valoreInput = d_2.B0((EditText) binding.inputEdittext);
            double numeroGiri = d_2.B0((EditText) binding.rpmEdittext);

            // Recupero potenza o Coppia (dipende da calcola)
            switch (((Spinner) binding.calcolaSpinner).getSelectedItemPosition()) {
                // Position 1 computes power from torque, while position 0 below does the reverse.
                case 1: { // Calcolo potenza a partire dalla coppia
                    // Exactly one unit field of the converter is set from the input. convertUnits
                    // runs afterwards, and the formula reads nm from the converter.
                    switch (((Spinner) binding.umisuraSpinner).getSelectedItemPosition()) {
                        case 0: // Nm
                            coppiaConverter.nm = valoreInput;
                            break;
                        case 1: // Kgm
                            coppiaConverter.kgm = valoreInput;
                            break;
                        case 2: // lb*ft
                            coppiaConverter.lbft = valoreInput;
                            break;
                        case 3: // oz*in
                            coppiaConverter.ozin = valoreInput;
                            break;
                        default:
                            throw new IllegalArgumentException("Posizione spinner umisura coppia non valida: " + ((Spinner) binding.umisuraSpinner).getSelectedItemPosition());
                    }
                    coppiaConverter.convertUnits();

                    double coppiaNm = coppiaConverter.nm;
                    // Validation happens after conversion, so the limit applies in Nm. A zero or
                    // negative torque or speed raises the exception with the offending value.
                    if (coppiaNm <= 0)
                        throw new ParametroNonValidoException(coppiaNm, 2131954181);
                    if (numeroGiri <= 0)
                        throw new ParametroNonValidoException(numeroGiri, 2131952532);

                    // Power is angular speed times torque: for 1500 rpm and 10 Nm, 1500/60 is 25
                    // rev/s, times 2π is about 157.08 rad/s, times 10 gives about 1570.8 W.
                    double potenza = numeroGiri / 60 * 2 * Math.PI * coppiaNm;
                    ((TextView) binding.risultato).setText(new NumberFormatter(requireContext(), 3).format(potenza, 3));
                    break;
                }

                case 0: { // Calcolo coppia a partire dalla potenza

                    // Here the unit spinner lists power units, so the input is normalised to
                    // watts: kW is multiplied by 1000, and CV is multiplied by the configured
                    // CV-to-kW coefficient and then by 1000.
                    switch (((Spinner) binding.umisuraSpinner).getSelectedItemPosition()) {
                        case 0: // W
                            // non serve fare nulla
                            break;
                        case 1: // kW
                            valoreInput *= 1_000;
                            break;
                        case 2: // CV
                            valoreInput *= defaultValues.getCoefficients().getCvToKw() * 1_000;
                            break;
                        default:
                            throw new IllegalArgumentException("Posizione spinner umisura potenza non valida: " + ((Spinner) binding.umisuraSpinner).getSelectedItemPosition());
                    }

                    // The check runs on the value already in watts. Unlike the torque case, this
                    // exception carries only the message resource and not the value.
                    if (valoreInput <= 0)
                        throw new ParametroNonValidoException(2131953806);
                    if (numeroGiri <= 0)
                        throw new ParametroNonValidoException(numeroGiri, 2131952532);

                    // This inverts the formula above: 1500 W at 1500 rpm gives 1500 / 157.08,
                    // which is about 9.549 Nm.
                    double coppia = valoreInput / (numeroGiri / 60 * 2 * Math.PI);
                    // The torque is stored in Nm so that convertUnits can produce the kgm, lb·ft
                    // and oz·in values used in the four-line output.
                    coppiaConverter.nm = coppia;
                    coppiaConverter.convertUnits();

                    ((TextView) binding.risultato).setText(String.format("%s %s\n%s %s\n%s %s\n%s %s", d_2.formatNumber(3, 0, coppia), getString(2131954350), d_2.formatNumber(4, 0, coppiaConverter.kgm), getString(2131954304), d_2.formatNumber(3, 0, coppiaConverter.lbft), getString(2131954279), d_2.formatNumber(3, 0, coppiaConverter.ozin), getString(2131954289)));
                    break;
                }
                // Any other position of the calcola spinner is rejected with an uncaught
                // IllegalArgumentException.
                default:
                    throw new IllegalArgumentException("Posizione spinner calcola non gestita: " + ((Spinner) binding.calcolaSpinner).getSelectedItemPosition());
            }

            // This is reached only when one of the two branches completed without throwing.
            animationRisultati.animate((ScrollView) binding.scrollView);
            return true;
        }//Catturo ed visualizzo i possibili errori
        catch (NessunParametroException e) {
            // On either caught error the animation is stopped before the matching error message is
            // shown, and the method falls through to return false.
            animationRisultati.stop();
            showNoParametersError();
        } catch (ParametroNonValidoException e) {
            animationRisultati.stop();
            showInvalidParameterError(e);
        }
        return false;
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent web = new GuideContent();
        DescrizioneGuida descrizione = new DescrizioneGuida(new int[]{2131952652});

        List<ParametroGuida> parametri = d_2.listOf(new ParametroGuida[]{new ParametroGuida(2131953799, new int[]{2131952869}), new ParametroGuida(2131952532, new int[]{2131952741})});

        web.descrizione = descrizione;
        web.parametri = parametri;
        return web;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Creating the defaults here makes them available before the view exists or any
        // calculation runs.
        defaultValues = new DefaultValues(context, 8);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is cast to ScrollView further down and passed twice to the binding,
        // once as root and once as the scroll target used by the animator.
        View view = inflater.inflate(2131558508, container, false);
        // each lookup records its id so a missing view can be reported by name
        int id = 2131362041;
        // Views are looked up in a fixed order; the first one that is absent stops the chain and
        // leaves id pointing at it.
        Button calcolaButton = (Button) ViewBindings.findChildViewById(view, 2131362041);
        if (calcolaButton != null) {
            id = 2131362042;
            Spinner calcolaSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131362042);
            if (calcolaSpinner != null) {
                id = 2131362886;
                EditText inputEdittext = (EditText) ViewBindings.findChildViewById(view, 2131362886);
                if (inputEdittext != null) {
                    id = 2131362891;
                    TextView inputLabel = (TextView) ViewBindings.findChildViewById(view, 2131362891);
                    if (inputLabel != null) {
                        id = 2131363481;
                        TextView risultato = (TextView) ViewBindings.findChildViewById(view, 2131363481);
                        if (risultato != null) {
                            id = 2131363492;
                            EditText rpmEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363492);
                            if (rpmEdittext != null) {
                                id = 2131363493;
                                TextView rpmLabel = (TextView) ViewBindings.findChildViewById(view, 2131363493);
                                if (rpmLabel != null) {
                                    ScrollView scrollView = (ScrollView) view;
                                    id = 2131363875;
                                    Spinner umisuraSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131363875);
                                    if (umisuraSpinner != null) {
                                        id = 2131363912;
                                        TextView rpmUnit = (TextView) ViewBindings.findChildViewById(view, 2131363912);
                                        if (rpmUnit != null) {
                                            binding = new FragmentBinding(scrollView, calcolaButton, calcolaSpinner, inputEdittext, inputLabel, risultato,
                                                    rpmEdittext, rpmLabel, scrollView, umisuraSpinner, rpmUnit, 2);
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
        // Because id was updated before each lookup, this resolves the name of the first missing
        // view for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, calculate, createPdfDocument or the click listener would hit a null binding
        // if they were invoked.
        binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view check avoids dereferencing a binding that onDestroyView may have cleared. Only
        // the unit spinner position is saved, under the key INDICE_UMISURA_INPUT.
        if (getView() != null) {
            outState.putInt("INDICE_UMISURA_INPUT", ((Spinner) binding.umisuraSpinner).getSelectedItemPosition());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The animator must exist before the first calculate call, which animates or stops it.
        animationRisultati = new ResultAnimator((TextView) binding.risultato);
        animationRisultati.init();

        d_2.L(this, (EditText) binding.inputEdittext, (EditText) binding.rpmEdittext);
        // The calcola spinner receives two string entries, and a selection listener is attached to
        // it on the next line.
        d_2.H0((Spinner) binding.calcolaSpinner, d_2.getString(this, 2131954181), d_2.getString(this, 2131953799));

        d_2.Q0((Spinner) binding.calcolaSpinner, new ConductorSelectionListener(this, 16));

        ((Button) binding.calcolaButton).setOnClickListener(new ClickListener3(this, 18));

        // Restoration runs only when saved state exists. It is posted to the main looper with a
        // 500 ms delay instead of running inline.
        if (savedInstanceState != null) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    new DelayedAction(24, this, savedInstanceState),
                    500L
            );
        }
    }

    @Override
    public final PdfDocument createPdfDocument() {
        Context context = requireContext();

        // The document gets a title from the element, followed by an input table with columns at
        // 50, 30 and 20 width. Each of its two rows holds a label, an entry field and a unit view.
        PdfBuilder pdf = new PdfBuilder(context);
        PdfBuilder.addTitle(pdf, getElemento().title);
        TableBuilder tabellaInput = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));
        tabellaInput.addRow(binding.inputLabel, (EditText) binding.inputEdittext, (Spinner) binding.umisuraSpinner);
        tabellaInput.addRow((TextView) binding.rpmLabel, (EditText) binding.rpmEdittext, (TextView) binding.rpmUnit);
        pdf.addTable(tabellaInput, 30);

        // The result table pairs the calcola spinner with the result text in two equal columns; it
        // is handed to the exporter with the builder.
        TableBuilder tabellaRisultati = new TableBuilder(new ColumnWidths(new int[]{50, 50}));
        tabellaRisultati.addRow((Spinner) binding.calcolaSpinner, (TextView) binding.risultato);
        return PdfExporter.exportPdf(pdf, tabellaRisultati, 35, pdf);
    }
}
