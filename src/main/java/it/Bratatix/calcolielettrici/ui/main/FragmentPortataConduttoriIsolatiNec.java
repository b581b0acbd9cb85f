/*
 * Computes a current value from the conductor and installation settings chosen on one calculator
 * screen, shows the value, and exports the inputs and the value to a PDF. onCreateView inflates
 * the layout and builds the view binding by hand. onViewCreated fills the spinners, sets the
 * default ambient-temperature choice and wires the listeners. calculateAndShow copies every
 * control into the shared CableTemperatureParams model, calls calculateCurrent and shows the value
 * through ResultAnimator. The binding exists only between onCreateView and onDestroyView, so every
 * method that reads it must run in that window, and calculateAndShow also needs resultAnimation,
 * which onViewCreated sets.
 */
package it.Bratatix.calcolielettrici.ui.main;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import animation.ResultAnimator;

import elettrotecnica.CableTemperatureParams;

import columns.ColumnWidths;

import databinding.FragmentDimensioneVideoBinding;

import formatters.SpinnerAdapterFactory;

import guide.GuideContent;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.view.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.view.ConduttoriParalleloSpinner;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.Arrays;

import formatting.NumberFormatter;

import pdf.PdfBuilder;

import export.PdfExporter;

import listeners.ButtonClickListener;
import companions.Companion;
import listeners.SelectionListener;

import table.TableBuilder;

import tasks.DelayedAction;

import utils.AppUtils;

/**
 * A calculator fragment whose input state lives in dataModel, is filled from the bound controls on
 * demand, and is shown in risultatoTextview.
 */
public final class FragmentPortataConduttoriIsolatiNec extends GeneralFragmentCalcolo {

  public static final Companion Companion = new Companion();

  /**
   * Set in onCreateView only once every required child view is found, and cleared in
   * onDestroyView; each read goes through AppUtils.checkNotNull, so touching it outside the view's
   * lifetime fails at once.
   */
  public FragmentDimensioneVideoBinding binding;
  /**
   * Final and owned by the fragment, so it outlives view re-creation; its fields only change when
   * refreshResult or calculateAndShow copy spinner positions into it.
   */
  public final CableTemperatureParams dataModel = new CableTemperatureParams();
  /**
   * Built in onViewCreated before either temperature spinner is filled, because both spinners get
   * their entry lists from it.
   */
  public SpinnerAdapterFactory tempFormatter;
  /**
   * Wraps risultatoTextview; created and reset in onViewCreated, then used by calculateAndShow to
   * show the result or hide it after a failure.
   */
  public ResultAnimator resultAnimation;

  @Override
  public final boolean calculate() {
    return calculateAndShow();
  }

