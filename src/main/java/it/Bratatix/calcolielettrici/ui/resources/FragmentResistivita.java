/*
 * Lets the user enter a temperature and a unit, converts it to Celsius, and shows each conductor
 * material's values at that temperature, both in a list and in a PDF. getTemperature reads the
 * bound input views and returns null after reporting an error. updateTable and createPdfDocument
 * both depend on it, and isPdfAvailable returns updateTable's result, so checking whether export
 * is possible also rebuilds the list. The binding is set in onCreateView and cleared in
 * onDestroyView, so these methods need the view to exist. Default values are created in onAttach
 * and applied in onViewCreated, before onStart first fills the table.
 */
package it.Bratatix.calcolielettrici.ui.resources;

import units.TemperaturaUnit;

import defaults.DefaultValues;

import columns.ColumnWidths;

import model.ConductorMaterial;

import binding.FormulaTemperaturaCavoBinding;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import adapters.ResistivitaAdapter;
import adapters.ResistivitaClickListener;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.view.TemperaturaSpinner;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import guide.GuideContent;

import formatters.SpinnerAdapterFactory;

import S0.d_2;

import u1.ImageDrawer;
import table.TableBuilder;
import pdfelements.TextCell;

import pdfstyle.ColorBackground;
import v1.ElementStyle;
import pdfstyle.Padding;

import pdf.PdfBuilder;

/**
 * Fragment che mostra la resistività dei conduttori alla temperatura impostata.
 */

public final class FragmentResistivita extends GeneralFragmentCalcolo {

    public static final int DEFAULT_INDEX = 0;

    public FormulaTemperaturaCavoBinding binding;
    /**
     * Created in onAttach with the attaching context; onViewCreated needs it to be set and
     * otherwise goes through throwUninitialized.
     */
    public DefaultValues defaultValues;

    @Override
    public final void onAttach(Context context) {
        d_2.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Created here, before any view exists, so it is ready when onViewCreated applies the
        // default temperature.
        this.defaultValues = new DefaultValues(context, 8);
    }

