/*
 * Shows the nominal area, conductor area, equivalent round diameter and weight of a cable chosen
 * from the CEC cable tables, each on two lines in two unit systems, and exports the selections and
 * results as a PDF. The constructor copies each table's CableSize array out of
 * CableData.CEC_CABLES, and onViewCreated fills the type spinner from that same array in the same
 * order, so a type-spinner position is also an index into cableSizesByType. updateResults reads
 * both spinner positions, picks one CableSize and writes four result views, which createPdf then
 * pairs with their labels. The binding field exists only between onCreateView and onDestroyView,
 * and the methods that read it expect a live view.
 */
package it.Bratatix.calcolielettrici.ui.resources;

import B1.AreaConverterHolder;
import B1.LengthConverterHolder;

import export.PdfExporter;

import defaults.DefaultValues;

import columns.ColumnWidths;

import S0.d_2;

import calc.CableData;
import W0.CableSize;

import databinding.FormulaImpiantoDiTerraBinding;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import f1.CecCompanion;
import f1.CecItemSelectedListener;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import tasks.DelayedAction;

import guide.GuideContent;

import java.util.ArrayList;
import java.util.Arrays;

import table.TableBuilder;

import pdf.PdfBuilder;

public final class FragmentDimensionePesoCaviCEC extends GeneralFragmentCalcolo {

    public static final CecCompanion Companion = new CecCompanion();
    /**
     * Holds the views found in onCreateView; it is null before that call and again after
     * onDestroyView.
     */
    public FormulaImpiantoDiTerraBinding binding;
    /**
     * One CableSize array per CEC table, in CableData.CEC_CABLES order: the outer index is the
     * type-spinner position and the inner index is the size-spinner position.
     */
    public final ArrayList<CableSize[]> cableSizesByType;

    public FragmentDimensionePesoCaviCEC() {
        DefaultValues[] itemsStatici = CableData.CEC_CABLES;
        cableSizesByType = new ArrayList<>(itemsStatici.length);

        // The cast assumes every CEC_CABLES entry carries a CableSize[] in data; an entry of any
        // other type throws ClassCastException as soon as the fragment is constructed.
        for (DefaultValues item : itemsStatici) {
            cableSizesByType.add((CableSize[]) item.data);
        }
    }