  @Override
  public final PdfDocument buildContent() {
    Context context = requireContext();
    AppUtils.checkNotNullExpressionValue(context, "requireContext()");
    PdfBuilder pdfBuilder = new PdfBuilder(context);
    PdfBuilder.setHeader(pdfBuilder, getElemento().titolo);
    pdfBuilder.addTitle("NEC", 10);
    // Each addRow call below pairs a caption TextView with the control that holds the chosen
    // value, so the table repeats the on-screen captions next to the current selections.
    TableBuilder table = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));
    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding = this.binding;
    AppUtils.checkNotNull(fragmentDimensioneVideoBinding);
    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding2 = this.binding;
    AppUtils.checkNotNull(fragmentDimensioneVideoBinding2);
    Spinner posaSpinner = fragmentDimensioneVideoBinding2.posaSpinner;
    table.addRow(fragmentDimensioneVideoBinding.posaTextview, posaSpinner);
    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding3 = this.binding;
    AppUtils.checkNotNull(fragmentDimensioneVideoBinding3);
    TextView textView = (TextView) fragmentDimensioneVideoBinding3.sezioneTextview;
    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding4 = this.binding;
    AppUtils.checkNotNull(fragmentDimensioneVideoBinding4);
    table.addRow(textView, (Spinner) fragmentDimensioneVideoBinding4.sezioneSpinner);
    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding5 = this.binding;
    AppUtils.checkNotNull(fragmentDimensioneVideoBinding5);
    TextView textView2 = (TextView) fragmentDimensioneVideoBinding5.temperaturaConduttoreTextview;
    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding6 = this.binding;
    AppUtils.checkNotNull(fragmentDimensioneVideoBinding6);
    table.addRow(textView2, (Spinner) fragmentDimensioneVideoBinding6.temperaturaConduttoreSpinner);
    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding7 = this.binding;
    AppUtils.checkNotNull(fragmentDimensioneVideoBinding7);
    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding8 = this.binding;
    AppUtils.checkNotNull(fragmentDimensioneVideoBinding8);
    ConduttoreSpinner conduttoreSpinner = (ConduttoreSpinner) fragmentDimensioneVideoBinding8.conduttoreSpinner;
    table.addRow(fragmentDimensioneVideoBinding7.conduttoreTextview, conduttoreSpinner);
    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding9 = this.binding;
    AppUtils.checkNotNull(fragmentDimensioneVideoBinding9);
    TextView textView3 = (TextView) fragmentDimensioneVideoBinding9.temperaturaAmbienteTextview;
    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding10 = this.binding;
    AppUtils.checkNotNull(fragmentDimensioneVideoBinding10);
    table.addRow(textView3, (Spinner) fragmentDimensioneVideoBinding10.temperaturaAmbienteSpinner);
    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding11 = this.binding;
    AppUtils.checkNotNull(fragmentDimensioneVideoBinding11);
    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding12 = this.binding;
    AppUtils.checkNotNull(fragmentDimensioneVideoBinding12);
    Spinner spinner3 = (Spinner) fragmentDimensioneVideoBinding12.totConduttoriSpinner;
    table.addRow(fragmentDimensioneVideoBinding11.totConduttoriTextview, spinner3);
    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding13 = this.binding;
    AppUtils.checkNotNull(fragmentDimensioneVideoBinding13);
    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding14 = this.binding;
    AppUtils.checkNotNull(fragmentDimensioneVideoBinding14);
    ConduttoriParalleloSpinner conduttoriParalleloSpinner = (ConduttoriParalleloSpinner) fragmentDimensioneVideoBinding14.conduttoriParalleloSpinner;
    table.addRow(fragmentDimensioneVideoBinding13.conduttoriParalleloTextview, conduttoriParalleloSpinner);
    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding15 = this.binding;
    AppUtils.checkNotNull(fragmentDimensioneVideoBinding15);
    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding16 = this.binding;
    AppUtils.checkNotNull(fragmentDimensioneVideoBinding16);
    SwitchCompat switchCompat = (SwitchCompat) fragmentDimensioneVideoBinding16.opzioneSwitch;
    table.addRow(fragmentDimensioneVideoBinding15.opzioneTextview, switchCompat);
    // The table goes into the document only after all eight rows are added, so any new input row
    // must be added above this line to appear in the export.
    pdfBuilder.addTable(table, 30);
    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding17 = this.binding;
    AppUtils.checkNotNull(fragmentDimensioneVideoBinding17);
    TextView textView5 = (TextView) fragmentDimensioneVideoBinding17.risultatoTextview;
    // The result view is read last, so the exported value is whatever calculateAndShow last wrote,
    // which is "-" for a zero result.
    return PdfExporter.export(textView5, "binding.risultatoTextview", pdfBuilder, textView5, pdfBuilder);
  }

  @Override
  public final GuideContent getHelpPage() {
    GuideContent guideContent = new GuideContent();
    guideContent.descrizione = new DescrizioneGuida(2131952853, 2131952859);
    guideContent.parametri = AppUtils.listOf(new ParametroGuida[]{new ParametroGuida(2131953791, new int[]{2131952862}),
        new ParametroGuida(2131953970, new int[]{2131952930}),
        new ParametroGuida(2131954120, new int[]{2131952957}),
        new ParametroGuida(2131954162, new int[]{2131952596, 0, 2131952552}),
        new ParametroGuida(2131952286, new int[]{2131952631}),
        new ParametroGuida(2131954112, new int[]{2131952951, 2131952707}),
        new ParametroGuida(2131954182, new int[]{2131952831}),
        new ParametroGuida(2131952291, new int[]{2131952632})});
    return guideContent;
  }

  @Override
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    AppUtils.checkNotNullParameter(layoutInflater, "inflater");
    View view = layoutInflater.inflate(2131558595, viewGroup, false);
    // Looks up every child view in turn; the first one missing stops the lookup and is reported.
    int id;
    do {
      id = 2131362041;
      Button calcolaButton = ViewBindings.findChildViewById(view, id);
      if (calcolaButton == null) break;
      id = 2131362150;
      ConduttoreSpinner conduttoreSpinner = ViewBindings.findChildViewById(view, id);
      if (conduttoreSpinner == null) break;
      id = 2131362151;
      TextView conduttoreTextview = ViewBindings.findChildViewById(view, id);
      if (conduttoreTextview == null) break;
      id = 2131362152;
      ConduttoriParalleloSpinner conduttoriParalleloSpinner = ViewBindings.findChildViewById(view, id);
      if (conduttoriParalleloSpinner == null) break;
      id = 2131362153;
      TextView conduttoriParalleloTextview = ViewBindings.findChildViewById(view, id);
      if (conduttoriParalleloTextview == null) break;
      id = 2131363277;
      Spinner posaSpinner = ViewBindings.findChildViewById(view, id);
      if (posaSpinner == null) break;
      id = 2131363278;
      TextView posaTextview = ViewBindings.findChildViewById(view, id);
      if (posaTextview == null) break;
      id = 2131363436;
      SwitchCompat opzioneSwitch = ViewBindings.findChildViewById(view, id);
      if (opzioneSwitch == null) break;
      id = 2131363437;
      TextView opzioneTextview = ViewBindings.findChildViewById(view, id);
      if (opzioneTextview == null) break;
      id = 2131363481;
      TextView risultatoTextview = ViewBindings.findChildViewById(view, id);
      if (risultatoTextview == null) break;
      // The inflated root is the ScrollView, and it fills both the root slot and the scrollview
      // slot of the binding; calculateAndShow later passes that scrollview to ResultAnimator.show.
      ScrollView scrollView = (ScrollView) view;
      id = 2131363559;
      Spinner sezioneSpinner = ViewBindings.findChildViewById(view, id);
      if (sezioneSpinner == null) break;
      id = 2131363560;
      TextView sezioneTextview = ViewBindings.findChildViewById(view, id);
      if (sezioneTextview == null) break;
      id = 2131363680;
      Spinner temperaturaAmbienteSpinner = ViewBindings.findChildViewById(view, id);
      if (temperaturaAmbienteSpinner == null) break;
      id = 2131363682;
      TextView temperaturaAmbienteTextview = ViewBindings.findChildViewById(view, id);
      if (temperaturaAmbienteTextview == null) break;
      id = 2131363683;
      Spinner temperaturaConduttoreSpinner = ViewBindings.findChildViewById(view, id);
      if (temperaturaConduttoreSpinner == null) break;
      id = 2131363684;
      TextView temperaturaConduttoreTextview = ViewBindings.findChildViewById(view, id);
      if (temperaturaConduttoreTextview == null) break;
      id = 2131363766;
      TextView sostanzaTextview = ViewBindings.findChildViewById(view, id);
      if (sostanzaTextview == null) break;
      id = 2131363810;
      Spinner totConduttoriSpinner = ViewBindings.findChildViewById(view, id);
      if (totConduttoriSpinner == null) break;
      id = 2131363811;
      TextView totConduttoriTextview = ViewBindings.findChildViewById(view, id);
      if (totConduttoriTextview == null) break;
      // Reached only when no lookup broke out, so the binding never holds a null child view.
      this.binding = new FragmentDimensioneVideoBinding(scrollView, calcolaButton, conduttoreSpinner, conduttoreTextview,
          conduttoriParalleloSpinner, conduttoriParalleloTextview, posaSpinner, posaTextview,
          opzioneSwitch, opzioneTextview, risultatoTextview, scrollView, sezioneSpinner,
          sezioneTextview, temperaturaAmbienteSpinner, temperaturaAmbienteTextview, temperaturaConduttoreSpinner,
          temperaturaConduttoreTextview, sostanzaTextview, totConduttoriSpinner, totConduttoriTextview);
      // The returned root becomes the fragment's view, which is what getView() checks in
      // onSaveInstanceState.
      AppUtils.checkNotNullExpressionValue(scrollView, "binding.root");
      return scrollView;
    } while (false);
    // After a break, id still holds the ID of the lookup that failed, so the message names exactly
    // the missing view.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onDestroyView() {
    // Runs the superclass teardown first, then drops the binding so the fragment holds no views
    // while it has none.
    super.onDestroyView();
    this.binding = null;
  }

  @Override
  public final void onSaveInstanceState(Bundle bundle) {
    AppUtils.checkNotNullParameter(bundle, "outState");
    super.onSaveInstanceState(bundle);
    // getView() is null when no view exists, and then binding is null too, so the positions are
    // only saved while a view is present.
    if (getView() != null) {
      FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding = this.binding;
      AppUtils.checkNotNull(fragmentDimensioneVideoBinding);
      bundle.putInt("INDICE_SEZIONE", ((Spinner) fragmentDimensioneVideoBinding.sezioneSpinner).getSelectedItemPosition());
      FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding2 = this.binding;
      AppUtils.checkNotNull(fragmentDimensioneVideoBinding2);
      bundle.putInt("INDICE_TEMPERATURA_CONDUTTORE", ((Spinner) fragmentDimensioneVideoBinding2.temperaturaConduttoreSpinner).getSelectedItemPosition());
      FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding3 = this.binding;
      AppUtils.checkNotNull(fragmentDimensioneVideoBinding3);
      bundle.putInt("INDICE_TEMPERATURA_AMBIENTE", ((Spinner) fragmentDimensioneVideoBinding3.temperaturaAmbienteSpinner).getSelectedItemPosition());
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    AppUtils.checkNotNullParameter(view, "view");
    super.onViewCreated(view, bundle);
    Context requireContext = requireContext();
    AppUtils.checkNotNullExpressionValue(requireContext, "requireContext()");
    // Created from the context with argument 4; the two temperature spinners below get their
    // entries through this object.
    this.tempFormatter = new SpinnerAdapterFactory(requireContext, 4);
    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding = this.binding;
    AppUtils.checkNotNull(fragmentDimensioneVideoBinding);
    TextView textView = (TextView) fragmentDimensioneVideoBinding.risultatoTextview;
    // Kept in the field and reset right away, so the result area starts in its reset state until a
    // calculation shows it.
    ResultAnimator animationRisultati = new ResultAnimator(textView);
    this.resultAnimation = animationRisultati;
    animationRisultati.reset();
    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding2 = this.binding;
    AppUtils.checkNotNull(fragmentDimensioneVideoBinding2);
    Spinner spinner = (Spinner) fragmentDimensioneVideoBinding2.sezioneSpinner;
    AppUtils.checkNotNullExpressionValue(spinner, "binding.sezioneSpinner");
    String[] sectionNames = this.dataModel.getSectionNames();
    // The section names come from dataModel, so the spinner positions line up with the model's
    // section list, and calculateAndShow copies the chosen position straight back as sectionIndex.
    AppUtils.setSpinnerEntries(spinner, Arrays.copyOf(sectionNames, sectionNames.length));
    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding3 = this.binding;
    AppUtils.checkNotNull(fragmentDimensioneVideoBinding3);
    Spinner spinner2 = fragmentDimensioneVideoBinding3.posaSpinner;
    AppUtils.checkNotNullExpressionValue(spinner2, "binding.posaSpinner");
    // The installation spinner gets three entries from string resources; its selected position is
    // what refreshResult and calculateAndShow store as posaIndex.
    AppUtils.setSpinnerEntriesFromResources(spinner2, 2131953794, 2131953792, 2131953795);
    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding4 = this.binding;
    AppUtils.checkNotNull(fragmentDimensioneVideoBinding4);
    Spinner spinner3 = (Spinner) fragmentDimensioneVideoBinding4.temperaturaConduttoreSpinner;
    AppUtils.checkNotNullExpressionValue(spinner3, "binding.temperaturaConduttoreSpinner");
    SpinnerAdapterFactory spinnerAdapterFactory = this.tempFormatter;
    if (spinnerAdapterFactory != null) {
      // Conductor temperatures come from the model and are turned into display entries by
      // tempFormatter; the selected position becomes conductorTempIndex.
      AppUtils.setSpinnerEntriesList(spinner3, spinnerAdapterFactory.formatConductorTemps(this.dataModel.getConductorTemps()));
      FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding5 = this.binding;
      AppUtils.checkNotNull(fragmentDimensioneVideoBinding5);
      Spinner spinner4 = (Spinner) fragmentDimensioneVideoBinding5.temperaturaAmbienteSpinner;
      AppUtils.checkNotNullExpressionValue(spinner4, "binding.temperaturaAmbienteSpinner");
      SpinnerAdapterFactory spinnerAdapterFactory2 = this.tempFormatter;
      if (spinnerAdapterFactory2 != null) {
        // Ambient temperatures come from a static list on CableTemperatureParams rather than from
        // this fragment's dataModel instance.
        AppUtils.setSpinnerEntriesList(spinner4, spinnerAdapterFactory2.formatAmbientTemps(CableTemperatureParams.getAmbientTemps()));
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding6 = this.binding;
        AppUtils.checkNotNull(fragmentDimensioneVideoBinding6);
        ((Spinner) fragmentDimensioneVideoBinding6.temperaturaAmbienteSpinner).setSelection(4);
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding7 = this.binding;
        AppUtils.checkNotNull(fragmentDimensioneVideoBinding7);
        Spinner spinner5 = (Spinner) fragmentDimensioneVideoBinding7.totConduttoriSpinner;
        AppUtils.checkNotNullExpressionValue(spinner5, "binding.totConduttoriSpinner");
        // The spinner shows the CONDUCTORS_COUNTS entries, and its selected position is stored as
        // conductorsCountIndex.
        AppUtils.setSpinnerEntriesList(spinner5, CableTemperatureParams.CONDUCTORS_COUNTS);
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding8 = this.binding;
        AppUtils.checkNotNull(fragmentDimensioneVideoBinding8);
        Spinner spinner6 = fragmentDimensioneVideoBinding8.posaSpinner;
        AppUtils.checkNotNullExpressionValue(spinner6, "binding.posaSpinner");
        // Listeners are attached after the entries exist, so filling the spinners does not go
        // through them; each SelectionListener receives this fragment and a distinct int.
        AppUtils.setOnItemSelectedListener(spinner6, new SelectionListener(this, 0));
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding9 = this.binding;
        AppUtils.checkNotNull(fragmentDimensioneVideoBinding9);
        ((ConduttoreSpinner) fragmentDimensioneVideoBinding9.conduttoreSpinner).setOnConductorSelectedListener(new SelectionListener(this, 1));
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding10 = this.binding;
        AppUtils.checkNotNull(fragmentDimensioneVideoBinding10);
        Spinner spinner7 = (Spinner) fragmentDimensioneVideoBinding10.temperaturaConduttoreSpinner;
        AppUtils.checkNotNullExpressionValue(spinner7, "binding.temperaturaConduttoreSpinner");
        // Only the installation, conductor and conductor-temperature controls get selection
        // listeners here, which matches the three inputs refreshResult copies into the model.
        AppUtils.setOnItemSelectedListener(spinner7, new SelectionListener(this, 2));
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding11 = this.binding;
        AppUtils.checkNotNull(fragmentDimensioneVideoBinding11);
        // The calculate button is the only calculation trigger wired in this method.
        fragmentDimensioneVideoBinding11.calcolaButton.setOnClickListener(new ButtonClickListener(this, 29));
        // A non-null bundle means the fragment is being re-created, so the positions saved in
        // onSaveInstanceState are there to be put back.
        if (bundle != null) {
          // Restores the saved selections once the spinners have been filled.
          new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(14, this, bundle), 500L);
          return;
        }
        return;
      }
      AppUtils.throwUninitializedPropertyAccessException("tempFormatter");
      throw null;
    }
    AppUtils.throwUninitializedPropertyAccessException("tempFormatter");
    throw null;
  }

  /**
   * Copies only the installation position, the chosen conductor and the conductor-temperature
   * position into dataModel, then rewrites sostanzaTextview; it does not compute or change the
   * result view.
   */
  public final void refreshResult() {
    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding = this.binding;
    AppUtils.checkNotNull(fragmentDimensioneVideoBinding);
    this.dataModel.posaIndex = fragmentDimensioneVideoBinding.posaSpinner.getSelectedItemPosition();
    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding2 = this.binding;
    AppUtils.checkNotNull(fragmentDimensioneVideoBinding2);
    this.dataModel.setConductor(((ConduttoreSpinner) fragmentDimensioneVideoBinding2.conduttoreSpinner).getSelectedConductor());
    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding3 = this.binding;
    AppUtils.checkNotNull(fragmentDimensioneVideoBinding3);
    this.dataModel.conductorTempIndex = ((Spinner) fragmentDimensioneVideoBinding3.temperaturaConduttoreSpinner).getSelectedItemPosition();
    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding4 = this.binding;
    AppUtils.checkNotNull(fragmentDimensioneVideoBinding4);
    ((TextView) fragmentDimensioneVideoBinding4.sostanzaTextview).setText(String.format("%s  %s", Arrays.copyOf(new Object[]{getString(2131954162), this.dataModel.getConductorDescription()}, 2)));
  }

  /**
   * Returns true only when a value was computed and shown; returns false when the guard diverts to
   * showAction or when any step of reading, computing or formatting throws.
   */
  public final boolean calculateAndShow() {
    // When shouldShowAction holds, showAction runs and nothing is read or computed, so the result
    // view keeps its previous text.
    if (shouldShowAction()) {
      showAction();
      return false;
    }
    reloadActivity();
    try {
      FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding = this.binding;
      AppUtils.checkNotNull(fragmentDimensioneVideoBinding);
      // Every input is read fresh from its control on each run, including the ones refreshResult
      // already copied, so the model matches the screen even if no listener fired.
      this.dataModel.sectionIndex = ((Spinner) fragmentDimensioneVideoBinding.sezioneSpinner).getSelectedItemPosition();
      FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding2 = this.binding;
      AppUtils.checkNotNull(fragmentDimensioneVideoBinding2);
      this.dataModel.setConductor(((ConduttoreSpinner) fragmentDimensioneVideoBinding2.conduttoreSpinner).getSelectedConductor());
      FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding3 = this.binding;
      AppUtils.checkNotNull(fragmentDimensioneVideoBinding3);
      this.dataModel.ambientIndex = ((Spinner) fragmentDimensioneVideoBinding3.temperaturaAmbienteSpinner).getSelectedItemPosition();
      FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding4 = this.binding;
      AppUtils.checkNotNull(fragmentDimensioneVideoBinding4);
      this.dataModel.conductorsCountIndex = ((Spinner) fragmentDimensioneVideoBinding4.totConduttoriSpinner).getSelectedItemPosition();
      FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding5 = this.binding;
      AppUtils.checkNotNull(fragmentDimensioneVideoBinding5);
      this.dataModel.posaIndex = fragmentDimensioneVideoBinding5.posaSpinner.getSelectedItemPosition();
      FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding6 = this.binding;
      AppUtils.checkNotNull(fragmentDimensioneVideoBinding6);
      // The parallel-conductor spinner gives a number of conductors, not a list position, and goes
      // into the model through setConductorsCount.
      this.dataModel.setConductorsCount(((ConduttoriParalleloSpinner) fragmentDimensioneVideoBinding6.conduttoriParalleloSpinner).getSelectedNumberOfConductors());
      FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding7 = this.binding;
      AppUtils.checkNotNull(fragmentDimensioneVideoBinding7);
      // The switch state goes into isChecked, so the calculation depends on it even though no
      // listener reacts to the switch.
      this.dataModel.isChecked = ((SwitchCompat) fragmentDimensioneVideoBinding7.opzioneSwitch).isChecked();
      // A result of exactly 0.0 keeps the "-" placeholder; for example calculateCurrent returning
      // 0.0 shows "-", while a non-zero value is formatted through NumberFormatter with argument
      // 2.
      String str = "-";
      double calculateCurrent = this.dataModel.calculateCurrent();
      if (calculateCurrent != 0.0d) {
        Context requireContext = requireContext();
        AppUtils.checkNotNullExpressionValue(requireContext, "requireContext()");
        str = new NumberFormatter(requireContext, 1).format(calculateCurrent, 2);
      }
      FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding8 = this.binding;
      AppUtils.checkNotNull(fragmentDimensioneVideoBinding8);
      ((TextView) fragmentDimensioneVideoBinding8.risultatoTextview).setText(str);
      ResultAnimator resultAnimator = this.resultAnimation;
      if (resultAnimator != null) {
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding9 = this.binding;
        AppUtils.checkNotNull(fragmentDimensioneVideoBinding9);
        // The text is set before the animator is shown, so the value is already in place when it
        // is shown inside the scroll view.
        resultAnimator.show(fragmentDimensioneVideoBinding9.scrollview);
        return true;
      }
      AppUtils.throwUninitializedPropertyAccessException("animationRisultati");
      throw null;
    } catch (Exception e) {
      e.printStackTrace();
      ResultAnimator resultAnimator2 = this.resultAnimation;
      if (resultAnimator2 != null) {
        resultAnimator2.hide();
        return false;
      }
      AppUtils.throwUninitializedPropertyAccessException("animationRisultati");
      throw null;
    }
  }
}
