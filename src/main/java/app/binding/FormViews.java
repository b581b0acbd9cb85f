/*
 * Holds references to the views of form-style layouts: a form scroll, a confirm button, several
 * spinners, inputs and labels, and a result scroll. Six constructors each take the views of one
 * layout and store every argument in the public final field of the same name, with no checks. The
 * concrete class behind a field changes between constructors, and the field names do not settle
 * it. fifthLabel, for example, receives a TextView from the first constructor and a TypedSpinner
 * from the second. Code that reads a field must know which constructor built the instance, or test
 * the object's class before casting.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.views.ConduttoriParalleloSpinner;
import it.lannono.androidutils.ui.TypedSpinner;

/**
 * Local view contract for a form layout. Each constructor takes the views of one layout.
 */
public final class FormViews {
    /**
     * formScroll and resultScroll get a ScrollView from all six constructors, so scroll handling
     * needs no type check.
     */
    public final ScrollView formScroll;
    /**
     * All six constructors pass a Button here, so click listeners can be attached through this
     * field without a cast.
     */
    public final Button confirmButton;
    /**
     * Receives a Spinner, a TypedSpinner, an ImageView, a ConduttoreSpinner, a
     * ConduttoriParalleloSpinner and another ImageView from constructors one to six in turn. Only
     * some of these hold a selection, so read it only after an instanceof check.
     */
    public final View secondSpinner;
    public final View thirdSpinner;
    public final View fourthSpinner;
    public final View fifthSpinner;
    public final TextView firstLabel;
    /**
     * Gets an EditText from every constructor except the fourth, which passes a Spinner. Reading
     * typed text must first confirm the object is an EditText.
     */
    public final View secondInput;
    public final TextView secondLabel;
    public final View thirdInput;
    public final TextView thirdLabel;
    public final View fourthInput;
    public final TextView fourthLabel;
    /**
     * Holds a TextView from every constructor except the second, which passes a TypedSpinner.
     */
    public final View fifthLabel;
    public final ScrollView resultScroll;
    /**
     * Receives a TextView, an EditText, an EditText, a TextView, a Spinner and an EditText from
     * constructors one to six. Despite its name, it may be an input or a spinner.
     */
    public final View tenthLabel;
    public final View sixthLabel;
    public final View seventhLabel;
    /**
     * Declared as Spinner and fed one by every constructor. The second passes a TypedSpinner, so
     * for that call to compile TypedSpinner must be a Spinner subclass.
     */
    public final Spinner firstSpinner;
    public final View eighthLabel;
    public final View ninthLabel;

    /**
     * For a layout whose spinner slots all hold Spinners and whose three input slots hold
     * EditTexts, so most fields match their names in this case.
     */
    public FormViews(ScrollView formScroll, Button confirmButton, Spinner firstSpinner, TextView firstLabel, TextView secondLabel, Spinner secondSpinner, TextView thirdLabel, EditText secondInput, TextView fourthLabel, EditText thirdInput, TextView fifthLabel, Spinner thirdSpinner, TextView sixthLabel, Spinner fourthSpinner, TextView seventhLabel, TextView eighthLabel, ScrollView resultScroll, Spinner fifthSpinner, TextView ninthLabel, EditText fourthInput, TextView tenthLabel) {
        this.formScroll = formScroll;
        this.confirmButton = confirmButton;
        this.firstSpinner = firstSpinner;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.secondSpinner = secondSpinner;
        this.thirdLabel = thirdLabel;
        this.secondInput = secondInput;
        this.fourthLabel = fourthLabel;
        this.thirdInput = thirdInput;
        this.fifthLabel = fifthLabel;
        this.thirdSpinner = thirdSpinner;
        this.sixthLabel = sixthLabel;
        this.fourthSpinner = fourthSpinner;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.resultScroll = resultScroll;
        this.fifthSpinner = fifthSpinner;
        this.ninthLabel = ninthLabel;
        this.fourthInput = fourthInput;
        this.tenthLabel = tenthLabel;
    }