    /**
     * Recomputes all four result texts from the current spinner selections. It is static and takes
     * the fragment as an argument, and it must run while the view exists because it both reads the
     * spinners and writes the result views through the binding.
     */
    public static final void updateResults(FragmentDimensionePesoCaviCEC fragment) {
        FormulaImpiantoDiTerraBinding binding = fragment.binding;
        d_2.checkNotNull(binding);

        // getSelectedItemPosition returns -1 when nothing is selected, which makes this get, or
        // the array index on the next line, throw; the size spinner must also list no more entries
        // than the selected table's array.
        CableSize[] cavi = fragment.cableSizesByType.get(((Spinner) binding.tipoCavoSpinner).getSelectedItemPosition());
        CableSize cavo = cavi[((Spinner) binding.sezioneSpinner).getSelectedItemPosition()];

        // 645.16 mm² = 1 in²
        Object[] argsMm2Cec = {d_2.formatNumber(2, 0, cavo.nominalArea()), fragment.getString(2131954343)};
        // The first line is the nominal area with its unit label, the second the same value
        // divided by 645.16 with another label; a nominal area of 645.16, for example, gives 1 on
        // the second line.
        String conduttura = String.format("%s %s", Arrays.copyOf(argsMm2Cec, 2));
        AreaConverterHolder.getInstance();
        Object[] argsMm2NonCec = {d_2.formatNumber(2, 0, cavo.nominalArea() / 645.16), fragment.getString(2131954288)};
        String conduttura2 = String.format("%s %s", Arrays.copyOf(argsMm2NonCec, 2));

        Object[] argsSuperfici = {conduttura, conduttura2};
        String superfici = String.format("%s\n%s", Arrays.copyOf(argsSuperfici, 2));
        binding.sezioneNominaleTextView.setText(superfici);

        // The conductor area is handled separately from the nominal area and follows the same
        // two-line pattern, with formatNumber given 3 and 4 here instead of 2.
        double area = cavo.area;
        Object[] argsiFaceArea = {d_2.formatNumber(3, 0, area), fragment.getString(2131954343)};
        String ifaceArea = String.format("%s %s", Arrays.copyOf(argsiFaceArea, 2));
        AreaConverterHolder.getInstance();
        Object[] argsAreaNonCec = {d_2.formatNumber(4, 0, area / 645.16), fragment.getString(2131954288)};
        String areaNonCec = String.format("%s %s", Arrays.copyOf(argsAreaNonCec, 2));
        Object[] argsiFace = {ifaceArea, areaNonCec};
        String ifacce = String.format("%s\n%s", Arrays.copyOf(argsiFace, 2));
        binding.areaTextView.setText(ifacce);

        // Diameter of a circle with the same area as the conductor
        double diametroEquivalente = Math.sqrt(area / Math.PI) * 2;
        // Solving area = π·(d/2)² for d: an area of 10 gives sqrt(10 / π) ≈ 1.784, doubled to
        // about 3.568.
        Object[] argsDiametro = {d_2.formatNumber(2, 0, diametroEquivalente), fragment.getString(2131954339)};
        String diametro = String.format("%s %s", Arrays.copyOf(argsDiametro, 2));
        // The second line passes the same diameter through LengthConverterHolder's
        // convertFromMillimeters, so the first line's value is taken to be in millimetres.
        Object[] argsPortata = {d_2.formatNumber(2, 0, LengthConverterHolder.getInstance().convertFromMillimeters(diametroEquivalente)),
                fragment.getString(2131954290)};
        String conversione = String.format("%s %s", Arrays.copyOf(argsPortata, 2));
        Object[] argsDiametroReale = {diametro, conversione};
        String diametroReale = String.format("%s\n%s", Arrays.copyOf(argsDiametroReale, 2));
        binding.diametroTextView.setText(diametroReale);

        // 1000 ft = 304.8 m, 1 lb = 0.45359237 kg
        double pesoCavo = cavo.weight;
        // Both factors of 1000 cancel, leaving pesoCavo × 0.3048 ÷ 0.45359237 ≈ pesoCavo × 0.672;
        // a stored weight of 1.0 becomes about 0.672 before normalizeValue and formatting are
        // applied.
        Object[] argsPeso_lb_100ft = {d_2.formatNumber(2, 0, d_2.normalizeValue(pesoCavo * 1000 * 0.3048 / 0.45359237 / 1000)),
                fragment.getString(2131954316)};
        String peso_lb = String.format("%s %s", Arrays.copyOf(argsPeso_lb_100ft, 2));
        Object[] argsPeso = {d_2.formatNumber(2, 0, pesoCavo), fragment.getString(2131954303)};
        String peso = String.format("%s %s", Arrays.copyOf(argsPeso, 2));
        Object[] argsPesi = {peso, peso_lb};
        // The stored weight goes on the first line and the converted one on the second, the
        // reverse of the order in which the two strings are built above.
        String pesi = String.format("%s\n%s", Arrays.copyOf(argsPesi, 2));
        ((TextView) binding.pesoTextView).setText(pesi);
    }

