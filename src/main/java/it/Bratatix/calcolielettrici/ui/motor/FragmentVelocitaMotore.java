/*
 * Takes a pole count, a supply frequency and a slip value from three input fields and shows a
 * synchronous speed and an actual speed, both computed by CableData. onCreateView builds the
 * binding by looking up every child view. onViewCreated then wires the text watchers, the slip
 * unit spinner and the calculate button. onDestroyView clears the binding, so every method that
 * reads it must run between those two callbacks. calculate parses the inputs, converts the slip
 * according to the spinner, writes two result lines and animates them into view. createPdf reads
 * the same views to build a table of the inputs followed by the result.
 */
package it.Bratatix.calcolielettrici.ui.motor;

import export.PdfExporter;

import columns.ColumnWidths;

import S0.Intrinsics;

import calc.CableData;

import binding.FormulaMotoreBinding;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import listeners.ClickListener3;

import companions.Companion;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import guide.GuideContent;

import table.TableBuilder;

import pdf.PdfBuilder;

import animation.ResultAnimator;

/**
 * Fragment per il calcolo della velocita' di un motore a induzione
 */
public final class FragmentVelocitaMotore extends GeneralFragmentCalcolo {
    public static final Companion Companion = new Companion();
    /**
     * Set in onCreateView and set back to null in onDestroyView; each use goes through
     * checkNotNull, so reading it outside the view's lifetime throws instead of returning stale
     * views.
     */
    public FormulaMotoreBinding binding;
    /**
     * Created in onViewCreated around the result text view. calculate shows it on success and
     * resets it when the input is missing or invalid.
     */
    public ResultAnimator resultAnimation;

    /**
     * Returns true only when calculate reached the point of writing and showing a result.
     */
    @Override
    public final boolean tryCalculate() {
        return calculate();
    }

    @Override
    public final PdfDocument createPdf() {
        // requireContext throws if the fragment is not attached, so this runs only while attached.
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(context);
        // The PDF title is the display name of the element this fragment belongs to, not a fixed
        // string.
        PdfBuilder.setTitle(pdfBuilder, getElemento().nomeVisualizzato);

        // Three column widths of 50, 30 and 20 for label, value and unit. The poles row passes
        // only a label and a value, since it has no unit cell.
        int[] widths = {50, 30, 20};
        ColumnWidths grid = new ColumnWidths(widths);
        TableBuilder table = new TableBuilder(grid);
        FormulaMotoreBinding binding = this.binding; Intrinsics.checkNotNull(binding);
        FormulaMotoreBinding binding2 = FragmentVelocitaMotore.this.binding; Intrinsics.checkNotNull(binding2);
        table.addRow(
                binding.poliTextview,
                (EditText) binding2.poliEdittext
        );
        FormulaMotoreBinding binding3 = FragmentVelocitaMotore.this.binding; Intrinsics.checkNotNull(binding3);
        FormulaMotoreBinding binding4 = FragmentVelocitaMotore.this.binding; Intrinsics.checkNotNull(binding4);
        FormulaMotoreBinding binding5 = FragmentVelocitaMotore.this.binding; Intrinsics.checkNotNull(binding5);
        table.addRow(
                binding3.frequenzaTextview,
                (EditText) binding4.frequenzaEdittext,
                (TextView) binding5.frequenzaUnitTextview
        );
        FormulaMotoreBinding binding6 = FragmentVelocitaMotore.this.binding; Intrinsics.checkNotNull(binding6);
        FormulaMotoreBinding binding7 = FragmentVelocitaMotore.this.binding; Intrinsics.checkNotNull(binding7);
        FormulaMotoreBinding binding8 = FragmentVelocitaMotore.this.binding; Intrinsics.checkNotNull(binding8);
        // The third cell of the slip row is the spinner, so the PDF records whether the slip was
        // entered in percent or as a fraction.
        table.addRow(
                (TextView) binding6.scorrimentoTextview,
                (EditText) binding7.scorrimentoEditext,
                (Spinner) binding8.umisuraScorrimentoSpinner
        );

        pdfBuilder.addTable(table, 30);

        // The result text view is read as it stands. If calculate has not succeeded yet, it holds
        // whatever the view currently shows.
        FormulaMotoreBinding binding9 = FragmentVelocitaMotore.this.binding; Intrinsics.checkNotNull(binding9);
        TextView risultatoTextview = (TextView) binding9.risultatoTextview;
        return PdfExporter.export(risultatoTextview, "binding.risultatoTextview", pdfBuilder, risultatoTextview, pdfBuilder);
    }

