/*
 * Holds references to the views of four panel-style layouts, each with inputs, labels, a
 * button-like view and a spinner or switch slot. Every constructor copies its arguments into the
 * public final fields of the same names, with no checks. Fields that receive a TextView or one of
 * its subclasses in every constructor are declared TextView, and the others View. The same field
 * can therefore hold an EditText in one layout and a Switch in another, and callers must test the
 * class before relying on anything narrower.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.lannono.androidutils.ui.TypedSpinner;

/**
 * Local view contract for a switch and panel layout. Each constructor takes the views of one layout.
 */
public final class SwitchPanelViews {
    /**
     * Gets a ScrollView from the first three constructors and a Switch from the fourth, so scroll
     * calls need an instanceof check.
     */
    public final View panelScroll;
    public final View secondScroll;
    /**
     * TextView is the narrowest type common to the Button, EditText and Switch this field
     * receives. setText works in every case, but button-only behaviour needs a class check.
     */
    public final TextView panelButton;
    public final View tableView;
    public final View tableRowView;
    public final TextView firstInput;
    public final TextView secondInput;
    public final TextView thirdInput;
    public final View panelSpinner;
    public final View rowView;
    public final View rowTwoView;
    public final TextView panelLabel;
    public final TextView panelLabelTwo;
    /**
     * Receives a TextView from the first two constructors, a TypedSpinner from the third and a
     * Switch from the fourth. It is declared as View so all four can be stored.
     */
    public final View panelSwitch;

    /**
     * For a layout with EditText inputs, a Spinner in panelSpinner and a TableRow in rowView.
     * panelSwitch, tableView, tableRowView and rowTwoView here all hold TextViews.
     */
    public SwitchPanelViews(ScrollView panelScroll, Button panelButton, EditText firstInput, TableRow rowView, TextView panelLabel, EditText secondInput, Spinner panelSpinner, TextView panelLabelTwo, ScrollView secondScroll, EditText thirdInput, TextView panelSwitch, TextView tableView, TextView tableRowView, TextView rowTwoView) {
        this.panelScroll = panelScroll;
        this.panelButton = panelButton;
        this.firstInput = firstInput;
        this.rowView = rowView;
        this.panelLabel = panelLabel;
        this.secondInput = secondInput;
        this.panelSpinner = panelSpinner;
        this.panelLabelTwo = panelLabelTwo;
        this.secondScroll = secondScroll;
        this.thirdInput = thirdInput;
        this.panelSwitch = panelSwitch;
        this.tableView = tableView;
        this.tableRowView = tableRowView;
        this.rowTwoView = rowTwoView;
    }

    /**
     * For a table-based layout: TableLayouts fill tableView and tableRowView, and TableRows fill
     * rowView and rowTwoView. Row visibility can be toggled through those fields here, but not
     * with the first constructor.
     */
    public SwitchPanelViews(ScrollView panelScroll, Button panelButton, TableLayout tableView, EditText firstInput, Spinner panelSpinner, EditText secondInput, TableRow rowView, TableLayout tableRowView, ScrollView secondScroll, EditText thirdInput, TableRow rowTwoView, TextView panelLabel, TextView panelLabelTwo, TextView panelSwitch) {
        this.panelScroll = panelScroll;
        this.panelButton = panelButton;
        this.tableView = tableView;
        this.firstInput = firstInput;
        this.panelSpinner = panelSpinner;
        this.secondInput = secondInput;
        this.rowView = rowView;
        this.tableRowView = tableRowView;
        this.secondScroll = secondScroll;
        this.thirdInput = thirdInput;
        this.rowTwoView = rowTwoView;
        this.panelLabel = panelLabel;
        this.panelLabelTwo = panelLabelTwo;
        this.panelSwitch = panelSwitch;
    }

    /**
     * For a layout in which most slots, including secondScroll, panelButton and the row fields,
     * hold EditTexts, and tableView holds a FloatingActionButton. Text reading works across these
     * fields, but scrolling through secondScroll does not.
     */
    public SwitchPanelViews(CoordinatorLayout layout, EditText firstInput, EditText secondInput, EditText thirdInput, TextView panelLabel, EditText secondScroll, EditText panelButton, FloatingActionButton tableView, EditText tableRowView, EditText rowView, EditText rowTwoView, EditText panelLabelTwo, ScrollView panelScroll, Spinner panelSpinner, TypedSpinner panelSwitch) {
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.panelLabel = panelLabel;
        this.secondScroll = secondScroll;
        this.panelButton = panelButton;
        this.tableView = tableView;
        this.tableRowView = tableRowView;
        this.rowView = rowView;
        this.rowTwoView = rowTwoView;
        this.panelLabelTwo = panelLabelTwo;
        this.panelScroll = panelScroll;
        this.panelSpinner = panelSpinner;
        this.panelSwitch = panelSwitch;
    }

    /**
     * For a layout in which every field receives a Switch. Checked-state logic applies to all
     * fourteen fields only when this constructor built the instance.
     */
    public SwitchPanelViews(Button button, Switch panelScroll, Switch secondScroll, ImageView imageView, Button secondButton, Switch panelButton, Switch tableView, Switch tableRowView, Switch firstInput, Switch secondInput, Switch thirdInput, Switch panelSpinner, Switch rowView, Switch rowTwoView, Switch panelLabel, Switch panelLabelTwo, Switch panelSwitch) {
        this.panelScroll = panelScroll;
        this.secondScroll = secondScroll;
        this.panelButton = panelButton;
        this.tableView = tableView;
        this.tableRowView = tableRowView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.panelSpinner = panelSpinner;
        this.rowView = rowView;
        this.rowTwoView = rowTwoView;
        this.panelLabel = panelLabel;
        this.panelLabelTwo = panelLabelTwo;
        this.panelSwitch = panelSwitch;
    }
}
