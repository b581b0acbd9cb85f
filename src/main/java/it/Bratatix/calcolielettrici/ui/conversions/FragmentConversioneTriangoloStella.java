/*
 * Converts three resistances between a delta (triangle) and a star (Y) connection and shows the
 * three converted values. onCreateView builds the view binding by hand, and onViewCreated wires
 * spinners, inputs, the result animation and the calculate button. calcolaResistenze scales each
 * input through leggiValore using its unit spinner and rejects values that are not positive. It
 * then applies the formulas for the direction chosen in the connection spinner. creaPdf reads the
 * same bound views to export the connection, the inputs and the result text. Every method that
 * touches binding needs it set between onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.conversions;

import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import animation.ResultAnimator;

import columns.ColumnWidths;

import databinding.FragmentSchemaMotoreTrifase12MorsetiBinding;

import formatting.NumberFormatter;

import guide.GuideContent;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import listeners.ButtonClickListener;
import listeners.ItemSelectedCallback;

import pdf.PdfBuilder;

import export.PdfExporter;

import table.TableBuilder;

import utils.Utils;

/**
 * Fragment per la conversione triangolo stella di carichi corrispondenti
 */
public final class FragmentConversioneTriangoloStella extends GeneralFragmentCalcolo {
    /**
     * Created in onCreateView and cleared in onDestroyView; null outside that window.
     */
    public FragmentSchemaMotoreTrifase12MorsetiBinding binding;
    /**
     * Shows and hides the result text view; it is created in onViewCreated, so a calculation must
     * not run before then.
     */
    public ResultAnimator animationRisultati;

