/*
 * Turns a resistance value, its unit, a tolerance and a PPM choice into six band images and a
 * value-with-tolerance text. onCreateView builds the binding; onViewCreated fills the spinners,
 * resets the bands and wires the listeners. calculate converts the input to ohms and passes it to
 * the shared IconSettings state inherited as state, which returns the image for each band. A
 * positive resistance passed in the fragment arguments is prefilled and calculated automatically
 * after a short delay. createResultDocument exports the inputs and the drawn band layout into a
 * PDF.
 */
package it.Bratatix.calcolielettrici.ui.main;

import formatting.NumberFormatter;

import export.PdfExporter;

import columns.ColumnWidths;

import utils.AppUtils;

import model.IconSettings;

import binding.ColoreResistoreBinding;

import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import it.Bratatix.calcolielettrici.R;

import support.ColoreCompanion;

import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import guide.GuideContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import pdfelements.LayoutView;
import table.TableBuilder;

import pdf.PdfBuilder;

import animation.ResultAnimator;

public final class FragmentColoreResistoreDaValore extends GeneralFragmentRetma {
    /**
     * Non-null only from onCreateView until onDestroyView; the delayed click in onViewCreated
     * checks it for null because it may run after the view is gone.
     */
    public ColoreResistoreBinding binding;
    public static final ColoreCompanion Companion = new ColoreCompanion();
    /**
     * Created in onViewCreated before any listener is set, since calculate shows or hides it on
     * every run.
     */
    public ResultAnimator animationRisultati;

    @Override
    public final GuideContent getHelpPage() {
        final GuideContent guideContent = new GuideContent();

        // Description from two string resources and three parameters; the last is titled with the
        // literal "PPM" instead of a resource.
        guideContent.descrizione = new DescrizioneGuida(2131952620, 2131952621);

        guideContent.parametri = AppUtils.listOf(new ParametroGuida[]{
                new ParametroGuida(2131954414, new int[]{2131953001}),
                new ParametroGuida(2131954178, new int[]{2131952939}),
                new ParametroGuida("PPM", new int[]{2131952929})
        });

        return guideContent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh creation sets the shared state's mode to 2; a recreated fragment leaves
        // mode as the base class restored it.
        if (savedInstanceState == null) {
            state.mode = 2;
        }
    }

    @Override
    public final PdfDocument createResultDocument() {
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext());
        PdfBuilder.addTitle(pdfBuilder, getElemento().titolo);

