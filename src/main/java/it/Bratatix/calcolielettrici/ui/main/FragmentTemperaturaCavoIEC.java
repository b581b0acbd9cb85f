/*
 * Collects electrical and cable-laying inputs, feeds them into a CalcoloTemperaturaCavoIEC model,
 * shows the calculated result, exports the inputs and result as a PDF table, and supplies a help
 * page. onCreateView inflates the layout and builds the binding. onViewCreated hands shared views
 * to the base class, fills the insulation and circuit-count spinners, and then fills the section
 * and temperature spinners, whose contents depend on the insulation selection and on inputData.
 * computeResult copies every selection into the same model before asking it for the capacity, so
 * the model is state shared by the populate methods and the calculation. The binding is set in
 * onCreateView and cleared in onDestroyView, so every method that reads it expects a live view.
 */
package it.Bratatix.calcolielettrici.ui.main;

import export.PdfExporter;

import columns.ColumnWidths;

import utils.AppUtils;

import strings.StringUtils;

import calc.CalcoloCorrenteCompanion;
import calcoli.CalcoloCorrente;
import calcoli.CalcoloTemperaturaCavoIEC;
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;
import calcoli.InputValues;
import calcoli.ParametriFactory;
import calcoli.Parametri;

import databinding.FragmentTemperaturaCavoBinding;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import Z0.ClickListener;
import fragments.FragmentCompanion;
import listeners.SelectionListener;

import callbacks.FragmentResultCallback;

import help.Guida;

import tasks.DelayedAction;

import it.Bratatix.calcolielettrici.ui.view.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.view.TipoCorrenteView;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.Arrays;

import table.TableBuilder;

import pdf.PdfBuilder;