    @Override
    public final boolean isPdfAvailable() {
        // Rebuilds the list as a side effect; returns false when the temperature cannot be read,
        // so export is refused until the input is usable.
        return this.updateTable();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.reloadActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        d_2.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131558607, container, false);
        // missingId is set to each view's ID just before that view is looked up, so if a lookup
        // returns null the exception names the first view that could not be found.
        int missingId = 2131361893;
        Button button = (Button) ViewBindings.findChildViewById(view, 2131361893);
        if (button != null) {
            missingId = 2131363011;
            ListView listView = (ListView) ViewBindings.findChildViewById(view, 2131363011);
            if (listView != null) {
                missingId = 2131363685;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, 2131363685);
                if (editText != null) {
                    missingId = 2131363687;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363687);
                    if (textView != null) {
                        missingId = 2131363925;
                        TemperaturaSpinner spinner = (TemperaturaSpinner) ViewBindings.findChildViewById(view,
                                2131363925);
                        if (spinner != null) {
                            // The inflated root is cast to LinearLayout, so the layout's root
                            // element must be a LinearLayout or this throws ClassCastException.
                            LinearLayout root = (LinearLayout) view;
                            this.binding = new FormulaTemperaturaCavoBinding(root, button, listView, editText,
                                    textView, spinner);
                            d_2.P(root, "binding.root");
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five required views is absent from the inflated layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        d_2.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        EditText temperaturaEdittext = (EditText) this.binding.temperaturaEdittext;
        d_2.P(temperaturaEdittext, "binding.temperaturaEdittext");
        d_2.W(temperaturaEdittext);

        ListView listView = (ListView) this.binding.listView;
        listView.setDivider(null);
        listView.setDividerHeight(0);
        // The list only displays values, so dividers and tap highlighting are turned off.
        listView.setSelector(android.R.color.transparent);

        Button bottoneInvio = (Button) this.binding.bottoneInvio;
        bottoneInvio.setOnClickListener(new ResistivitaClickListener(this, 0));

        DefaultValues instance = this.defaultValues;
        if (instance != null) {
            TemperaturaSpinner umisuraTemperaturaSpinner =
                    (TemperaturaSpinner) this.binding.umisuraTemperaturaSpinner;
            d_2.P(umisuraTemperaturaSpinner, "binding.umisuraTemperaturaSpinner");
            EditText temperaturaEdittext2 = (EditText) this.binding.temperaturaEdittext;
            d_2.P(temperaturaEdittext2, "binding.temperaturaEdittext");
            // Fills the field and unit spinner with a default of 20.0 before onStart runs, so the
            // first updateTable call reads this value. 20.0 is also the reference temperature in
            // the conductivity formula, where the correction factor equals 1.
            instance.setDefaultTemperature(umisuraTemperaturaSpinner, temperaturaEdittext2, 20.0);
        } else {
            d_2.throwUninitialized("defaultValues");
            throw null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs after onViewCreated has filled the inputs, so the table appears without a button
        // press.
        this.updateTable();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references; getTemperature, updateTable and createPdfDocument read
        // binding, so they must not run between here and the next onCreateView.
        this.binding = null;
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent pagina = new GuideContent();
        pagina.descrizione = new DescrizioneGuida(new int[]{2131952949});

        pagina.parametri = d_2.listOf(new ParametroGuida[]{
                new ParametroGuida(2131953899, new int[]{2131952908}),
                new ParametroGuida(2131952285, new int[]{2131952630}),
                new ParametroGuida(2131952192, new int[]{2131952623})
        });

        return pagina;
    }

    @Override
    public final PdfDocument createPdfDocument() {
        // A null temperature means the input was rejected and an error was already shown, so no
        // document is produced.
        Double temperature = this.getTemperature();
        if (temperature != null) {
            double t = temperature;

            Context context = requireContext();
            d_2.P(context, "requireContext()");
            PdfBuilder pdf = new PdfBuilder(context);
            PdfBuilder.addTitleFromResource(pdf, this.getElemento().titolo);

            ColumnWidths colonne = new ColumnWidths(new int[]{50, 30, 20});
            TableBuilder tabellaTemperatura = new TableBuilder(colonne);

            TextView etichettaTemperatura = (TextView) this.binding.etichettaTemperatura;
            EditText temperatureEdittext = (EditText) this.binding.temperaturaEdittext;
            TemperaturaSpinner temperatureSpinner = (TemperaturaSpinner) this.binding.umisuraTemperaturaSpinner;
            // Copies the current label, entered value and unit from the live views into the PDF,
            // so the export shows the input its values were computed from.
            tabellaTemperatura.addInputRow(
                    etichettaTemperatura, temperatureEdittext,
                    temperatureSpinner
            );
            pdf.addElement(tabellaTemperatura, 30);

            Context context2 = requireContext();
            d_2.P(context2, "requireContext()");
            SpinnerAdapterFactory adapter = new SpinnerAdapterFactory(context2, 3);


            int[] colonneConduttori = new int[]{16, 28, 28, 28};
            ColumnWidths columnWidthConduttori = new ColumnWidths(colonneConduttori);
            ImageDrawer tabellaConduttore = new ImageDrawer(columnWidthConduttori);
            tabellaConduttore.background = new ColorBackground(ColorBackground.HEADER_COLOR);
            tabellaConduttore.style = new ElementStyle(
                    0, false, false, false, true, 15
            );
            tabellaConduttore.layoutMode = 2;
            // The blank header cell sits above the material-name column; the other three headings
            // come from the adapter.
            TextCell intestazioni = new TextCell((CharSequence) null); // La prima colonna non ha intestazione
            tabellaConduttore.addCell(intestazioni);
            TextCell titolo2 = createTitleCell(adapter.getResistivitaHeader());
            tabellaConduttore.addCell(titolo2);
            TextCell titolo3 = createTitleCell(adapter.getConduttivitaHeader());
            tabellaConduttore.addCell(titolo3);
            TextCell titolo4 = createTitleCell(adapter.getCoeffTemperaturaHeader());
            tabellaConduttore.addCell(titolo4);
            pdf.addElement(tabellaConduttore, 30);

            // One row element per material, in enum declaration order; rows are added with 0
            // instead of the 30 used for the two tables above them.
            for (ConductorMaterial c : ConductorMaterial.values()) {
                ImageDrawer riga = new ImageDrawer(columnWidthConduttori);
                riga.style = new ElementStyle(
                        0, false, false, false, true, 15
                );
                riga.layoutMode = 2;

                String nomeMateriale = this.getString(c.nome);
                TextCell cellaNomeMateriale = new TextCell(nomeMateriale);
                cellaNomeMateriale.padding = new Padding(6, 6, 6, 6);
                cellaNomeMateriale.setStyle(4);
                riga.addCell(cellaNomeMateriale);


                // formatResistivita receives the Celsius temperature t, the same value used for
                // conductivity below.
                String resistivitaTemperaturaFormattata =
                        SpinnerAdapterFactory.formatResistivita(c, t);

                TextCell cellaRestivita = createCell(resistivitaTemperaturaFormattata);
                riga.addCell(cellaRestivita);

                // Inverso della resistività corretta per la temperatura
                String conduttivitaFormattata = d_2.formatNumber(
                        5, 0, 1.0 / (
                                ((t - 20.0) * c.coeffTemperatura + 1.0) *
                                        c.resistivita20GradiCelsiusOhmMetroMmq)
                );
                // The value above is 1 / (rho20 × (1 + alpha × (t − 20))); for example t = 70,
                // alpha = 0.004 and rho20 = 0.0175 give 1.2 × 0.0175 = 0.021 and about 47.6. At t
                // = 20 it reduces to 1 / rho20, and a factor of exactly 0 yields Infinity in
                // double arithmetic instead of throwing.
                TextCell cellaConduttivita = createCell(conduttivitaFormattata);
                riga.addCell(cellaConduttivita);

                // The coefficient is printed unchanged, with the same formatting arguments as the
                // conductivity.
                String coeffTemperaturaText = d_2.formatNumber(
                        5, 0, c.coeffTemperatura);
                TextCell cellaCoeffTemperatura = createCell(coeffTemperaturaText);
                riga.addCell(cellaCoeffTemperatura);

                pdf.addElement(riga, 0);
            }
            PdfBuilder.completePage(pdf);
            return pdf.build();
        } else {
            return null;
        }
    }

    /**
     * Restituisce la temperatura impostata dall'utente, convertita in gradi Celsius.
     *
     * @return la temperatura in gradi Celsius; null se il parametro manca o non è valido.
     */
    public final Double getTemperature() {
        // Starts as null so that, when a caught exception skips the assignment, null is what the
        // caller gets.
        Double temp = null;

        try {
            if (false) {
                throw (NessunParametroException) null;
            }
            if (false) {
                throw (ParametroNonValidoException) null;
            }

            EditText temperatureEdittext = (EditText) binding.temperaturaEdittext;
            d_2.P(temperatureEdittext, "binding.temperaturaEdittext");
            double temperaturaUtente = d_2.B0(temperatureEdittext);
            TemperaturaUnit unitaMisuraTemperatura =
                    ((TemperaturaSpinner) binding.umisuraTemperaturaSpinner).getSelectedItem();

            if (unitaMisuraTemperatura != null) {
                // Converting here means every caller works in Celsius, the scale of the 20.0
                // reference.
                temp = unitaMisuraTemperatura.toCelsius(temperaturaUtente);
            } else {

                // With no unit selected the result is 0.0, not null, so callers treat it as a
                // valid reading of 0 °C.
                temp = 0.00;
            }

        } catch (NessunParametroException e) {
            // Each handler reports the problem to the user and leaves temp null, which callers
            // read as unusable input.
            this.showMissingParameterError();
        } catch (ParametroNonValidoException e) {
            this.showInvalidParameterError(e);
        }

        return temp;
    }

    /**
     * Aggiorna la tabella delle resistività in base alla temperatura inserita.
     *
     * @return true se la temperatura è valida e la tabella è stata aggiornata.
     */
    public final boolean updateTable() {
        boolean tabellaAggiornata = false;
        d_2.y0(this);

        Double temperatura = this.getTemperature();
        if (temperatura != null) {
            ListView listView = (ListView) this.binding.listView;
            Context context = this.requireContext();
            d_2.P(context, "requireContext()");
            double temperatura1 = temperatura;
            // A new adapter is built on each update rather than changing the old one, so the list
            // always reflects the latest temperature.
            listView.setAdapter(new ResistivitaAdapter(context, temperatura1));
            tabellaAggiornata = true;
        }

        return tabellaAggiornata;
    }

    /**
     * Centered data cell with padding 6 on every side; it differs from createTitleCell only in not
     * calling setStyle.
     */
    public static final TextCell createCell(String contenuto) {
        TextCell prima = new TextCell(contenuto);
        prima.setAlignment(Layout.Alignment.ALIGN_CENTER);
        prima.padding = new Padding(6, 6, 6, 6);
        return prima;
    }

    /**
     * Same as createCell plus setStyle(4), the same style applied to the material-name cells.
     */
    public static final TextCell createTitleCell(String contenuto) {
        TextCell prima = new TextCell(contenuto);
        prima.setStyle(4);
        prima.setAlignment(Layout.Alignment.ALIGN_CENTER);
        prima.padding = new Padding(6, 6, 6, 6);
        return prima;
    }
}