    @Override
    public final GuideContent getHelpPage() {
        // Builds one description entry and five parameter entries, each pairing a title resource
        // with a single text resource. The last two titles are the same string resources that
        // calculate uses as prefixes for the synchronous and actual speed lines.
        GuideContent guide = new GuideContent();
        guide.description = new DescrizioneGuida(new int[] {
                2131953007
        });
        guide.parameters = Intrinsics.listOf(new ParametroGuida[] {
                new ParametroGuida(
                        2131953649,
                        new int[] {2131952850}
                ),
                new ParametroGuida(
                        2131952491,
                        new int[] {2131952716}
                ),
                new ParametroGuida(
                        2131952464,
                        new int[] {2131952924}
                ),
                new ParametroGuida(
                        2131954427,
                        new int[] {2131953009}
                ),
                new ParametroGuida(
                        2131954424,
                        new int[] {2131953008}
                )
        });
        return guide;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is inflated without attaching to the container because the fragment returns it
        // itself.
        View view = inflater.inflate(2131558628, container, false);
        // id of the view being looked up, reported if it is missing
        int id = 2131362041;
        // Lookups are nested so each runs only if the previous one found its view. Before each
        // lookup, id is set to the id being searched, so the exception below names the first
        // missing view.
        Button calcolaButton = (Button) ViewBindings.findChildViewById(view, 2131362041);
        if (calcolaButton != null) {
            id = 2131362596;
            EditText frequenzaEdittext = (EditText) ViewBindings.findChildViewById(view, 2131362596);
            if (frequenzaEdittext != null) {
                id = 2131362598;
                TextView frequenzaTextview = (TextView) ViewBindings.findChildViewById(view, 2131362598);
                if (frequenzaTextview != null) {
                    id = 2131363268;
                    EditText poliEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363268);
                    if (poliEdittext != null) {
                        id = 2131363269;
                        TextView poliTextview = (TextView) ViewBindings.findChildViewById(view, 2131363269);
                        if (poliTextview != null) {
                            id = 2131363481;
                            TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363481);
                            if (risultatoTextview != null) {
                                id = 2131363505;
                                EditText scorrimentoEditext = (EditText) ViewBindings.findChildViewById(view, 2131363505);
                                if (scorrimentoEditext != null) {
                                    id = 2131363506;
                                    TextView scorrimentoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363506);
                                    if (scorrimentoTextview != null) {
                                        // The inflated root is cast to ScrollView and passed twice
                                        // to the binding, as root and as the scrollView field that
                                        // calculate later hands to the result animation.
                                        ScrollView scrollView = (ScrollView) view;
                                        id = 2131363861;
                                        TextView frequenzaUnitTextview = (TextView) ViewBindings.findChildViewById(view, 2131363861);
                                        if (frequenzaUnitTextview != null) {
                                            id = 2131363913;
                                            Spinner umisuraScorrimentoSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131363913);
                                            if (umisuraScorrimentoSpinner != null) {
                                                binding = new FormulaMotoreBinding(scrollView, calcolaButton, frequenzaEdittext,
                                                        frequenzaTextview, poliEdittext, poliTextview, risultatoTextview,
                                                        scorrimentoEditext, scorrimentoTextview, scrollView,
                                                        frequenzaUnitTextview, umisuraScorrimentoSpinner);
                                                switch (4) {
                                                    default:
                                                        Intrinsics.checkNotNullExpressionValue(scrollView, "binding.root");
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
        // Reached only when a lookup returned null; id still holds that lookup's id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed views. Any later access fails at
        // checkNotNull rather than touching a detached view.
        binding = null;
    }

    @Override
    public final void onViewCreated(final View view,
                                    Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The binding already exists at this point because onCreateView assigned it before
        // returning.
        super.onViewCreated(view, savedInstanceState);

        FormulaMotoreBinding binding2 = binding; Intrinsics.checkNotNull(binding2);
        TextView binding3 = (TextView) binding2.risultatoTextview;
        resultAnimation = new ResultAnimator(binding3);
        // Hidden from the start, so the result area stays invisible until the first successful
        // calculation.
        resultAnimation.hide();

        FormulaMotoreBinding binding4 = binding; Intrinsics.checkNotNull(binding4);
        EditText binding5 = (EditText) binding4.poliEdittext; Intrinsics.checkNotNullExpressionValue(binding5, "binding.poliEdittext");
        FormulaMotoreBinding binding6 = binding; Intrinsics.checkNotNull(binding6);
        EditText binding7 = (EditText) binding6.frequenzaEdittext; Intrinsics.checkNotNullExpressionValue(binding7, "binding.frequenzaEdittext");
        FormulaMotoreBinding binding8 = binding; Intrinsics.checkNotNull(binding8);
        // Registers this fragment with text watchers on the poles, frequency and slip fields.
        Intrinsics.attachTextWatchers(this, binding5, binding7, (EditText) binding8.scorrimentoEditext);

        FormulaMotoreBinding binding9 = binding; Intrinsics.checkNotNull(binding9);
        Spinner binding10 = (Spinner) binding9.umisuraScorrimentoSpinner; Intrinsics.checkNotNullExpressionValue(binding10, "binding.umisuraScorrimentoSpinner");
        // Entry order matters. calculate treats spinner position 0 as a percentage and divides by
        // 100, and treats position 1, labelled "[0-1]", as a fraction used as is.
        String[] entries = new String[2];
        String punt_percent = getString(2131953839);
        Intrinsics.checkNotNullExpressionValue(punt_percent, "getString(R.string.punt_percent)");
        entries[0] = punt_percent;
        entries[1] = "[0-1]";
        Intrinsics.setSpinnerEntries(binding10, entries);

        FormulaMotoreBinding binding11 = binding; Intrinsics.checkNotNull(binding11);
        EditText binding12 = (EditText) binding11.frequenzaEdittext; Intrinsics.checkNotNullExpressionValue(binding12, "binding.frequenzaEdittext");
        // Only the frequency field selects all of its text on focus.
        Intrinsics.selectAllOnFocus(binding12);

        // The button's listener is built from this fragment and the argument 27.
        FormulaMotoreBinding binding13 = binding; Intrinsics.checkNotNull(binding13);
        ((Button) binding13.calcolaButton).setOnClickListener(new ClickListener3(this, 27));
    }

    /**
     * Calcolo velocita' del motore
     */
    public final boolean calculate() {
        // Runs before the action check, so the keyboard is hidden on every call, including calls
        // that end in an error.
        Intrinsics.hideKeyboard(this);

        // When shouldShowAction is true, only the action error is shown; no input is read and the
        // method returns false.
        if (shouldShowAction()) {
            showActionError();
        } else {
            reloadActivity();

            //Recupero parametri
            try {
                // the helpers below do not declare these checked exceptions
                if (false) {
                    throw (NessunParametroException) null;
                }
                if (false) {
                    throw (ParametroNonValidoException) null;
                }
                int poli;
                {
                    FormulaMotoreBinding binding2 = binding; Intrinsics.checkNotNull(binding2);
                    EditText binding3 = (EditText) binding2.poliEdittext; Intrinsics.checkNotNullExpressionValue(binding3, "binding.poliEdittext");
                    // Poles and frequency are read as integers and slip as a double. A missing or
                    // unparsable field surfaces as one of the two exceptions caught below.
                    poli = Intrinsics.getIntValue(binding3);
                }
                int frequenza;
                {
                    FormulaMotoreBinding binding4 = binding; Intrinsics.checkNotNull(binding4);
                    EditText binding5 = (EditText) binding4.frequenzaEdittext; Intrinsics.checkNotNullExpressionValue(binding5, "binding.frequenzaEdittext");
                    frequenza = Intrinsics.getIntValue(binding5);
                }
                double scorrimento;
                {
                    FormulaMotoreBinding binding6 = binding; Intrinsics.checkNotNull(binding6);
                    EditText binding7 = (EditText) binding6.scorrimentoEditext; Intrinsics.checkNotNullExpressionValue(binding7, "binding.scorrimentoEditext");
                    scorrimento = Intrinsics.getDoubleValue(binding7);
                }

                //Calcolo velocita' sincrona
                double velocitaSincrona = CableData.getSynchronousSpeed(frequenza, poli);

                //Calcolo velocita' reale
                FormulaMotoreBinding binding8 = binding; Intrinsics.checkNotNull(binding8);
                // Slip conversion example: an input of 4 with spinner position 0 becomes 4 / 100.0
                // = 0.04. An input of 0.04 with position 1 stays 0.04. Either way CableData
                // receives the same fraction.
                double velocitaRealeGiri = CableData.getActualSpeed(frequenza, poli,
                        ((Spinner) binding8.umisuraScorrimentoSpinner).getSelectedItemPosition() == 0 ? scorrimento / 100.0 : scorrimento);

                // Each result line is a label resource, the number formatted by formatNumber, and
                // a unit string resource that both lines share.
                String risultatoTesto1 = String.format("%s %s %s",
                        getString(2131954427),
                        Intrinsics.formatNumber(2, 0, velocitaSincrona),
                        getString(2131954358));
                String risultatoTesto2 = String.format("%s %s %s",
                        getString(2131954424),
                        Intrinsics.formatNumber(2, 0, velocitaRealeGiri),
                        getString(2131954358));

                // The two lines are joined with a newline, synchronous speed first and actual
                // speed second.
                FormulaMotoreBinding binding9 = binding; Intrinsics.checkNotNull(binding9);
                ((TextView) binding9.risultatoTextview).setText(String.format("%s\n%s", risultatoTesto1, risultatoTesto2));

                FormulaMotoreBinding binding10 = binding; Intrinsics.checkNotNull(binding10);
                // Shown inside the root scroll view taken from the binding.
                resultAnimation.show((ScrollView) binding10.scrollView);
                // The only path that returns true.
                return true;
            } catch (NessunParametroException e) {
                // The no-parameter error gets no details. The invalid-parameter case below passes
                // the exception itself to showInvalidParamError. Both then reset the animation and
                // fall through to return false.
                showNoParamsError();
                resultAnimation.reset();
            } catch (ParametroNonValidoException e) {
                showInvalidParamError(e);
                resultAnimation.reset();
            }
        }

        // Reached after the action error or after either input exception.
        return false;
    }
}