    @Override
    public final GuideContent getHelpPage() {
        GuideContent contenuto = new GuideContent();
        contenuto.descrizione = new DescrizioneGuida(new int[]{2131952649});
        contenuto.parametri = Utils.listOf(new ParametroGuida[]{
                new ParametroGuida("Rab, Rbc, Rac", new int[]{2131952907}),
                new ParametroGuida("Ra, Rb, Rc", new int[]{2131952906})
        });
        return contenuto;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout root must be a ScrollView, because it is cast to one below.
        View view = getLayoutInflater().inflate(2131558506, container, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int id = 2131362041;
        Button calcolaButton = ViewBindings.findChildViewById(view, id);
        if (calcolaButton != null) {
            id = 2131362117;
            ImageView collegamentoImageview = ViewBindings.findChildViewById(view, id);
            if (collegamentoImageview != null) {
                id = 2131362118;
                Spinner collegamentoSpinner = ViewBindings.findChildViewById(view, id);
                if (collegamentoSpinner != null) {
                    id = 2131363342;
                    EditText r1Edittext = ViewBindings.findChildViewById(view, id);
                    if (r1Edittext != null) {
                        id = 2131363341;
                        TextView r1Textview = ViewBindings.findChildViewById(view, id);
                        if (r1Textview != null) {
                            id = 2131363346;
                            EditText r2Edittext = ViewBindings.findChildViewById(view, id);
                            if (r2Edittext != null) {
                                id = 2131363345;
                                TextView r2Textview = ViewBindings.findChildViewById(view, id);
                                if (r2Textview != null) {
                                    id = 2131363350;
                                    EditText r3Edittext = ViewBindings.findChildViewById(view, id);
                                    if (r3Edittext != null) {
                                        id = 2131363349;
                                        TextView r3Textview = ViewBindings.findChildViewById(view, id);
                                        if (r3Textview != null) {
                                            id = 2131363481;
                                            TextView risultatoTextview = ViewBindings.findChildViewById(view, id);
                                            if (risultatoTextview != null) {
                                                // The cast root is passed twice to the binding
                                                // constructor, once as root and once as scrollview,
                                                // which is the view the result animation receives.
                                                ScrollView root = (ScrollView) view;
                                                id = 2131363897;
                                                Spinner umisuraR1Spinner = ViewBindings.findChildViewById(view, id);
                                                if (umisuraR1Spinner != null) {
                                                    id = 2131363899;
                                                    Spinner umisuraR2Spinner = ViewBindings.findChildViewById(view, id);
                                                    if (umisuraR2Spinner != null) {
                                                        id = 2131363901;
                                                        Spinner umisuraR3Spinner = ViewBindings.findChildViewById(view, id);
                                                        if (umisuraR3Spinner != null) {
                                                            binding = new FragmentSchemaMotoreTrifase12MorsetiBinding(root, calcolaButton,
                                                                    collegamentoImageview, collegamentoSpinner, r1Edittext, r1Textview,
                                                                    r2Edittext, r2Textview, r3Edittext, r3Textview, risultatoTextview,
                                                                    root, umisuraR1Spinner, umisuraR2Spinner, umisuraR3Spinner);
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
        // Because id holds the last lookup tried, the exception names the first required view that
        // is missing from the layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        animationRisultati = new ResultAnimator(binding.risultatoTextview);
        animationRisultati.inizializza();

        Utils.watchInputs(this, (EditText) binding.r1Edittext, (EditText) binding.r2Edittext, (EditText) binding.r3Edittext);
        ((EditText) binding.r1Edittext).requestFocus();

        // Position 0 selects the delta-to-star formulas and position 1 the star-to-delta ones in
        // calcolaResistenze.
        Utils.setSpinnerOptions((Spinner) binding.collegamentoSpinner, "Δ -> Y", "Y -> Δ");
        // All three unit spinners share these four entries. Selection 1 is the entry that
        // leggiValore leaves unscaled.
        int[] unitaMisure = new int[]{2131954340, 2131954351, 2131954308, 2131954323};
        Utils.setSpinnerResources((Spinner) binding.umisuraR1Spinner, unitaMisure);
        ((Spinner) binding.umisuraR1Spinner).setSelection(1);
        Utils.setSpinnerResources((Spinner) binding.umisuraR2Spinner, unitaMisure);
        ((Spinner) binding.umisuraR2Spinner).setSelection(1);
        Utils.setSpinnerResources((Spinner) binding.umisuraR3Spinner, unitaMisure);
        ((Spinner) binding.umisuraR3Spinner).setSelection(1);

        Utils.setOnItemSelectedListener((Spinner) binding.collegamentoSpinner, new ItemSelectedCallback(this, 3));

        ((Button) binding.calcolaButton).setOnClickListener(new ButtonClickListener(this, 16));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so that the fragment keeps none of them once its view is gone.
        binding = null;
    }

    @Override
    public final PdfDocument creaPdf() {
        // Builds the PDF from the current screen state: title, selected connection text,
        // connection image, a three-column table of inputs, and the result text view.
        final var context = requireContext();
        final var pdf = new PdfBuilder(context);
        final var fragmentName = getElemento().nome;
        PdfBuilder.setTitle(pdf, fragmentName);

        final var collegamento = ((Spinner) binding.collegamentoSpinner).getSelectedItem();
        pdf.addText(collegamento.toString(), 15);

        pdf.addImage(binding.collegamentoImageview, 40);

        // Column widths for label, value and unit, in the order each addRow call passes them.
        final var larghezzeColonne = new int[]{50, 30, 20};
        final var tabellaParametri = new TableBuilder(new ColumnWidths(larghezzeColonne));
        tabellaParametri.addRow(binding.r1Textview, (EditText) binding.r1Edittext, (Spinner) binding.umisuraR1Spinner);
        tabellaParametri.addRow(binding.r2Textview, (EditText) binding.r2Edittext, (Spinner) binding.umisuraR2Spinner);
        tabellaParametri.addRow(binding.r3Textview, (EditText) binding.r3Edittext, (Spinner) binding.umisuraR3Spinner);
        pdf.addTable(tabellaParametri, 30);

        final var risultato = binding.risultatoTextview;
        return PdfExporter.export(risultato, "binding.risultatoTextview", pdf, risultato, pdf);
    }

    @Override
    public final boolean calcola() {
        return calcolaResistenze();
    }

    /**
     * Returns true only when results were written and shown. It returns false when calculation is
     * blocked or an input error was caught.
     */
    public final boolean calcolaResistenze() {
        Utils.hideKeyboard(this);
        if (isCalcoloBloccato())
            mostraCalcoloBloccato();
        else {
            iniziaCalcolo();
            try {
                double r1 = leggiValore((EditText) binding.r1Edittext, (Spinner) binding.umisuraR1Spinner);
                double r2 = leggiValore((EditText) binding.r2Edittext, (Spinner) binding.umisuraR2Spinner);
                double r3 = leggiValore((EditText) binding.r3Edittext, (Spinner) binding.umisuraR3Spinner);

                // The three inputs are checked only after all of them are read, and every
                // non-positive value gives the same message.
                if (r1 <= 0)
                    throw new ParametroNonValidoException(2131953894);
                if (r2 <= 0)
                    throw new ParametroNonValidoException(2131953894);
                if (r3 <= 0)
                    throw new ParametroNonValidoException(2131953894);

                // One formatter is shared by the three output lines of whichever branch runs.
                final var numberFormatter = new NumberFormatter(requireContext(), 5);
                if (((Spinner) binding.collegamentoSpinner).getSelectedItemPosition() == 0) {
                    // Delta to star: each star resistance is the product of the two adjacent delta
                    // sides over their sum. Example: 30, 30, 30 gives 900 / 90 = 10 for Ra, Rb and
                    // Rc.
                    double somma = r1 + r2 + r3;
                    double ra = r1 * r3 / somma;
                    double rb = r1 * r2 / somma;
                    double rc = r2 * r3 / somma;
                    if (ra <= 0)
                        throw new ParametroNonValidoException(2131953894);
                    if (rb <= 0)
                        throw new ParametroNonValidoException(2131953894);
                    if (rc <= 0)
                        throw new ParametroNonValidoException(2131953894);
                    String ra_ = String.format("%s = %s", "Ra", numberFormatter.format(ra, 3));
                    String rb_ = String.format("%s = %s", "Rb", numberFormatter.format(rb, 3));
                    String rc_ = String.format("%s = %s", "Rc", numberFormatter.format(rc, 3));
                    binding.risultatoTextview.setText(String.format("%s\n%s\n%s", ra_, rb_, rc_));
                } else {
                    // Star to delta: the sum of pairwise products is divided by the opposite star
                    // resistance. Example: 10, 10, 10 gives 300, and 300 / 10 = 30 for each side.
                    double rrad = r2 * r3 + (r1 * r3 + r1 * r2);
                    double rab = rrad / r3;
                    double rbc = rrad / r1;
                    double rac = rrad / r2;
                    if (rab <= 0)
                        throw new ParametroNonValidoException(2131953894);
                    if (rbc <= 0)
                        throw new ParametroNonValidoException(2131953894);
                    if (rac <= 0)
                        throw new ParametroNonValidoException(2131953894);
                    final var rab_ = String.format("%s = %s", "Rab", numberFormatter.format(rab, 3));
                    final var rbc_ = String.format("%s = %s", "Rbc", numberFormatter.format(rbc, 3));
                    final var rac_ = String.format("%s = %s", "Rac", numberFormatter.format(rac, 3));
                    binding.risultatoTextview.setText(String.format("%s\n%s\n%s", rab_, rbc_, rac_));
                }
                // The result is shown only after the text has been set, so the animation reveals
                // the new values.
                animationRisultati.mostra((ScrollView) binding.scrollview);
                return true;
            } catch (NessunParametroException e) {
                // With a missing value the result view is hidden, whereas an invalid value below
                // only clears its text.
                mostraErroreNessunParametro();
                animationRisultati.nascondi();
            } catch (ParametroNonValidoException e) {
                mostraErroreParametro(e);
                binding.risultatoTextview.setText(null);
            }
        }
        return false;
    }

    /**
     * Converts the typed number with a factor chosen by the spinner position: 0 divides by 1,000,
     * 1 leaves it as typed, 2 multiplies by 1,000 and 3 multiplies by 1,000,000. For example, 4.7
     * at position 2 gives 4,700. Any other position throws IllegalArgumentException.
     */
    public static double leggiValore(EditText edittext, Spinner spinner) {
        double valore;
        switch (spinner.getSelectedItemPosition()) {
            case 0:
                valore = Utils.getDoubleValue(edittext) / 1_000;
                break;
            case 1:
                valore = Utils.getDoubleValue(edittext);
                break;
            case 2:
                valore = Utils.getDoubleValue(edittext) * 1_000;
                break;
            case 3:
                valore = Utils.getDoubleValue(edittext) * 1_000_000;
                break;
            default:
                throw new IllegalArgumentException("Posizione spinner umisura non gestita: " + spinner.getSelectedItemPosition());
        }
        return valore;
    }
}