    /**
     * Builds the PDF in a fixed order: element title, a CEC subtitle, a two-column table of the
     * two selections, then a two-column table of the four results in the order nominal area, area,
     * diameter, weight. Every label and value comes from the binding, so this must run while the
     * view exists.
     */
    @Override
    public final PdfDocument createPdf() {
        Context context = requireContext();
        d_2.checkNotNullExpressionValue(context, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(context);
        PdfBuilder.addHeader(pdfBuilder, this.getElemento().titolo);

        pdfBuilder.addSubtitle("CEC", 10);
        TableBuilder selezioniTable = new TableBuilder(new ColumnWidths(new int[]{50, 50}));

        FormulaImpiantoDiTerraBinding binding = this.binding;
        d_2.checkNotNull(binding);
        TextView materialeText = (TextView) binding.tipoCavoLabelTextView;
        FormulaImpiantoDiTerraBinding binding1 = this.binding;
        d_2.checkNotNull(binding1);
        // Each selection row pairs a label view with its spinner, first the cable type and then
        // the size.
        selezioniTable.addRow(materialeText, (Spinner) binding1.tipoCavoSpinner);

        FormulaImpiantoDiTerraBinding binding2 = this.binding;
        d_2.checkNotNull(binding2);
        TextView sezioneText = (TextView) binding2.sezioneLabelTextView;
        FormulaImpiantoDiTerraBinding binding3 = this.binding;
        d_2.checkNotNull(binding3);
        selezioniTable.addRow(sezioneText, (Spinner) binding3.sezioneSpinner);

        pdfBuilder.addTable(selezioniTable, 30);

        TableBuilder risultatiTable = new TableBuilder(new ColumnWidths(new int[]{50, 50}));
        FormulaImpiantoDiTerraBinding binding4 = this.binding;
        d_2.checkNotNull(binding4);
        TextView superficiText = (TextView) binding4.sezioneNominaleLabelTextView;
        FormulaImpiantoDiTerraBinding binding5 = this.binding;
        d_2.checkNotNull(binding5);
        risultatiTable.addRow(superficiText, binding5.sezioneNominaleTextView);

        FormulaImpiantoDiTerraBinding binding7 = this.binding;
        d_2.checkNotNull(binding7);
        // Despite the local name, this row pairs the area label with the area value; the next two
        // rows likewise pair the diameter label with the diameter value and the weight label with
        // the weight value.
        TextView diametroTextViewPdf = (TextView) binding7.areaLabelTextView;
        FormulaImpiantoDiTerraBinding binding8 = this.binding;
        d_2.checkNotNull(binding8);
        risultatiTable.addRow(diametroTextViewPdf, binding8.areaTextView);

        FormulaImpiantoDiTerraBinding binding10 = this.binding;
        d_2.checkNotNull(binding10);
        TextView pesoTextViewPdf = (TextView) binding10.diametroLabelTextView;
        FormulaImpiantoDiTerraBinding binding11 = this.binding;
        d_2.checkNotNull(binding11);
        risultatiTable.addRow(pesoTextViewPdf, binding11.diametroTextView);

        FormulaImpiantoDiTerraBinding binding12 = this.binding;
        d_2.checkNotNull(binding12);
        TextView correnteTextViewPdf = (TextView) binding12.pesoLabelTextView;
        FormulaImpiantoDiTerraBinding binding13 = this.binding;
        d_2.checkNotNull(binding13);
        risultatiTable.addRow(correnteTextViewPdf, (TextView) binding13.pesoTextView);
        // The results table goes in through PdfExporter.addTableAndBuild, and the document it
        // returns is what this method hands back.
        return PdfExporter.addTableAndBuild(pdfBuilder, risultatiTable, 35, pdfBuilder);
    }

    @Override
    public final boolean hasPdfExport() {
        return true;
    }

    /**
     * Builds the help content from one description resource and six parameter entries, each
     * pairing a title resource with an array of text resources.
     */
    @Override
    public final GuideContent getGuida() {
        GuideContent guida = new GuideContent();
        guida.descrizione = new DescrizioneGuida(new int[]{2131952589});
        guida.parametri = d_2.toList(new ParametroGuida[]{new ParametroGuida(2131954166, new int[]{2131952595}),
                new ParametroGuida(2131953970, new int[]{2131952930}),
                new ParametroGuida(2131951948, new int[]{2131952555}),
                new ParametroGuida(2131951950, new int[]{2131952554}),
                new ParametroGuida(2131952394, new int[]{2131952675}),
                new ParametroGuida(2131953738, new int[]{2131952844})});
        return guida;
    }

    /**
     * Inflates the layout and looks up thirteen required children in a fixed order before building
     * the binding. id always holds the id of the lookup in progress, so when any lookup returns
     * null the nested ifs fall through and the exception below names that exact resource.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        d_2.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131558524, container, false);
        int id = 2131361956;
        TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, 2131361956);
        if (firstTextView != null) {
            id = 2131361957;
            TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, 2131361957);
            if (secondTextView != null) {
                id = 2131362259;
                TextView thirdTextView = (TextView) ViewBindings.findChildViewById(view, 2131362259);
                if (thirdTextView != null) {
                    id = 2131362327;
                    TextView fourthTextView = (TextView) ViewBindings.findChildViewById(view, 2131362327);
                    if (fourthTextView != null) {
                        id = 2131362328;
                        TextView fifthTextView = (TextView) ViewBindings.findChildViewById(view, 2131362328);
                        if (fifthTextView != null) {
                            id = 2131362333;
                            TextView sixthTextView = (TextView) ViewBindings.findChildViewById(view, 2131362333);
                            if (sixthTextView != null) {
                                id = 2131362342;
                                TextView seventhTextView = (TextView) ViewBindings.findChildViewById(view, 2131362342);
                                if (seventhTextView != null) {
                                    id = 2131363254;
                                    TextView eighthTextView = (TextView) ViewBindings.findChildViewById(view, 2131363254);
                                    if (eighthTextView != null) {
                                        id = 2131363446;
                                        TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(view,
                                                2131363446);
                                        if (tableLayout != null) {
                                            id = 2131363559;
                                            Spinner sezioneSpinner = (Spinner) ViewBindings.findChildViewById(view,
                                                    2131363559);
                                            if (sezioneSpinner != null) {
                                                id = 2131363560;
                                                TextView sezioneTextView = (TextView) ViewBindings.findChildViewById(view,
                                                        2131363560);
                                                if (sezioneTextView != null) {
                                                    id = 2131363771;
                                                    Spinner tipoCavoSpinner = (Spinner) ViewBindings.findChildViewById(view,
                                                            2131363771);
                                                    if (tipoCavoSpinner != null) {
                                                        id = 2131363772;
                                                        TextView tipoCavoTextView = (TextView) ViewBindings.findChildViewById(view,
                                                                2131363772);
                                                        if (tipoCavoTextView != null) {
                                                            // The layout root must be a ScrollView or this cast
                                                            // throws, and the arguments must follow the binding
                                                            // constructor's parameter order.
                                                            ScrollView rootView = (ScrollView) view;
                                                            binding = new FormulaImpiantoDiTerraBinding(rootView, firstTextView,
                                                                    secondTextView, thirdTextView, fourthTextView, fifthTextView,
                                                                    sixthTextView, seventhTextView, eighthTextView, tableLayout,
                                                                    sezioneSpinner, sezioneTextView, tipoCavoSpinner,
                                                                    tipoCavoTextView);
                                                            d_2.checkNotNullExpressionValue(rootView, "binding.root");
                                                            return rootView;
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
        // Reached only when a lookup returned null; getResourceName turns the last id tried into a
        // readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Dropping the binding after the view is gone stops the fragment from holding destroyed views;
     * any later call that reads the binding then finds null.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume through the inherited refreshView.
        refreshView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        d_2.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);

        // getView() is null when state is saved after the view was destroyed, for example while
        // the fragment sits on the back stack, and the guard keeps the binding from being read
        // then. Only the size-spinner position is stored, under the key
        // WIRE_SIZE_SPINNER_POSITION.
        if (getView() != null) {
            FormulaImpiantoDiTerraBinding binding = this.binding;
            d_2.checkNotNull(binding);
            outState.putInt(
                    "WIRE_SIZE_SPINNER_POSITION",
                    ((Spinner) binding.sezioneSpinner).getSelectedItemPosition()
            );
        }
    }

    /**
     * Fills the type spinner and attaches a listener to each spinner; the binding is already set
     * here because onCreateView runs before this method.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        d_2.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        FormulaImpiantoDiTerraBinding binding = this.binding;
        d_2.checkNotNull(binding);

        Spinner spinnerMateriale = (Spinner) binding.tipoCavoSpinner;
        d_2.checkNotNullExpressionValue(spinnerMateriale, "binding.tipoCavoSpinner");

        // Names come from CEC_CABLES in the same order the constructor used, which keeps spinner
        // positions and cableSizesByType indices aligned.
        DefaultValues[] tabelle = CableData.CEC_CABLES;
        ArrayList<String> itemsSpinner = new ArrayList<>(tabelle.length);
        for (DefaultValues tabella : tabelle)
            itemsSpinner.add((String) tabella.name);

        d_2.setSpinnerItems(spinnerMateriale, itemsSpinner);

        FormulaImpiantoDiTerraBinding binding1 = this.binding;
        d_2.checkNotNull(binding1);
        Spinner spinnerMateriale_1 = (Spinner) binding1.tipoCavoSpinner;
        d_2.checkNotNullExpressionValue(spinnerMateriale_1, "binding.tipoCavoSpinner");
        // Each spinner gets its own listener instance; the second argument, 0 for the type spinner
        // and 1 for the size spinner, is what tells the two apart.
        d_2.setOnItemSelectedListener(spinnerMateriale_1, new CecItemSelectedListener(this, 0));

        FormulaImpiantoDiTerraBinding binding2 = this.binding;
        d_2.checkNotNull(binding2);
        Spinner spinnerSezione = (Spinner) binding2.sezioneSpinner;
        d_2.checkNotNullExpressionValue(spinnerSezione, "binding.sezioneSpinner");
        d_2.setOnItemSelectedListener(spinnerSezione, new CecItemSelectedListener(this, 1));

        // On recreation the saved bundle goes to a DelayedAction posted on the main thread, which
        // runs at least 500 ms later, after this method and the spinner setup above have returned.
        if (savedInstanceState != null) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    new DelayedAction(25, this, savedInstanceState),
                    500L
            );
        }
    }
}