public final class FragmentTemperaturaCavoIEC
	extends FragmentTemperaturaCavoBase {

	public static final FragmentCompanion Companion = new FragmentCompanion();
	/**
	 * Assigned in onCreateView and set back to null in onDestroyView; each use re-reads the field
	 * and checks it rather than keeping a local copy across lifecycle calls.
	 */
	public FragmentTemperaturaCavoBinding binding;
	/**
	 * Created once per fragment instance with configuration 0 and reused; every populate or
	 * compute call overwrites its parameters and insulation index before reading from it.
	 */
	public final CalcoloTemperaturaCavoIEC model;
	/**
	 * Starts as the factory default parameters; its posaInterrata flag chooses the temperature
	 * label, and its toString text fills the posa field.
	 */
	public Parametri inputData;

	/**
	 * Builds the model and default inputs eagerly so they exist before any view callback runs.
	 */
	public FragmentTemperaturaCavoIEC() {
		CalcoloTemperaturaCavoIEC model = new CalcoloTemperaturaCavoIEC();
		model.setConfigurazione(0);
		this.model = model;
		Parametri.Companion.getClass();
		inputData = ParametriFactory.getDefault();
	}

	/**
	 * Pushes inputData and the current insulation position into the model first, because
	 * getSezioni is read from that model state. The insulation spinner must already be populated
	 * when this runs.
	 */
	public final void populateSezioneSpinner() {
		CalcoloTemperaturaCavoIEC model = this.model;
		model.setParametri(inputData);
		FragmentTemperaturaCavoBinding binding2 = binding;
		AppUtils.checkNotNull(binding2);
		model.setIsolamento(binding2.isolamentoSpinner.getSelectedItemPosition());
		// Each section value gets a suffix made of a space followed by a resource string, so a
		// section shown as 2.5 is listed as "2.5 " plus that string.
		String[] strings = StringUtils.appendSuffix(model.getSezioni(), " " + getString(2131954343));
		FragmentTemperaturaCavoBinding binding4 = binding;
		AppUtils.checkNotNull(binding4);
		Spinner sezioneSpinner = binding4.sezioneSpinner;
		AppUtils.checkNotNullExpressionValue(sezioneSpinner, "binding.sezioneSpinner");
		// Passes a same-length copy of the labelled array to the spinner.
		AppUtils.populateSpinner(sezioneSpinner, Arrays.copyOf(strings, strings.length));
	}

	/**
	 * Refreshes the model like populateSezioneSpinner, rebuilds the temperature list from
	 * model.getTemperature through the base formatter, keeps the previous selection where
	 * possible, and switches the label text on inputData.posaInterrata.
	 */
	public final void updateTemperaturaSpinner() {
		CalcoloTemperaturaCavoIEC model = this.model;
		model.setParametri(this.inputData);
		FragmentTemperaturaCavoBinding binding2 = this.binding;
		AppUtils.checkNotNull(binding2);
		model.setIsolamento(binding2.isolamentoSpinner.getSelectedItemPosition());
		FragmentTemperaturaCavoBinding binding4 = this.binding;
		AppUtils.checkNotNull(binding4);
		Spinner spinner = binding4.temperaturaSpinner;
		AppUtils.checkNotNullExpressionValue(spinner, "binding.temperaturaSpinner");
		// Read before repopulating, since afterwards the spinner would always look populated; on
		// the very first fill no selection is forced.
		boolean wasPopulated = AppUtils.isPopulated(spinner);
		FragmentTemperaturaCavoBinding binding6 = this.binding;
		AppUtils.checkNotNull(binding6);
		Spinner spinner2 = binding6.temperaturaSpinner;
		AppUtils.checkNotNullExpressionValue(spinner2, "binding.temperaturaSpinner");
		AppUtils.populateSpinnerFromList(spinner2, getTempFormatter().format(model.getTemperature()));
		if (wasPopulated) {
			FragmentTemperaturaCavoBinding binding9 = this.binding;
			AppUtils.checkNotNull(binding9);
			// This index is the one computeResult last stored in the model, so a repopulated list
			// returns to the temperature used by the latest calculation.
			int indiceTemperatura = model.indiceTemperatura;
			binding9.temperaturaSpinner.setSelection(indiceTemperatura);
		}
		// When posaInterrata is true, one label resource is shown; otherwise a different label
		// resource is shown.
		if (this.inputData.posaInterrata) {
			FragmentTemperaturaCavoBinding binding12 = this.binding;
			AppUtils.checkNotNull(binding12);
			binding12.temperaturaTextview.setText(2131954119);
		}
		else {
			FragmentTemperaturaCavoBinding binding14 = this.binding;
			AppUtils.checkNotNull(binding14);
			binding14.temperaturaTextview.setText(2131954112);
		}
	}

	/**
	 * Returns true only when a result was computed and shown. If shouldShowAction reports true,
	 * the action is shown and nothing is calculated. Otherwise, validation failures from the model
	 * are turned into error messages, the animation is stopped, and false is returned.
	 */
	public final boolean computeResult() {
		CalcoloTemperaturaCavoIEC model = this.model;
		if (shouldShowAction()) {
			showAction();
			return false;
		}
		reloadActivity();
		try {
			if (false) {
				throw (ParametroNonValidoException) null;
			}
			if (false) {
				throw (NessunParametroException) null;
			}
			// Parameters and insulation are set first, because the indices and conductor set below
			// are interpreted against them.
			model.setParametri(inputData);
			FragmentTemperaturaCavoBinding binding = this.binding;
			AppUtils.checkNotNull(binding);
			model.setIsolamento(binding.isolamentoSpinner.getSelectedItemPosition());
			FragmentTemperaturaCavoBinding binding3 = this.binding;
			AppUtils.checkNotNull(binding3);
			// A TRIFASE selection maps to 1 and any other current type maps to 0.
			model.setTipoCorrente((((TipoCorrenteView) binding3.tipocorrenteView).getSelectedItem() == TipoCorrente.TRIFASE) ? 1 : 0);
			FragmentTemperaturaCavoBinding binding5 = this.binding;
			AppUtils.checkNotNull(binding5);
			// Spinner positions are stored as raw indices; the model resolves them against its own
			// tables.
			model.indiceSezione = binding5.sezioneSpinner.getSelectedItemPosition();
			model.setConduttore(getConduttoreSpinner().getSelectedConductor());
			FragmentTemperaturaCavoBinding binding7 = this.binding;
			AppUtils.checkNotNull(binding7);
			model.indiceTemperatura = binding7.temperaturaSpinner.getSelectedItemPosition();
			FragmentTemperaturaCavoBinding binding9 = this.binding;
			AppUtils.checkNotNull(binding9);
			model.indiceNumCircuiti = binding9.numCircuitiSpinner.getSelectedItemPosition();
			// Depends on every setter above, so it must stay after them.
			double portata = model.calcolaPortata();
			double corrente;
			// Without a given current, it is derived from the other input values
			if (getDatiInput().corrente == 0.0) {
				// Only an exact 0.0 triggers this path; any other value, negative ones included,
				// is used as entered.
				CalcoloCorrenteCompanion companion = CalcoloCorrente.Companion;
				InputValues datiInput = getDatiInput();
				companion.getClass();
				corrente = CalcoloCorrenteCompanion.calcolaCorrente(datiInput);
			}
			else {
				corrente = getDatiInput().corrente;
			}
			// The ambient temperature is read from the static temperatureAmbiente table at the
			// position the spinner reported, so the spinner list and that table must line up
			// position by position.
			updateResult(corrente, portata, model.getTemperaturaMassima(), CalcoloTemperaturaCavoIEC.temperatureAmbiente[model.indiceTemperatura]);
			return true;
		}
		catch (ParametroNonValidoException ex) {
			// Both handlers stop the animation so a failed calculation does not leave it running;
			// execution then falls through to return false.
			showInvalidParameterError(ex);
			stopAnimation();
		}
		catch (NessunParametroException ex2) {
			showMissingParameterError();
			stopAnimation();
		}
		return false;
	}

	/**
	 * Builds the PDF from the current widgets rather than from the model. It adds a title, then a
	 * table of label, value and unit rows in screen order, then the result text.
	 */
	@Override
	public final PdfDocument createPdf() {
		Context requireContext = requireContext();
		AppUtils.checkNotNullExpressionValue(requireContext, "requireContext()");
		PdfBuilder pdfBuilder = new PdfBuilder(requireContext);
		PdfBuilder.addTitle(pdfBuilder, getElemento().titolo);
		// Relative widths for the label, value and unit columns; they add up to 100.
		TableBuilder tableBuilder = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));
		FragmentTemperaturaCavoBinding binding = this.binding;
		AppUtils.checkNotNull(binding);
		TipoCorrenteView tipocorrenteView = (TipoCorrenteView) binding.tipocorrenteView;
		AppUtils.checkNotNullExpressionValue(tipocorrenteView, "binding.tipocorrenteView");
		// The current type row is added through a helper that reads the TipoCorrenteView directly.
		AppUtils.addTipoCorrenteRow(tableBuilder, tipocorrenteView);
		FragmentTemperaturaCavoBinding binding4 = this.binding;
		AppUtils.checkNotNull(binding4);
		FragmentTemperaturaCavoBinding binding5 = this.binding;
		AppUtils.checkNotNull(binding5);
		EditText editText = (EditText) binding5.tensioneEdittext;
		FragmentTemperaturaCavoBinding binding7 = this.binding;
		AppUtils.checkNotNull(binding7);
		TextView textView = binding7.umisuraTensioneTextview;
		// Three-cell rows pair a label with its field and unit widget.
		tableBuilder.addRow(binding4.tensioneTextview, (View) editText, (View) textView);
		FragmentTemperaturaCavoBinding binding9 = this.binding;
		AppUtils.checkNotNull(binding9);
		FragmentTemperaturaCavoBinding binding10 = this.binding;
		AppUtils.checkNotNull(binding10);
		EditText editText2 = binding10.caricoEdittext;
		FragmentTemperaturaCavoBinding binding12 = this.binding;
		AppUtils.checkNotNull(binding12);
		Spinner textView2 = binding12.umisuraCaricoSpinner;
		tableBuilder.addRow(binding9.caricoTextview, (View) editText2, (View) textView2);
		TextView textView3 = getCosPhiTextView();
		// The cos phi row is added only while its label is enabled, so a field that does not apply
		// is left out of the document.
		if (textView3.isEnabled()) {
			FragmentTemperaturaCavoBinding binding15 = this.binding;
			AppUtils.checkNotNull(binding15);
			FragmentTemperaturaCavoBinding binding16 = this.binding;
			AppUtils.checkNotNull(binding16);
			EditText cosphiEditText = (EditText) binding16.cosphiEdittext;
			// Two-cell row: only a label and a value, with no unit column.
			tableBuilder.addRow(binding15.cosphiTextview, cosphiEditText);
		}
		FragmentTemperaturaCavoBinding binding20 = this.binding;
		AppUtils.checkNotNull(binding20);
		FragmentTemperaturaCavoBinding binding21 = this.binding;
		AppUtils.checkNotNull(binding21);
		EditText editText3 = (EditText) binding21.posaEdittext;
		tableBuilder.addRow(binding20.posaTextview, (View) editText3);
		FragmentTemperaturaCavoBinding binding24 = this.binding;
		AppUtils.checkNotNull(binding24);
		ConduttoreSpinner conduttoreSpinner = getConduttoreSpinner();
		tableBuilder.addRow(binding24.conduttoreTextview, (View) conduttoreSpinner);
		FragmentTemperaturaCavoBinding binding28 = this.binding;
		AppUtils.checkNotNull(binding28);
		FragmentTemperaturaCavoBinding binding29 = this.binding;
		AppUtils.checkNotNull(binding29);
		Spinner spinner = binding29.isolamentoSpinner;
		tableBuilder.addRow(binding28.isolamentoTextview, (View) spinner);
		FragmentTemperaturaCavoBinding binding31 = this.binding;
		AppUtils.checkNotNull(binding31);
		FragmentTemperaturaCavoBinding binding32 = this.binding;
		AppUtils.checkNotNull(binding32);
		Spinner spinner2 = binding32.sezioneSpinner;
		tableBuilder.addRow(binding31.sezioneTextview, (View) spinner2);
		FragmentTemperaturaCavoBinding binding34 = this.binding;
		AppUtils.checkNotNull(binding34);
		FragmentTemperaturaCavoBinding binding35 = this.binding;
		AppUtils.checkNotNull(binding35);
		Spinner spinner3 = binding35.temperaturaSpinner;
		tableBuilder.addRow(binding34.temperaturaTextview, (View) spinner3);
		FragmentTemperaturaCavoBinding binding37 = this.binding;
		AppUtils.checkNotNull(binding37);
		FragmentTemperaturaCavoBinding binding38 = this.binding;
		AppUtils.checkNotNull(binding38);
		Spinner spinner4 = binding38.numCircuitiSpinner;
		tableBuilder.addRow(binding37.numCircuitiTextview, (View)spinner4);
		int personalizzazionePdf = 30;
		pdfBuilder.addTable(tableBuilder, personalizzazionePdf);
		FragmentTemperaturaCavoBinding binding42 = this.binding;
		AppUtils.checkNotNull(binding42);
		TextView risultatoTextview = binding42.risultatoTextview;
		// Finishes the document by appending the result text view to the builder and returns the
		// built PdfDocument.
		return PdfExporter.addResultAndBuild(risultatoTextview, "binding.risultatoTextview", pdfBuilder, risultatoTextview, pdfBuilder);
	}

	@Override
	public final boolean calculate() {
		return computeResult();
	}

	@Override
	public final Guida getHelpPage() {
		Guida guida = new Guida();
		guida.descrizione = new DescrizioneGuida(new int[]{2131952582});
		guida.parametri = AppUtils.listOf(new ParametroGuida[]{new ParametroGuida(2131954123, new int[]{2131952959, 2131952765}), new ParametroGuida(2131952134, new int[]{2131952593}), new ParametroGuida(2131952461, new int[]{2131952710}), new ParametroGuida(2131953791, new int[]{2131952861}), new ParametroGuida(2131952286, new int[]{2131952631}), new ParametroGuida(2131953390, new int[]{2131952767}), new ParametroGuida(2131953970, new int[]{2131952930}), new ParametroGuida(2131954112, new int[]{2131952951, 2131952706}), new ParametroGuida(2131952164, new int[]{2131952606})});
		return guida;
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		getFragmentManagerForResults().setFragmentResultListener("REQUEST_KEY_POSA_SELEZIONATA", this, new FragmentResultCallback(this, 18));
	}

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		AppUtils.checkNotNullParameter(layoutInflater, "inflater");
		View inflate = layoutInflater.inflate(2131558620, viewGroup, false);
		int i = 2131362041;
		Button button = (Button)ViewBindings.findChildViewById(inflate, i);
		if (button != null) {
			i = 2131362070;
			EditText editText = (EditText)ViewBindings.findChildViewById(inflate, i);
			if (editText != null) {
				i = 2131362071;
				TextView textView = (TextView)ViewBindings.findChildViewById(inflate, i);
				if (textView != null) {
					i = 2131362150;
					ConduttoreSpinner conduttoreSpinner = (ConduttoreSpinner)ViewBindings.findChildViewById(inflate, i);
					if (conduttoreSpinner != null) {
						i = 2131362151;
						TextView textView2 = (TextView)ViewBindings.findChildViewById(inflate, i);
						if (textView2 != null) {
							i = 2131362207;
							EditText editText3 = (EditText)ViewBindings.findChildViewById(inflate, i);
							if (editText3 != null) {
								i = 2131362208;
								TextView textView3 = (TextView)ViewBindings.findChildViewById(inflate, i);
								if (textView3 != null) {
									i = 2131362935;
									Spinner spinner = (Spinner)ViewBindings.findChildViewById(inflate, i);
									if (spinner != null) {
										i = 2131362936;
										TextView textView4 = (TextView)ViewBindings.findChildViewById(inflate, i);
										if (textView4 != null) {
											i = 2131363165;
											Spinner spinner2 = (Spinner)ViewBindings.findChildViewById(inflate, i);
											if (spinner2 != null) {
												i = 2131363166;
												TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, i);
												if (textView5 != null) {
													i = 2131363275;
													ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, i);
													if (imageButton != null) {
														i = 2131363276;
														EditText editText4 = (EditText)ViewBindings.findChildViewById(inflate, i);
														if (editText4 != null) {
															i = 2131363278;
															TextView textView6 = (TextView)ViewBindings.findChildViewById(inflate, i);
															if (textView6 != null) {
																i = 2131363481;
																TextView textView7 = (TextView)ViewBindings.findChildViewById(inflate, i);
																if (textView7 != null) {
																	// The root is cast to ScrollView here, so the layout
																	// root must be a ScrollView; the same object is
																	// later passed both as the binding root and as its
																	// scrollview field.
																	final ScrollView scrollView = (ScrollView)inflate;
																	i = 2131363559;
																	Spinner spinner3 = (Spinner)ViewBindings.findChildViewById(inflate, i);
																	if (spinner3 != null) {
																		i = 2131363560;
																		TextView textView8 = (TextView)ViewBindings.findChildViewById(inflate, i);
																		if (textView8 != null) {
																			i = 2131363686;
																			Spinner spinner4 = (Spinner)ViewBindings.findChildViewById(inflate, i);
																			if (spinner4 != null) {
																				i = 2131363687;
																				TextView textView9 = (TextView)ViewBindings.findChildViewById(inflate, i);
																				if (textView9 != null) {
																					i = 2131363701;
																					EditText editText5 = (EditText)ViewBindings.findChildViewById(inflate, i);
																					if (editText5 != null) {
																						i = 2131363722;
																						TextView textView10 = (TextView)ViewBindings.findChildViewById(inflate, i);
																						if (textView10 != null) {
																							i = 2131363784;
																							TipoCorrenteView tipoCorrenteView = (TipoCorrenteView)ViewBindings.findChildViewById(inflate, i);
																							if (tipoCorrenteView != null) {
																								i = 2131363850;
																								Spinner spinner5 = (Spinner)ViewBindings.findChildViewById(inflate, i);
																								if (spinner5 != null) {
																									i = 2131363938;
																									TextView textView11 = (TextView)ViewBindings.findChildViewById(inflate, i);
																									if (textView11 != null) {
																										// Stores the finished binding in the field that
																										// every other method reads.
																										binding = new FragmentTemperaturaCavoBinding(scrollView, button, editText, textView, conduttoreSpinner, textView2, editText3, textView3, spinner, textView4, spinner2, textView5, imageButton, editText4, textView6, textView7, scrollView, spinner3, textView8, spinner4, textView9, editText5, textView10, tipoCorrenteView, spinner5, textView11);
																										AppUtils.checkNotNullExpressionValue(scrollView, "binding.root");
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
								}
							}
						}
					}
				}
			}
		}
		// Each step assigns i before its lookup, so here i holds the id of the first view that
		// came back null, and the message names that resource.
		String resourceName = inflate.getResources().getResourceName(i);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		binding = null;
	}

	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		AppUtils.checkNotNullParameter(bundle, "outState");
		super.onSaveInstanceState(bundle);
		if (getView() != null) {
			FragmentTemperaturaCavoBinding binding = this.binding;
			AppUtils.checkNotNull(binding);
			// Saved under "INDICE_TEMPERATURA_AMBIENTE" for the delayed restore posted in
			// onViewCreated.
			bundle.putInt("INDICE_TEMPERATURA_AMBIENTE", binding.temperaturaSpinner.getSelectedItemPosition());
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		AppUtils.checkNotNullParameter(view, "view");
		super.onViewCreated(view, bundle);
		FragmentTemperaturaCavoBinding binding = this.binding;
		AppUtils.checkNotNull(binding);
		ScrollView scrollview = binding.scrollview;
		AppUtils.checkNotNullExpressionValue(scrollview, "binding.scrollview");
		scrollView = scrollview;
		FragmentTemperaturaCavoBinding binding3 = this.binding;
		AppUtils.checkNotNull(binding3);
		TipoCorrenteView tipocorrenteView = (TipoCorrenteView) binding3.tipocorrenteView;
		AppUtils.checkNotNullExpressionValue(tipocorrenteView, "binding.tipocorrenteView");
		tipoCorrenteView = tipocorrenteView;
		FragmentTemperaturaCavoBinding binding5 = this.binding;
		AppUtils.checkNotNull(binding5);
		EditText tensioneEdittext = (EditText) binding5.tensioneEdittext;
		AppUtils.checkNotNullExpressionValue(tensioneEdittext, "binding.tensioneEdittext");
		tensioneEditText = tensioneEdittext;
		FragmentTemperaturaCavoBinding binding7 = this.binding;
		AppUtils.checkNotNull(binding7);
		EditText caricoEdittext = binding7.caricoEdittext;
		AppUtils.checkNotNullExpressionValue(caricoEdittext, "binding.caricoEdittext");
		caricoEditText = caricoEdittext;
		FragmentTemperaturaCavoBinding binding9 = this.binding;
		AppUtils.checkNotNull(binding9);
		Spinner umisuraCaricoSpinner = binding9.umisuraCaricoSpinner;
		AppUtils.checkNotNullExpressionValue(umisuraCaricoSpinner, "binding.umisuraCaricoSpinner");
		this.umisuraCaricoSpinner = umisuraCaricoSpinner;
		FragmentTemperaturaCavoBinding binding11 = this.binding;
		AppUtils.checkNotNull(binding11);
		EditText cosphiEdittext = (EditText) binding11.cosphiEdittext;
		AppUtils.checkNotNullExpressionValue(cosphiEdittext, "binding.cosphiEdittext");
		cosPhiEditText = cosphiEdittext;
		FragmentTemperaturaCavoBinding binding13 = this.binding;
		AppUtils.checkNotNull(binding13);
		TextView cosphiTextview = binding13.cosphiTextview;
		AppUtils.checkNotNullExpressionValue(cosphiTextview, "binding.cosphiTextview");
		cosPhiTextView =cosphiTextview;
		FragmentTemperaturaCavoBinding binding15 = this.binding;
		AppUtils.checkNotNull(binding15);
		ConduttoreSpinner conduttoreSpinner = binding15.conduttoreSpinner;
		AppUtils.checkNotNullExpressionValue(conduttoreSpinner, "binding.conduttoreSpinner");
		this.conduttoreSpinner = conduttoreSpinner;
		FragmentTemperaturaCavoBinding binding17 = this.binding;
		AppUtils.checkNotNull(binding17);
		TextView risultatoTextview = binding17.risultatoTextview;
		AppUtils.checkNotNullExpressionValue(risultatoTextview, "binding.risultatoTextview");
		risultatoTextView = risultatoTextview;
		setupViews();
		FragmentTemperaturaCavoBinding binding19 = this.binding;
		AppUtils.checkNotNull(binding19);
		((EditText) binding19.posaEdittext).setText(inputData.toString());
		FragmentTemperaturaCavoBinding binding21 = this.binding;
		AppUtils.checkNotNull(binding21);
		((ImageButton) binding21.posaButton).setOnClickListener(new ClickListener(this, 0));
		FragmentTemperaturaCavoBinding binding23 = this.binding;
		AppUtils.checkNotNull(binding23);
		Spinner isolamentoSpinner = binding23.isolamentoSpinner;
		AppUtils.checkNotNullExpressionValue(isolamentoSpinner, "binding.isolamentoSpinner");
		// The insulation spinner offers two entries, taken from two string resources.
		AppUtils.populateSpinnerFromResources(isolamentoSpinner, 2131953388, 2131953389);
		FragmentTemperaturaCavoBinding binding25 = this.binding;
		AppUtils.checkNotNull(binding25);
		Spinner numCircuitiSpinner = binding25.numCircuitiSpinner;
		AppUtils.checkNotNullExpressionValue(numCircuitiSpinner, "binding.numCircuitiSpinner");
		// The circuit-count choices come from the model, so spinner positions line up with what
		// the model expects for indiceNumCircuiti.
		AppUtils.populateSpinnerFromList(numCircuitiSpinner, this.model.opzioniNumCircuiti);
		FragmentTemperaturaCavoBinding binding27 = this.binding;
		AppUtils.checkNotNull(binding27);
		Spinner isolamentoSpinner2 = binding27.isolamentoSpinner;
		AppUtils.checkNotNullExpressionValue(isolamentoSpinner2, "binding.isolamentoSpinner");
		AppUtils.configureSpinner(isolamentoSpinner2);
		FragmentTemperaturaCavoBinding binding29 = this.binding;
		AppUtils.checkNotNull(binding29);
		Spinner isolamentoSpinner3 = binding29.isolamentoSpinner;
		AppUtils.checkNotNullExpressionValue(isolamentoSpinner3, "binding.isolamentoSpinner");
		// Changing the insulation triggers a selection action wired here, after the spinner has
		// been filled and configured.
		AppUtils.setOnItemSelectedAction(isolamentoSpinner3, new SelectionListener(this, 11));
		// Sections are filled before temperatures; both read the insulation position set up just
		// above.
		populateSezioneSpinner();
		updateTemperaturaSpinner();
		FragmentTemperaturaCavoBinding binding31 = this.binding;
		AppUtils.checkNotNull(binding31);
		ClickListener clickListener = new ClickListener(this, 1);
		binding31.calcolaButton.setOnClickListener(clickListener);
		// A null bundle means a fresh view with no saved state, so the spinners keep the
		// selections set above.
		if (bundle != null) {
			// Restores the saved state after a short delay
			new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(18, this, bundle), 500L);
		}
	}
}
