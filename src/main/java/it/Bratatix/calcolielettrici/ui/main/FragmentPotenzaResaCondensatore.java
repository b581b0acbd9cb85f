/*
 * Computes a delivered power by scaling the entered capacitor power by the ratio of supply
 * frequency to capacitor frequency and by the square of the ratio of supply voltage to capacitor
 * voltage. onCreateView inflates the layout and fills binding; onViewCreated then sets up the five
 * numeric fields, the power unit spinner and the button listener. calculate, reached through
 * onCalculate, parses and range-checks every field, turning a bad value into an error message and
 * a hidden result, and otherwise shows the number followed by the selected unit. createPdf reads
 * the same views into a three-column table of label, value and unit, and getHelpPage builds the
 * guide from string resources.
 */
package it.Bratatix.calcolielettrici.ui.main;

import columns.ColumnWidths;

import utils.ExtensionsKt;

import binding.FragmentResistenzaConduttoreBinding;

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

import listeners.FragmentClickListener;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import guide.GuideContent;

import table.TableBuilder;

import pdf.PdfBuilder;

import animation.ResultAnimator;

public final class FragmentPotenzaResaCondensatore extends GeneralFragmentCalcolo {
    /**
     * Filled in onCreateView and cleared in onDestroyView; calculate and createPdf dereference it
     * directly, so they need the view to exist.
     */
    public FragmentResistenzaConduttoreBinding binding;
    /**
     * Built in onViewCreated around the result text view and used by calculate to show or hide the
     * result.
     */
    public ResultAnimator resultAnimation;
    public static final int defaultIndex = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment machinery attaches the
        // returned view.
        View view = inflater.inflate(2131558600, container, false);
        // Id of the first view not found, reported in the exception below
        int missingId = 2131362041;
        // The lookups are nested, so they run in a fixed order and stop at the first missing view,
        // whose id is then left in missingId for the message below.
        Button calcolaButton = (Button) ViewBindings.findChildViewById(view, 2131362041);
        if (calcolaButton != null) {
            missingId = 2131362591;
            EditText frequenzaAlimentazioneEdittext = (EditText) ViewBindings.findChildViewById(view, 2131362591);
            if (frequenzaAlimentazioneEdittext != null) {
                missingId = 2131362592;
                TextView frequenzaAlimentazioneTextview = (TextView) ViewBindings.findChildViewById(view, 2131362592);
                if (frequenzaAlimentazioneTextview != null) {
                    missingId = 2131362594;
                    EditText frequenzaCondensatoreEdittext = (EditText) ViewBindings.findChildViewById(view, 2131362594);
                    if (frequenzaCondensatoreEdittext != null) {
                        missingId = 2131362595;
                        TextView frequenzaCondensatoreTextview = (TextView) ViewBindings.findChildViewById(view, 2131362595);
                        if (frequenzaCondensatoreTextview != null) {
                            missingId = 2131363286;
                            EditText potenzaCondensatoreEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363286);
                            if (potenzaCondensatoreEdittext != null) {
                                missingId = 2131363287;
                                TextView potenzaCondensatoreTextview = (TextView) ViewBindings.findChildViewById(view, 2131363287);
                                if (potenzaCondensatoreTextview != null) {
                                    missingId = 2131363481;
                                    TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363481);
                                    if (risultatoTextview != null) {
                                        // The layout root has to be a ScrollView or the cast
                                        // fails; this same object is passed to the binding twice
                                        // and returned as the fragment's view.
                                        ScrollView scrollView = (ScrollView) view;
                                        missingId = 2131363692;
                                        EditText tensioneAlimentazioneEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363692);
                                        if (tensioneAlimentazioneEdittext != null) {
                                            missingId = 2131363693;
                                            TextView tensioneAlimentazioneTextview = (TextView) ViewBindings.findChildViewById(view, 2131363693);
                                            if (tensioneAlimentazioneTextview != null) {
                                                missingId = 2131363696;
                                                EditText tensioneCondensatoreEdittext = (EditText) ViewBindings.findChildViewById(view,
                                                        2131363696);
                                                if (tensioneCondensatoreEdittext != null) {
                                                    missingId = 2131363697;
                                                    TextView tensioneCondensatoreTextview = (TextView) ViewBindings.findChildViewById(view,
                                                            2131363697);
                                                    if (tensioneCondensatoreTextview != null) {
                                                        missingId = 2131363858;
                                                        TextView umisuraFrequenzaAlimentazioneTextview = (TextView) ViewBindings.findChildViewById(view,
                                                                2131363858);
                                                        if (umisuraFrequenzaAlimentazioneTextview != null) {
                                                            missingId = 2131363859;
                                                            TextView umisuraFrequenzaCondensatoreTextview = (TextView) ViewBindings.findChildViewById(view,
                                                                    2131363859);
                                                            if (umisuraFrequenzaCondensatoreTextview != null) {
                                                                missingId = 2131363892;
                                                                Spinner umisuraPotenzaSpinner = (Spinner) ViewBindings.findChildViewById(view,
                                                                        2131363892);
                                                                if (umisuraPotenzaSpinner != null) {
                                                                    missingId = 2131363927;
                                                                    TextView umisuraTensioneAlimentazioneTextview = (TextView) ViewBindings.findChildViewById(view,
                                                                            2131363927);
                                                                    if (umisuraTensioneAlimentazioneTextview != null) {
                                                                        missingId = 2131363929;
                                                                        TextView umisuraTensioneCondensatoreTextview = (TextView) ViewBindings.findChildViewById(view,
                                                                                2131363929);
                                                                        if (umisuraTensioneCondensatoreTextview != null) {
                                                                            // Nineteen views go into the binding, scrollView
                                                                            // being both the first and tenth argument; the
                                                                            // binding is stored before the root is returned so
                                                                            // onViewCreated can use it.
                                                                            binding = new FragmentResistenzaConduttoreBinding(scrollView, calcolaButton,
                                                                                    frequenzaAlimentazioneEdittext, frequenzaAlimentazioneTextview,
                                                                                    frequenzaCondensatoreEdittext, frequenzaCondensatoreTextview,
                                                                                    potenzaCondensatoreEdittext, potenzaCondensatoreTextview,
                                                                                    risultatoTextview, scrollView,
                                                                                    tensioneAlimentazioneEdittext, tensioneAlimentazioneTextview,
                                                                                    tensioneCondensatoreEdittext, tensioneCondensatoreTextview,
                                                                                    umisuraFrequenzaAlimentazioneTextview, umisuraFrequenzaCondensatoreTextview,
                                                                                    umisuraPotenzaSpinner, umisuraTensioneAlimentazioneTextview,
                                                                                    umisuraTensioneCondensatoreTextview);
                                                                            // Returns the same ScrollView that the binding holds
                                                                            // as its root.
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
        // Only reached when some lookup returned null; the resource name makes the exception say
        // which view is missing, so creation fails instead of continuing with a partial binding.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this the view-reading methods would meet a null binding, so they must not be
        // called once the view is destroyed.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs the binding from onCreateView; reset runs before any calculation so the result
        // area starts in the animator's initial state.
        resultAnimation = new ResultAnimator(binding.risultatoTextview);
        resultAnimation.reset();

        EditText tensioneAlimentazioneEditText = (EditText) binding.tensioneAlimentazioneEdittext;

        EditText frequenzaAlimentazioneEditText = (EditText) binding.frequenzaAlimentazioneEdittext;

        EditText potenzaCondensatoreEditText = (EditText) binding.potenzaCondensatoreEdittext;

        EditText tensioneCondensatoreEditText = (EditText) binding.tensioneCondensatoreEdittext;

        EditText frequenzaCondensatoreEditText = (EditText) binding.frequenzaCondensatoreEdittext;

        // The five fields go to the helper together with this fragment, in the same order
        // calculate later parses them.
        ExtensionsKt.setupEditTexts(this, tensioneAlimentazioneEditText, frequenzaAlimentazioneEditText, potenzaCondensatoreEditText,
                tensioneCondensatoreEditText, frequenzaCondensatoreEditText);

        //Spinner
        Spinner umisuraSpinner = (Spinner) binding.umisuraPotenzaSpinner;
        // Two string resources become the unit choices; the selected item's text is appended to
        // the result in calculate and becomes the unit cell of the power row in the PDF.
        ExtensionsKt.setSpinnerEntries(umisuraSpinner, 2131954368,
                2131954313);

        //clickButton
        ((Button) binding.calcolaButton).setOnClickListener(new FragmentClickListener(this, 2));
    }

    @Override
    public final boolean onCalculate() {
        // Delegates to calculate, returning true only when a result was shown.
        return calculate();
    }

    public final boolean calculate() {
        // The keyboard is hidden before any check, so it closes whether the calculation succeeds
        // or fails.
        ExtensionsKt.hideKeyboard(this);
        // When shouldShowAction is true, the action is shown and false returned without parsing
        // anything.
        if (shouldShowAction()) {
            showAction();
            return false;
        } else {
            reloadActivity();
            try {
                // Lets the checked NessunParametroException thrown by the parsing helper be caught below
                if (false) {
                    throw (NessunParametroException) null;
                }
                // The supply voltage must be strictly positive: 0 is rejected, 0.1 is accepted.
                final double tensioneMin = 0;
                EditText tensioneAlimentazioneEditText = (EditText) binding.tensioneAlimentazioneEdittext;
                double tensioneAlimentazione = ExtensionsKt.parseDouble(tensioneAlimentazioneEditText);
                if (tensioneAlimentazione <= tensioneMin) {
                    // The two supply errors carry only a message resource, while the three
                    // capacitor errors also carry the rejected value.
                    throw new ParametroNonValidoException(2131954139);
                }

                // These bounds are shared by both frequency checks: the accepted range is above 0
                // and up to 400 inclusive, so 400 passes and 400.1 or 0 fails.
                final double frequenzaMin = 0, frequenzaMax = 400;
                EditText frequenzaAlimentazioneEditText = (EditText) binding.frequenzaAlimentazioneEdittext;
                double frequenzaAlimentazione = ExtensionsKt.parseDouble(frequenzaAlimentazioneEditText);
                if (frequenzaAlimentazione <= frequenzaMin || frequenzaAlimentazione > frequenzaMax) {
                    throw new ParametroNonValidoException(2131952495);
                }

                EditText potenzaCondensatoreEditText = (EditText) binding.potenzaCondensatoreEdittext;
                double potenzaCondensatore = ExtensionsKt.parseDouble(potenzaCondensatoreEditText);
                // Zero or a negative power is rejected with the value attached to the error.
                if (potenzaCondensatore <= 0) {
                    throw new ParametroNonValidoException(Double.valueOf(potenzaCondensatore), 2131953802);
                }

                EditText tensioneCondensatoreEditText = (EditText) binding.tensioneCondensatoreEdittext;
                double tensioneCondensatore = ExtensionsKt.parseDouble(tensioneCondensatoreEditText);
                // The capacitor voltage must be above zero, which also keeps the voltage ratio
                // below from dividing by zero.
                if (tensioneCondensatore <= 0) {
                    throw new ParametroNonValidoException(Double.valueOf(tensioneCondensatore), 2131954128);
                }

                EditText frequenzaCondensatoreEditText = (EditText) binding.frequenzaCondensatoreEdittext;
                double frequenzaCondensatore = ExtensionsKt.parseDouble(frequenzaCondensatoreEditText);
                // The capacitor frequency uses the same open-closed range as the supply frequency,
                // and being above zero keeps the frequency ratio finite.
                if (frequenzaCondensatore <= frequenzaMin || frequenzaCondensatore > frequenzaMax) {
                    throw new ParametroNonValidoException(Double.valueOf(frequenzaCondensatore), 2131952494);
                }

                double rapportoTensioni = tensioneAlimentazione / tensioneCondensatore;
                double rapportoFreqeunze = frequenzaAlimentazione / frequenzaCondensatore;
                // Worked example: supply 400 V at 50 Hz, capacitor 10 at 440 V and 50 Hz gives a
                // voltage ratio of 0.90909, squared 0.82645, times 10 gives 8.2645, times the
                // frequency ratio 1 gives 8.2645.
                double potenzaResa = rapportoFreqeunze * (Math.pow(rapportoTensioni, 2.0) * potenzaCondensatore);

                Spinner umisuraSpinner = (Spinner) binding.umisuraPotenzaSpinner;
                // Both ratios are dimensionless, so the result carries whatever unit was chosen
                // for the entered power, taken from the spinner's selected text.
                String umisura = umisuraSpinner.getSelectedItem().toString();
                // The number formatted by formatDecimals and the unit are joined with one space,
                // so the example above is shown as the formatted 8.2645 followed by the unit.
                String risultato = String.format("%s %s",
                        ExtensionsKt.formatDecimals(2, 0, potenzaResa), umisura);
                binding.risultatoTextview.setText(risultato);
                resultAnimation.showResult((ScrollView) binding.scrollView);
                return true;
            } catch (NessunParametroException ex) {
                showNoParameterError();
                resultAnimation.hideResult();
            } catch (ParametroNonValidoException ex) {
                showInvalidParameterError(ex);
                resultAnimation.hideResult();
            }
            // Both catch paths fall through to false; exceptions of other types are not caught
            // here and leave the method.
            return false;
        }
    }

    @Override
    public final PdfDocument createPdf() {
        Context context = requireContext();
        PdfBuilder pdfBuilder = new PdfBuilder(context);
        PdfBuilder.addTitle(pdfBuilder, getElemento().elemento);
        // Three columns of 50, 30 and 20 hold the label, the entered value and its unit.
        TableBuilder tableBuilder = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));
        // Rows follow the order of the fields in calculate; each takes its unit from a text view,
        // except power, whose unit is the spinner's selected item.
        tableBuilder.addRowWithUnit(binding.tensioneAlimentazioneTextview, (EditText) binding.tensioneAlimentazioneEdittext,
                (TextView) binding.umisuraTensioneAlimentazioneTextview);
        tableBuilder.addRowWithUnit(binding.frequenzaAlimentazioneTextview, (EditText) binding.frequenzaAlimentazioneEdittext,
                binding.umisuraFrequenzaAlimentazioneTextview);
        tableBuilder.addRowWithUnit(binding.potenzaCondensatoreTextview, (EditText) binding.potenzaCondensatoreEdittext,
                (Spinner) binding.umisuraPotenzaSpinner);
        tableBuilder.addRowWithUnit(binding.tensioneCondensatoreTextview, (EditText) binding.tensioneCondensatoreEdittext,
                (TextView) binding.umisuraTensioneCondensatoreTextview);
        tableBuilder.addRowWithUnit(binding.frequenzaCondensatoreTextview, (EditText) binding.frequenzaCondensatoreEdittext,
                binding.umisuraFrequenzaCondensatoreTextview);
        pdfBuilder.addTable(tableBuilder, 30);
        TextView risultatoTextview = binding.risultatoTextview;
        // The result follows the table and the footer is added last, just before the document is
        // built and returned.
        PdfBuilder.addResult(pdfBuilder, risultatoTextview);
        PdfBuilder.addFooter(pdfBuilder);
        return pdfBuilder.build();
    }

    @Override
    public final GuideContent getHelpPage() {
        // The guide uses only resource ids, so it does not depend on the binding.
        GuideContent content = new GuideContent();

        ParametroGuida parameter0 = new ParametroGuida(2131954124, new int[]{
                2131952972
        });
        ParametroGuida parameter1 = new ParametroGuida(2131952492, new int[]{
                2131952720
        });
        // The titles of this parameter and the next two use the same resource ids that calculate
        // passes for the power, capacitor voltage and capacitor frequency errors.
        ParametroGuida parameter2 = new ParametroGuida(2131953802, new int[]{
                2131952867
        });
        ParametroGuida parameter3 = new ParametroGuida(2131954128, new int[]{
                2131952963
        });
        ParametroGuida parameter4 = new ParametroGuida(2131952494, new int[]{
                2131952718
        });

        content.descrizione = new DescrizioneGuida(new int[]{
                2131952872
        });
        // The list order sets the order in which the five parameters appear in the guide.
        content.parametri = ExtensionsKt.listOf(new ParametroGuida[]{
                parameter0,
                parameter1,
                parameter2,
                parameter3,
                parameter4
        });
        return content;
    }
}