    /**
     * For a layout in which TableRows fill thirdSpinner, fourthSpinner, fifthSpinner and
     * sixthLabel, and TypedSpinners fill secondSpinner, fifthLabel, seventhLabel, eighthLabel,
     * ninthLabel and firstSpinner. Code that shows or hides a row may reach it through a field
     * named as a spinner.
     */
    public FormViews(ScrollView formScroll, Button confirmButton, TypedSpinner secondSpinner, EditText secondInput, TableRow thirdSpinner, TextView firstLabel, EditText thirdInput, TableRow fourthSpinner, TextView secondLabel, EditText fourthInput, TableRow fifthSpinner, TextView thirdLabel, EditText tenthLabel, TypedSpinner fifthLabel, TableRow sixthLabel, TextView fourthLabel, ScrollView resultScroll, TypedSpinner seventhLabel, TypedSpinner eighthLabel, TypedSpinner ninthLabel, TypedSpinner firstSpinner) {
        this.formScroll = formScroll;
        this.confirmButton = confirmButton;
        this.secondSpinner = secondSpinner;
        this.secondInput = secondInput;
        this.thirdSpinner = thirdSpinner;
        this.firstLabel = firstLabel;
        this.thirdInput = thirdInput;
        this.fourthSpinner = fourthSpinner;
        this.secondLabel = secondLabel;
        this.fourthInput = fourthInput;
        this.fifthSpinner = fifthSpinner;
        this.thirdLabel = thirdLabel;
        this.tenthLabel = tenthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.fourthLabel = fourthLabel;
        this.resultScroll = resultScroll;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.firstSpinner = firstSpinner;
    }

    /**
     * For a layout whose secondSpinner to fifthSpinner slots hold ImageViews and whose tenthLabel
     * holds an EditText. Only firstSpinner is an actual Spinner here.
     */
    public FormViews(ScrollView formScroll, Button confirmButton, ImageView secondSpinner, ImageView thirdSpinner, ImageView fourthSpinner, ImageView fifthSpinner, TextView firstLabel, EditText secondInput, TextView secondLabel, EditText thirdInput, TextView thirdLabel, EditText fourthInput, TextView fourthLabel, TextView fifthLabel, ScrollView resultScroll, EditText tenthLabel, TextView sixthLabel, TextView seventhLabel, Spinner firstSpinner, TextView eighthLabel, TextView ninthLabel) {
        this.formScroll = formScroll;
        this.confirmButton = confirmButton;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.fourthSpinner = fourthSpinner;
        this.fifthSpinner = fifthSpinner;
        this.firstLabel = firstLabel;
        this.secondInput = secondInput;
        this.secondLabel = secondLabel;
        this.thirdInput = thirdInput;
        this.thirdLabel = thirdLabel;
        this.fourthInput = fourthInput;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.resultScroll = resultScroll;
        this.tenthLabel = tenthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.firstSpinner = firstSpinner;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
    }

    /**
     * For a layout with a ConduttoreSpinner in secondSpinner, a ConduttoriParalleloSpinner in
     * thirdSpinner and a SwitchCompat in fourthSpinner. Plain Spinners fill secondInput,
     * thirdInput and fourthInput, so none of the input fields holds an EditText here.
     */
    public FormViews(ScrollView formScroll, Button confirmButton, ConduttoreSpinner secondSpinner, TextView firstLabel, ConduttoriParalleloSpinner thirdSpinner, TextView secondLabel, Spinner firstSpinner, TextView thirdLabel, SwitchCompat fourthSpinner, TextView fourthLabel, TextView fifthLabel, ScrollView resultScroll, Spinner fifthSpinner, TextView sixthLabel, Spinner secondInput, TextView seventhLabel, Spinner thirdInput, TextView eighthLabel, TextView ninthLabel, Spinner fourthInput, TextView tenthLabel) {
        this.formScroll = formScroll;
        this.confirmButton = confirmButton;
        this.secondSpinner = secondSpinner;
        this.firstLabel = firstLabel;
        this.thirdSpinner = thirdSpinner;
        this.secondLabel = secondLabel;
        this.firstSpinner = firstSpinner;
        this.thirdLabel = thirdLabel;
        this.fourthSpinner = fourthSpinner;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.resultScroll = resultScroll;
        this.fifthSpinner = fifthSpinner;
        this.sixthLabel = sixthLabel;
        this.secondInput = secondInput;
        this.seventhLabel = seventhLabel;
        this.thirdInput = thirdInput;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.fourthInput = fourthInput;
        this.tenthLabel = tenthLabel;
    }