        TableBuilder tableBuilder = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));
        // Rows are the value field with its unit spinner, then the tolerance and PPM spinners,
        // each preceded by its label view.
        tableBuilder.addRow(
                binding.valoreResistenzaTextview,
                (EditText) binding.valoreEdittext,
                (Spinner) binding.umisuraResistenzaSpinner
        );
        tableBuilder.addRow(
                binding.tolleranzaTextview,
                (Spinner) binding.tolleranzaSpinner
        );
        tableBuilder.addRow(
                binding.ppmTextview,
                (Spinner) binding.ppmSpinner
        );
        pdfBuilder.add(tableBuilder, 30);

        // Adds the layout holding the six band images as a drawn element, so the PDF shows the
        // bands themselves and not only the text.
        pdfBuilder.add(new LayoutView((LinearLayout) binding.layoutResistore, 190, 30), 40);

        // The result TextView and the builder are handed to PdfExporter, which returns the
        // finished document.
        return PdfExporter.finishDocument(binding.risultatoTextview, "binding.risultatoTextview", pdfBuilder,
                binding.risultatoTextview, pdfBuilder);
    }

    @Override
    public final boolean calculateResult() {
        return calculate();
    }

    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Each required child is looked up in turn, and id is updated before each lookup, so a
        // null result makes the exception below name the missing view.
        View view = inflater.inflate(2131558498, container, false);
        int id = 2131362041;
        Button calcolaButton = (Button) ViewBindings.findChildViewById(view, 2131362041);
        if (calcolaButton != null) {
            id = 2131362364;
            ImageView fascia1Imageview = (ImageView) ViewBindings.findChildViewById(view, 2131362364);
            if (fascia1Imageview != null) {
                id = 2131362368;
                ImageView fascia2Imageview = (ImageView) ViewBindings.findChildViewById(view, 2131362368);
                if (fascia2Imageview != null) {
                    id = 2131362371;
                    ImageView fascia3Imageview = (ImageView) ViewBindings.findChildViewById(view, 2131362371);
                    if (fascia3Imageview != null) {
                        id = 2131362374;
                        ImageView fascia4Imageview = (ImageView) ViewBindings.findChildViewById(view, 2131362374);
                        if (fascia4Imageview != null) {
                            id = 2131362377;
                            ImageView fascia5Imageview = (ImageView) ViewBindings.findChildViewById(view, 2131362377);
                            if (fascia5Imageview != null) {
                                id = 2131362381;
                                ImageView fascia6Imageview = (ImageView) ViewBindings.findChildViewById(view, 2131362381);
                                if (fascia6Imageview != null) {
                                    id = 2131362971;
                                    LinearLayout layoutResistore = (LinearLayout) ViewBindings.findChildViewById(view,
                                            2131362971);
                                    if (layoutResistore != null) {
                                        id = 2131363297;
                                        Spinner ppmSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131363297);
                                        if (ppmSpinner != null) {
                                            id = 2131363298;
                                            TextView ppmTextview = (TextView) ViewBindings.findChildViewById(view, 2131363298);
                                            if (ppmTextview != null) {
                                                id = 2131363481;
                                                TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(view,
                                                        2131363481);
                                                if (risultatoTextview != null) {
                                                    ScrollView root = (ScrollView) view;
                                                    id = 2131363793;
                                                    Spinner tolleranzaSpinner = (Spinner) ViewBindings.findChildViewById(view,
                                                            2131363793);
                                                    if (tolleranzaSpinner != null) {
                                                        id = 2131363794;
                                                        TextView tolleranzaTextview = (TextView) ViewBindings.findChildViewById(view,
                                                                2131363794);
                                                        if (tolleranzaTextview != null) {
                                                            id = 2131363908;
                                                            Spinner umisuraResistenzaSpinner = (Spinner) ViewBindings.findChildViewById(view,
                                                                    2131363908);
                                                            if (umisuraResistenzaSpinner != null) {
                                                                id = 2131363961;
                                                                EditText valoreEdittext = (EditText) ViewBindings.findChildViewById(view,
                                                                        2131363961);
                                                                if (valoreEdittext != null) {
                                                                    id = 2131363967;
                                                                    TextView valoreResistenzaTextview = (TextView) ViewBindings.findChildViewById(view,
                                                                            2131363967);
                                                                    if (valoreResistenzaTextview != null) {
                                                                        binding = new ColoreResistoreBinding(root, calcolaButton,
                                                                                fascia1Imageview, fascia2Imageview, fascia3Imageview,
                                                                                fascia4Imageview, fascia5Imageview, fascia6Imageview,
                                                                                layoutResistore, ppmSpinner, ppmTextview, risultatoTextview,
                                                                                root, tolleranzaSpinner, tolleranzaTextview,
                                                                                umisuraResistenzaSpinner, valoreEdittext,
                                                                                valoreResistenzaTextview);
                                                                        // Returns the same ScrollView that was passed to the
                                                                        // binding as root and as the layout calculate
                                                                        // animates within.
                                                                        return binding.getRoot();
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
        // Reached only after a failed lookup; the remembered id is turned into a resource name for
        // the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the destroyed hierarchy be released and makes the pending
        // delayed click skip its work.
        binding = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        animationRisultati = new ResultAnimator(binding.risultatoTextview);
        animationRisultati.prepare();

        // Forces left-to-right direction on the band layout so the bands keep the same order in
        // right-to-left locales.
        setLtrLayoutDirection(R.id.layout_resistore);

        // Bands show their default images until the first successful calculation.
        resetBands();

        ((EditText) binding.valoreEdittext).setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The unit spinner gets three entries from string resources; calculate maps positions 0, 1
        // and 2 to factors 1, 1000 and 1000000.
        AppUtils.fillSpinnerWithResources(
                (Spinner) binding.umisuraResistenzaSpinner,
                2131954351,
                2131954308,
                2131954323
        );
        // Only the first nine tolerance labels are offered; the chosen position is later passed to
        // setResistance and then used to index TOLERANCE_VALUES.
        AppUtils.fillSpinnerWithArray((Spinner) binding.tolleranzaSpinner,
                Arrays.copyOf(IconSettings.TOLERANCE_LABELS, 9));

        // One PPM label per entry of DIGITS: 0 shows the "none" string, any other value its
        // decimal number, formatted with Locale.ENGLISH so the digits do not change with the
        // device locale.
        final List<String> ppmLabels = new ArrayList<>(IconSettings.DIGITS.length);
        for (int digit : IconSettings.DIGITS) {
            final String ppm;
            if (digit != 0) {
                ppm = String.format(Locale.ENGLISH, "%d", digit);
            } else {
                ppm = getString(R.string.col_nessuno);
            }
            ppmLabels.add(ppm);
        }
        // After filling, position 9, the tenth label, is preselected.
        AppUtils.fillSpinnerWithList((Spinner) binding.ppmSpinner, ppmLabels);
        ((Spinner) binding.ppmSpinner).setSelection(9);

        // Here only the tolerance spinner recalculates on selection; unit and PPM changes take
        // effect at the next calculation.
        AppUtils.setOnItemSelected((Spinner) binding.tolleranzaSpinner, (parent, selectedView, pos, id) ->
                calculateResult()
        );

        ((Button) binding.calcolaButton).setOnClickListener(v -> calculate());

        // Bundle.getDouble returns 0.0 for a missing key, so missing arguments, a missing key or a
        // non-positive value all leave the field empty and skip the automatic calculation.
        Bundle bundle = getArguments();
        double valoreResistenza;
        if (bundle != null) {
            valoreResistenza = bundle.getDouble("VALORE_RESISTENZA");
        } else {
            valoreResistenza = 0.0;
        }
        if (valoreResistenza > 0) {
            ((EditText) binding.valoreEdittext).setText(AppUtils.formatDecimals(2, 0, valoreResistenza));
            // The cursor is moved after the prefilled digits so further typing appends to them.
            AppUtils.moveCursorToEnd((EditText) binding.valoreEdittext);

            // After 200 ms the calculate button is clicked programmatically; the null check skips
            // the click if onDestroyView has cleared the binding in the meantime.
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> {
                        if (binding != null) {
                            ((Button) binding.calcolaButton).performClick();
                        }
                    },
                    200L
            );
        }
    }

    public final boolean calculate() {
        AppUtils.hideKeyboard(this);
        reloadActivity();

        IconSettings icons = state;
        // The shared state's mode is set to 4 before any input is read, and it stays 4 even when
        // the calculation fails.
        icons.mode = 4;

        try {
            // Lets the catch clauses below compile: the calls made here declare no checked exceptions
            if (false) {
                throw (NessunParametroException) null;
            }
            if (false) {
                throw (ParametroNonValidoException) null;
            }
            double valoreResistenza;

            // Converts the typed number to ohms by unit position, e.g. 4.7 at position 1 becomes
            // 4700 and at position 2 becomes 4700000; any other position throws
            // IllegalArgumentException, which the generic catch below absorbs.
            switch (((Spinner) binding.umisuraResistenzaSpinner).getSelectedItemPosition()) {
                case 0:
                    valoreResistenza = AppUtils.readDouble((EditText) binding.valoreEdittext);
                    break;
                case 1:
                    valoreResistenza = AppUtils.readDouble((EditText) binding.valoreEdittext) * 1000;
                    break;
                case 2:
                    valoreResistenza = AppUtils.readDouble((EditText) binding.valoreEdittext) * 1000000;
                    break;
                default:
                    throw new IllegalArgumentException(
                            "Indice umisura resistenza non valido: "
                                    + ((Spinner) binding.umisuraResistenzaSpinner).getSelectedItemPosition()
                    );
            }

            // The state derives the bands from the value in ohms and the tolerance position;
            // ppmIndex is set afterwards from the PPM spinner position.
            icons.setResistance(
                    valoreResistenza,
                    ((Spinner) binding.tolleranzaSpinner).getSelectedItemPosition()
            );
            icons.ppmIndex = ((Spinner) binding.ppmSpinner).getSelectedItemPosition();

            // Resetting first means a band that updateIcon leaves unchanged shows its default
            // image rather than one from an earlier result; only bands 1 and 6 pass true.
            resetBands();
            updateIcon((ImageView) binding.fascia1Imageview, icons.getBand1(), true);
            updateIcon((ImageView) binding.fascia2Imageview, icons.getBand2(), false);
            updateIcon((ImageView) binding.fascia3Imageview, icons.getBand3(), false);
            updateIcon((ImageView) binding.fascia4Imageview, icons.getBand4(), false);
            updateIcon((ImageView) binding.fascia5Imageview, icons.getBand5(), false);
            updateIcon((ImageView) binding.fascia6Imageview, icons.getBand6(), true);

            // Formats icons.valore, the value stored by the state after setResistance, rather than
            // the raw converted input.
            final String valore = new NumberFormatter(requireContext(), 5)
                    .format(icons.valore, 3);
            // The tolerance comes from the state's index, and the text has a space only before the
            // sign, e.g. value text V with tolerance T gives "V ±TU" where U is the unit string.
            final double tolleranza = IconSettings.TOLERANCE_VALUES[icons.toleranceIndex];
            binding.risultatoTextview.setText(String.format(
                    "%s %s%s%s",
                    valore,
                    "±", AppUtils.formatDecimals(2, 0, tolleranza), getString(2131953839)
            ));

            animationRisultati.show((ScrollView) binding.mainLayout);

            return true;
        } catch (NessunParametroException e) {
            // Every failure path shows its message when there is one, puts the bands back to their
            // defaults and hides the result; any other exception, including a bad unit position,
            // is only printed.
            showMissingParam();
            resetBands();
            animationRisultati.hide();
        } catch (ParametroNonValidoException e) {
            showInvalidParam(e);
            resetBands();
            animationRisultati.hide();
        } catch (Exception e) {
            e.printStackTrace();
            resetBands();
            animationRisultati.hide();
        }

        return false;
    }

    /**
     * Restores the defaults: the outer bands 1 and 6 share one image and the inner bands 2 to 5
     * another; called at start, before each redraw and after each failed calculation.
     */
    public final void resetBands() {
        ((ImageView) binding.fascia1Imageview).setImageResource(2131231845);
        ((ImageView) binding.fascia2Imageview).setImageResource(2131231858);
        ((ImageView) binding.fascia3Imageview).setImageResource(2131231858);
        ((ImageView) binding.fascia4Imageview).setImageResource(2131231858);
        ((ImageView) binding.fascia5Imageview).setImageResource(2131231858);
        ((ImageView) binding.fascia6Imageview).setImageResource(2131231845);
    }
}
