package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.views.ConduttoriParalleloSpinner;
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView;
import it.lannono.androidutils.ui.TypedSpinner;

/**
 * Plain holder of a calculator form's views, with no inflate method. Fields are assigned by
 * argument position, so callers must pass views in exactly the constructor's order. The parameter
 * names do not describe the view each slot receives.
 */
public final class CalculatorFormBinding {
    public final Button button;
    public final ScrollView resultScroll;
    public final ScrollView scrollView;
    public final TypedSpinner typedSpinner;

    public final EditText firstInput;
    public final TextView firstLabel;
    public final EditText secondInput;
    public final TextView secondLabel;
    public final ConduttoreSpinner conduttoreSpinner;
    public final TextView thirdLabel;
    public final ConduttoriParalleloSpinner conduttoriParalleloSpinner;
    public final TextView fourthLabel;
    public final EditText thirdInput;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final TextView seventhLabel;
    public final TextView eighthLabel;
    public final Spinner firstSpinner;
    public final TextView ninthLabel;
    public final Spinner secondSpinner;
    public final TextView tenthLabel;
    public final TextView eleventhLabel;
    public final TableLayout tableLayout;
    public final TextView twelfthLabel;
    public final TextView thirteenthLabel;
    public final TextView fourteenthLabel;
    public final Spinner thirdSpinner;
    public final TextView fifteenthLabel;
    public final Spinner fourthSpinner;
    public final TextView sixteenthLabel;
    public final Spinner fifthSpinner;
    public final TextView seventeenthLabel;
    public final EditText fourthInput;
    public final TextView eighteenthLabel;
    public final TipoCorrenteView tipoCorrenteView;
    public final TypedSpinner firstTypedSpinner;
    public final TypedSpinner secondTypedSpinner;
    public final TextView nineteenthLabel;

    /**
     * Field order and argument order differ. The first ScrollView argument becomes scrollView,
     * while resultScroll is the 26th argument and typedSpinner the 20th. Swapping two arguments of
     * the same type compiles and silently moves a view into the wrong field.
     */
    public CalculatorFormBinding(ScrollView rssView, Button button, EditText cavi, TextView cavidalet,
                                 EditText aclaEditText, TextView alga2, ConduttoreSpinner conduttoreSpinner,
                                 TextView ComboReportRelineTts, ConduttoriParalleloSpinner conduttoriParalleloSpinner,
                                 TextView conduttoreLabel, EditText cosFiEditText, TextView cosFiLabel,
                                 TextView latitudeTextView, TextView longitudeTextView, TextView label7,
                                 Spinner sTextView, TextView topAboutView, Spinner indirizzoEditText,
                                 TextView materialTextView, TypedSpinner avviamentoSpinner,
                                 TextView portoTextView, TableLayout temperaturaTextView, TextView exp_label_orario,
                                 TextView tipo_apparecchio, TextView num_pezzi, ScrollView rectangleTextView,
                                 Spinner degTextView, TextView offsetTextView, Spinner actualTextView,
                                 TextView expTextView, Spinner temperatureTextView, TextView length1TextView,
                                 EditText length2TextView, TextView requestedTextView, TipoCorrenteView coscisfi,
                                 TypedSpinner orarioTextView, TypedSpinner tipo_apparecchioSpinner, TextView num) {
        this.scrollView = rssView;
        this.button = button;
        this.firstInput = cavi;
        this.firstLabel = cavidalet;
        this.secondInput = aclaEditText;
        this.secondLabel = alga2;
        this.conduttoreSpinner = conduttoreSpinner;
        this.thirdLabel = ComboReportRelineTts;
        this.conduttoriParalleloSpinner = conduttoriParalleloSpinner;
        this.fourthLabel = conduttoreLabel;
        this.thirdInput = cosFiEditText;
        this.fifthLabel = cosFiLabel;
        // latitudeTextView and longitudeTextView are ordinary labels here, landing in sixthLabel
        // and seventhLabel.
        this.sixthLabel = latitudeTextView;
        this.seventhLabel = longitudeTextView;
        this.eighthLabel = label7;
        this.firstSpinner = sTextView;
        this.ninthLabel = topAboutView;
        this.secondSpinner = indirizzoEditText;
        this.tenthLabel = materialTextView;
        // avviamentoSpinner fills typedSpinner. The two TypedSpinner arguments near the end fill
        // firstTypedSpinner and secondTypedSpinner.
        this.typedSpinner = avviamentoSpinner;
        this.eleventhLabel = portoTextView;
        this.tableLayout = temperaturaTextView;
        this.twelfthLabel = exp_label_orario;
        this.thirteenthLabel = tipo_apparecchio;
        this.fourteenthLabel = num_pezzi;
        // rectangleTextView is a ScrollView and becomes resultScroll, despite its name.
        this.resultScroll = rectangleTextView;
        this.thirdSpinner = degTextView;
        this.fifteenthLabel = offsetTextView;
        this.fourthSpinner = actualTextView;
        this.sixteenthLabel = expTextView;
        this.fifthSpinner = temperatureTextView;
        this.seventeenthLabel = length1TextView;
        this.fourthInput = length2TextView;
        this.eighteenthLabel = requestedTextView;
        this.tipoCorrenteView = coscisfi;
        this.firstTypedSpinner = orarioTextView;
        this.secondTypedSpinner = tipo_apparecchioSpinner;
        this.nineteenthLabel = num;
    }
}