    /**
     * For a layout with a ConduttoriParalleloSpinner in secondSpinner, an ImageButton in
     * fourthSpinner and a Spinner in tenthLabel. secondInput is the only EditText.
     */
    public FormViews(ScrollView formScroll, Button confirmButton, Spinner firstSpinner, TextView firstLabel, ConduttoriParalleloSpinner secondSpinner, TextView secondLabel, Spinner thirdSpinner, TextView thirdLabel, ImageButton fourthSpinner, EditText secondInput, TextView fourthLabel, TextView fifthLabel, ScrollView resultScroll, Spinner fifthSpinner, TextView sixthLabel, Spinner thirdInput, TextView seventhLabel, Spinner fourthInput, TextView eighthLabel, Spinner tenthLabel, TextView ninthLabel) {
        this.formScroll = formScroll;
        this.confirmButton = confirmButton;
        this.firstSpinner = firstSpinner;
        this.firstLabel = firstLabel;
        this.secondSpinner = secondSpinner;
        this.secondLabel = secondLabel;
        this.thirdSpinner = thirdSpinner;
        this.thirdLabel = thirdLabel;
        this.fourthSpinner = fourthSpinner;
        this.secondInput = secondInput;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.resultScroll = resultScroll;
        this.fifthSpinner = fifthSpinner;
        this.sixthLabel = sixthLabel;
        this.thirdInput = thirdInput;
        this.seventhLabel = seventhLabel;
        this.fourthInput = fourthInput;
        this.eighthLabel = eighthLabel;
        this.tenthLabel = tenthLabel;
        this.ninthLabel = ninthLabel;
    }

    /**
     * Differs from the other overloads in its second parameter, which is an EditText rather than a
     * Button. Both confirmButton and thirdSpinner receive Buttons, so swapping those two arguments
     * compiles and silently exchanges their handlers.
     */
    public FormViews(ScrollView formScroll, EditText secondInput, TextView firstLabel, Button confirmButton, Button thirdSpinner, ImageButton fourthSpinner, Spinner firstSpinner, TextView secondLabel, EditText thirdInput, TableRow fifthSpinner, TextView thirdLabel, TextView fourthLabel, ImageView secondSpinner, ScrollView resultScroll, EditText fourthInput, TextView fifthLabel, EditText tenthLabel, TextView sixthLabel, TextView seventhLabel, TextView eighthLabel, TextView ninthLabel) {
        this.formScroll = formScroll;
        this.secondInput = secondInput;
        this.firstLabel = firstLabel;
        this.confirmButton = confirmButton;
        this.thirdSpinner = thirdSpinner;
        this.fourthSpinner = fourthSpinner;
        this.firstSpinner = firstSpinner;
        this.secondLabel = secondLabel;
        this.thirdInput = thirdInput;
        this.fifthSpinner = fifthSpinner;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.secondSpinner = secondSpinner;
        this.resultScroll = resultScroll;
        this.fourthInput = fourthInput;
        this.fifthLabel = fifthLabel;
        this.tenthLabel = tenthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
    }
}
