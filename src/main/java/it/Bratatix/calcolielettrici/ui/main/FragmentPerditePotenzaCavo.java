/*
 * Runs one calculator screen as a fragment. It inflates a form of voltage, load, cos φ, wire
 * section, parallel conductors, length, temperature and conductor inputs, fills it with defaults
 * from AppSettings, and shows a computed power figure and a voltage figure with a percentage.
 * onAttach must run first so that defaultValues exists, and onCreateView builds the binding that
 * onViewCreated, onSaveInstanceState, onCalcola and createPdfDocument read; onViewCreated creates
 * the ResultAnimator that onCalcola needs to show or hide results. A calculation copies the
 * widgets into a DatiCalcoloSezione carrying a CableSizing, passes it to
 * ShareParametriCalculator.calcola, and writes the formatted outcome back into the result views.
 * The same widgets feed the PDF export, and the guide lists the same inputs in the PDF's order.
 */
package it.Bratatix.calcolielettrici.ui.main;

import app.binding.FragmentPerditePotenzaCavoBinding;
import app.core.Ampere;
import app.core.ConduttoreLunghezzaUnita;
import app.core.ConfiguredWidget;
import app.core.Kilowatt;
import app.core.LengthUnit;
import app.core.MechanicalPowerScale;
import app.core.Milliampere;
import app.core.TemperatureUnit;
import app.core.Watt;
import app.defaults.AppSettings;

import export.PdfExporter;

import columns.ColumnWidths;

import utils.FragmentUtils;
import utils.ListUtils2;
import utils.Utils;
import views.ViewUtils;

import calcoli.ShareParametriCalculator;
import calcoli.ShareParametriPartitore;
import electrical.CableSizing;
import electrical.DatiCalcoloSezione;
import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import guide.GuideContent;

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragment;
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.views.ConduttoriParalleloSpinner;
import it.Bratatix.calcolielettrici.ui.views.LunghezzaSpinner;
import it.Bratatix.calcolielettrici.ui.views.TemperaturaSpinner;
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView;
import it.Bratatix.calcolielettrici.ui.views.UmisuraSezioneSpinner;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;
import it.lannono.androidutils.ui.TypedSpinner;
import widgets.SpinnerItem;

import java.util.Arrays;
import java.util.Objects;

import kotlin.Unit;

import pdf.PdfTable;

import pdf.PdfDocumentBuilder;

import animation.ResultAnimator;

/**
 * Overrides the GeneralFragmentCalcolo hooks doCalculate, createPdfDocument and
 * getCalculationSpecs. The lock, billing, ad and message helpers that onCalcola calls are
 * inherited, since this class does not define them.
 */
public final class FragmentPerditePotenzaCavo extends GeneralFragmentCalcolo{
/**
 * Holds the views of the current layout. It is set in onCreateView and cleared in onDestroyView,
 * so it is null while no view exists. Each reader checks it with Objects.requireNonNull, which
 * throws NullPointerException in that state.
 */
public FragmentPerditePotenzaCavoBinding binding;
/**
 * Created and prepared on the results table in onViewCreated. onCalcola throws
 * IllegalStateException if it is still null when it tries to show or hide results.
 */
public ResultAnimator animationRisultati;
/**
 * Supplies the defaults for section unit, length unit, voltage, load, cos φ and temperature. It is
 * built in onAttach, which precedes view creation, so onViewCreated and the current-type listener
 * find it set.
 */
public AppSettings defaultValues;
@Override
public final void onAttach(Context context){
Objects.requireNonNull(context,"context");
super.onAttach(context);
// A new instance is created on every attach and replaces any earlier one.
defaultValues=new AppSettings(context,17);
}
@Override
public final View onCreateView(LayoutInflater inflater,ViewGroup group,Bundle bundle){
Objects.requireNonNull(inflater,"inflater");
// Inflated with attachToRoot false, because the fragment framework, not the inflater, adds the
// returned view to the container.
View inflate=inflater.inflate(R.layout.fragment_perdite_potenza_cavo,group,false);
// id of the view being looked up, reported if it is missing
int i=R.id.calcola_button;
// Each lookup below runs only if the previous view was found, and i is updated just before it. The
// first missing view therefore ends the chain, and its id reaches the exception at the bottom.
Button button=(Button)ViewBindings.findChildViewById(inflate,R.id.calcola_button);
if(button!=null){
i=R.id.carico_edittext;
EditText editText=(EditText)ViewBindings.findChildViewById(inflate,R.id.carico_edittext);
if(editText!=null){
i=R.id.carico_textview;
TextView textView=(TextView)ViewBindings.findChildViewById(inflate,R.id.carico_textview);
if(textView!=null){
i=R.id.conduttore_spinner;
ConduttoreSpinner conduttoreSpinner=(ConduttoreSpinner)ViewBindings.findChildViewById(inflate,R.id.conduttore_spinner);
if(conduttoreSpinner!=null){
i=R.id.conduttore_textview;
TextView textView2=(TextView)ViewBindings.findChildViewById(inflate,R.id.conduttore_textview);
if(textView2!=null){
i=R.id.conduttori_in_parallelo_spinner;
ConduttoriParalleloSpinner conduttoriParalleloSpinner=(ConduttoriParalleloSpinner)ViewBindings.findChildViewById(inflate,R.id.conduttori_in_parallelo_spinner);
if(conduttoriParalleloSpinner!=null){
i=R.id.conduttori_in_parallelo_textview;
TextView textView3=(TextView)ViewBindings.findChildViewById(inflate,R.id.conduttori_in_parallelo_textview);
if(textView3!=null){
i=R.id.cosphi_edittext;
EditText editText2=(EditText)ViewBindings.findChildViewById(inflate,R.id.cosphi_edittext);
if(editText2!=null){
i=R.id.cosphi_textview;
TextView textView4=(TextView)ViewBindings.findChildViewById(inflate,R.id.cosphi_textview);
if(textView4!=null){
i=R.id.perdita_potenza_textview;
TextView textView5=(TextView)ViewBindings.findChildViewById(inflate,R.id.perdita_potenza_textview);
if(textView5!=null){
i=R.id.caduta_tensione_textview;
TextView textView6=(TextView)ViewBindings.findChildViewById(inflate,R.id.caduta_tensione_textview);
if(textView6!=null){
i=R.id.lunghezza_edittext;
EditText editText3=(EditText)ViewBindings.findChildViewById(inflate,R.id.lunghezza_edittext);
if(editText3!=null){
i=R.id.lunghezza_textview;
TextView textView7=(TextView)ViewBindings.findChildViewById(inflate,R.id.lunghezza_textview);
if(textView7!=null){
i=R.id.risultati_tablelayout;
TableLayout tableLayout=(TableLayout)ViewBindings.findChildViewById(inflate,R.id.risultati_tablelayout);
if(tableLayout!=null){
i=R.id.risultato_potenza_textview;
TextView textView8=(TextView)ViewBindings.findChildViewById(inflate,R.id.risultato_potenza_textview);
if(textView8!=null){
i=R.id.risultato_tensione_textview;
TextView textView9=(TextView)ViewBindings.findChildViewById(inflate,R.id.risultato_tensione_textview);
if(textView9!=null){
i=R.id.risultati_layout;
LinearLayout linearLayout=(LinearLayout)ViewBindings.findChildViewById(inflate,R.id.risultati_layout);
if(linearLayout!=null){
// The layout root itself is cast to ScrollView, so a different root type fails here with
// ClassCastException. The same object is later handed to the result animator by onCalcola.
ScrollView scrollView=(ScrollView)inflate;
i=R.id.sezione_spinner;
Spinner spinner=(Spinner)ViewBindings.findChildViewById(inflate,R.id.sezione_spinner);
if(spinner!=null){
i=R.id.sezione_textview;
TextView textView10=(TextView)ViewBindings.findChildViewById(inflate,R.id.sezione_textview);
if(textView10!=null){
i=R.id.temperatura_edittext;
EditText editText4=(EditText)ViewBindings.findChildViewById(inflate,R.id.temperatura_edittext);
if(editText4!=null){
i=R.id.temperatura_textview;
TextView textView11=(TextView)ViewBindings.findChildViewById(inflate,R.id.temperatura_textview);
if(textView11!=null){
i=R.id.tensione_edittext;
EditText editText5=(EditText)ViewBindings.findChildViewById(inflate,R.id.tensione_edittext);
if(editText5!=null){
i=R.id.tensione_textview;
TextView textView12=(TextView)ViewBindings.findChildViewById(inflate,R.id.tensione_textview);
if(textView12!=null){
i=R.id.tipocorrente_view;
TipoCorrenteView tipoCorrenteView=(TipoCorrenteView)ViewBindings.findChildViewById(inflate,R.id.tipocorrente_view);
if(tipoCorrenteView!=null){
i=R.id.umisura_carico_spinner;
TypedSpinner typedSpinner=(TypedSpinner)ViewBindings.findChildViewById(inflate,R.id.umisura_carico_spinner);
if(typedSpinner!=null){
i=R.id.umisura_lunghezza_spinner;
LunghezzaSpinner lunghezzaSpinner=(LunghezzaSpinner)ViewBindings.findChildViewById(inflate,R.id.umisura_lunghezza_spinner);
if(lunghezzaSpinner!=null){
i=R.id.umisura_sezione_spinner;
UmisuraSezioneSpinner umisuraSezioneSpinner=(UmisuraSezioneSpinner)ViewBindings.findChildViewById(inflate,R.id.umisura_sezione_spinner);
if(umisuraSezioneSpinner!=null){
i=R.id.umisura_temperatura_spinner;
TemperaturaSpinner temperaturaSpinner=(TemperaturaSpinner)ViewBindings.findChildViewById(inflate,R.id.umisura_temperatura_spinner);
if(temperaturaSpinner!=null){
i=R.id.umisura_tensione_textview;
TextView textView13=(TextView)ViewBindings.findChildViewById(inflate,R.id.umisura_tensione_textview);
if(textView13!=null){
// Argument order must follow the binding's constructor. The root ScrollView appears first as the
// root and again as the scrollView field.
FragmentPerditePotenzaCavoBinding newBinding=new FragmentPerditePotenzaCavoBinding(scrollView,button,editText,textView,conduttoreSpinner,textView2,conduttoriParalleloSpinner,textView3,editText2,textView4,textView5,textView6,editText3,textView7,tableLayout,textView8,textView9,linearLayout,scrollView,spinner,textView10,editText4,textView11,editText5,textView12,tipoCorrenteView,typedSpinner,lunghezzaSpinner,umisuraSezioneSpinner,temperaturaSpinner,textView13);
this.binding=newBinding;
Objects.requireNonNull(scrollView,"binding.root");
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
}
}
}
}
}
// Reached only when some lookup returned null. getResourceName turns the id left in i into its
// resource name for the message.
throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
}
@Override
public final void onDestroyView(){
super.onDestroyView();
// Dropping the binding releases the destroyed view hierarchy. After this, any method that reads
// this.binding fails its requireNonNull until onCreateView runs again.
this.binding=null;
}
@Override
public final void onSaveInstanceState(Bundle bundle){
Objects.requireNonNull(bundle,"outState");
super.onSaveInstanceState(bundle);
// State can be saved while no view exists, and binding is then null, so the section spinners are
// saved only when getView() is non-null.
if(getView()!=null){
FragmentPerditePotenzaCavoBinding binding1=this.binding;
Objects.requireNonNull(binding1);
Spinner spinner=binding1.sezioneSpinner;
FragmentPerditePotenzaCavoBinding binding2=this.binding;
Objects.requireNonNull(binding2);
// This key must match the one passed to restoreSpinnerState in onViewCreated, or the saved section
// selection is not found again.
GeneralFragment.Companion.saveSpinnerState(bundle,spinner,binding2.umisuraSezioneSpinner,"_spinner_sezione_default");
}
}
@Override
public final void onViewCreated(View view,Bundle bundle){
Objects.requireNonNull(view,"view");
super.onViewCreated(view,bundle);
FragmentPerditePotenzaCavoBinding binding1=this.binding;
Objects.requireNonNull(binding1);
TableLayout tableLayout=binding1.risultatiTableLayout;
(this.animationRisultati=new ResultAnimator(tableLayout)).prepare();
FragmentPerditePotenzaCavoBinding binding2=this.binding;
Objects.requireNonNull(binding2);
EditText editText=binding2.tensioneEdittext;
Objects.requireNonNull(editText,"binding.tensioneEdittext");
FragmentPerditePotenzaCavoBinding binding3=this.binding;
Objects.requireNonNull(binding3);
EditText editText2=binding3.caricoEdittext;
Objects.requireNonNull(editText2,"binding.caricoEdittext");
FragmentPerditePotenzaCavoBinding binding4=this.binding;
Objects.requireNonNull(binding4);
EditText editText3=binding4.cosphiEdittext;
Objects.requireNonNull(editText3,"binding.cosphiEdittext");
FragmentPerditePotenzaCavoBinding binding5=this.binding;
Objects.requireNonNull(binding5);
EditText editText4=binding5.lunghezzaEdittext;
Objects.requireNonNull(editText4,"binding.lunghezzaEdittext");
FragmentPerditePotenzaCavoBinding binding6=this.binding;
Objects.requireNonNull(binding6);
EditText editText5=binding6.temperaturaEdittext;
Objects.requireNonNull(editText5,"binding.temperaturaEdittext");
// The same five edit texts that later feed the calculation are handed to FragmentUtils together.
FragmentUtils.setupInputs(this,editText,editText2,editText3,editText4,editText5);
FragmentPerditePotenzaCavoBinding binding7=this.binding;
Objects.requireNonNull(binding7);
TypedSpinner typedSpinner=binding7.umisuraCaricoSpinner;
// These four units appear in this order in the load spinner. onCalcola decides by the selected
// unit's type whether the load becomes power or current.
typedSpinner.setItems(Ampere.Companion.getInstance(),Milliampere.Companion.getInstance(),Watt.Companion.getInstance(),Kilowatt.Companion.getInstance());
FragmentPerditePotenzaCavoBinding binding8=this.binding;
Objects.requireNonNull(binding8);
UmisuraSezioneSpinner umisuraSezioneSpinner=binding8.umisuraSezioneSpinner;
FragmentPerditePotenzaCavoBinding binding9=this.binding;
Objects.requireNonNull(binding9);
Spinner spinner=binding9.sezioneSpinner;
Objects.requireNonNull(spinner,"binding.sezioneSpinner");
// Done before the section default and the saved state are applied below, because both act on these
// two spinners.
UmisuraSezioneSpinner.bindSezioneSpinner(umisuraSezioneSpinner,spinner,0);
FragmentPerditePotenzaCavoBinding binding10=this.binding;
Objects.requireNonNull(binding10);
EditText editText6=binding10.temperaturaEdittext;
Objects.requireNonNull(editText6,"binding.temperaturaEdittext");
// Only the temperature field is given negative entries. The other four inputs keep whatever
// setupInputs gave them.
ViewUtils.enableNegativeNumbers(editText6);
FragmentPerditePotenzaCavoBinding binding11=this.binding;
Objects.requireNonNull(binding11);
// A new current type applies its voltage and cos φ (none for DC), as the shared listener's branch did.
binding11.tipocorrenteView.setOnItemSelectedListener(tipo->{
defaultValues.applyCurrentForVoltageDefault(tipo,binding.tensioneEdittext,binding.caricoEdittext);
defaultValues.applyCosPhiDefault(tipo,binding.cosphiTextview,binding.cosphiEdittext);
return Unit.INSTANCE;
});
FragmentPerditePotenzaCavoBinding binding12=this.binding;
Objects.requireNonNull(binding12);
// The boolean from onCalcola is dropped here; doCalculate offers the same calculation with its
// result.
binding12.calcolaButton.setOnClickListener(v->onCalcola());
AppSettings defaultValues2=defaultValues;
// defaultValues is set in onAttach, so these checks fail only if that never ran. Each one throws
// IllegalStateException naming the field.
if(defaultValues2==null){
throw new IllegalStateException("lateinit property defaultValues has not been initialized");
}
FragmentPerditePotenzaCavoBinding binding13=this.binding;
Objects.requireNonNull(binding13);
UmisuraSezioneSpinner umisuraSezioneSpinner2=binding13.umisuraSezioneSpinner;
Objects.requireNonNull(umisuraSezioneSpinner2,"binding.umisuraSezioneSpinner");
// The section-unit default is written before the saved state is restored. On a recreated screen,
// restoreSpinnerState is therefore the last to act on these spinners.
defaultValues2.applyWireSectionDefault(umisuraSezioneSpinner2);
FragmentPerditePotenzaCavoBinding binding14=this.binding;
Objects.requireNonNull(binding14);
Spinner spinner2=binding14.sezioneSpinner;
FragmentPerditePotenzaCavoBinding binding15=this.binding;
Objects.requireNonNull(binding15);
GeneralFragment.Companion.restoreSpinnerState(bundle,spinner2,binding15.umisuraSezioneSpinner,"_spinner_sezione_default");
AppSettings defaultValues3=defaultValues;
if(defaultValues3==null){
throw new IllegalStateException("lateinit property defaultValues has not been initialized");
}
FragmentPerditePotenzaCavoBinding binding16=this.binding;
Objects.requireNonNull(binding16);
LunghezzaSpinner lunghezzaSpinner=binding16.umisuraLunghezzaSpinner;
Objects.requireNonNull(lunghezzaSpinner,"binding.umisuraLunghezzaSpinner");
defaultValues3.applyLengthUnitDefault(lunghezzaSpinner);
AppSettings defaultValues4=defaultValues;
if(defaultValues4==null){
throw new IllegalStateException("lateinit property defaultValues has not been initialized");
}
FragmentPerditePotenzaCavoBinding binding17=this.binding;
Objects.requireNonNull(binding17);
TipoCorrente selectedItem=binding17.tipocorrenteView.getSelectedItem();
FragmentPerditePotenzaCavoBinding binding18=this.binding;
Objects.requireNonNull(binding18);
EditText editText7=binding18.tensioneEdittext;
Objects.requireNonNull(editText7,"binding.tensioneEdittext");
FragmentPerditePotenzaCavoBinding binding19=this.binding;
Objects.requireNonNull(binding19);
// This repeats the listener's two calls for the type selected now, so the voltage, load and cos φ
// fields are filled even before any selection change.
defaultValues4.applyCurrentForVoltageDefault(selectedItem,editText7,binding19.caricoEdittext);
AppSettings defaultValues5=defaultValues;
if(defaultValues5==null){
throw new IllegalStateException("lateinit property defaultValues has not been initialized");
}
FragmentPerditePotenzaCavoBinding binding20=this.binding;
Objects.requireNonNull(binding20);
TipoCorrente selectedItem2=binding20.tipocorrenteView.getSelectedItem();
FragmentPerditePotenzaCavoBinding binding21=this.binding;
Objects.requireNonNull(binding21);
TextView textView=binding21.cosphiTextview;
Objects.requireNonNull(textView,"binding.cosphiTextview");
FragmentPerditePotenzaCavoBinding binding22=this.binding;
Objects.requireNonNull(binding22);
EditText editText8=binding22.cosphiEdittext;
Objects.requireNonNull(editText8,"binding.cosphiEdittext");
defaultValues5.applyCosPhiDefault(selectedItem2,textView,editText8);
AppSettings defaultValues6=defaultValues;
if(defaultValues6==null){
throw new IllegalStateException("lateinit property defaultValues has not been initialized");
}
FragmentPerditePotenzaCavoBinding binding23=this.binding;
Objects.requireNonNull(binding23);
TemperaturaSpinner temperaturaSpinner=binding23.umisuraTemperaturaSpinner;
Objects.requireNonNull(temperaturaSpinner,"binding.umisuraTemperaturaSpinner");
FragmentPerditePotenzaCavoBinding binding24=this.binding;
Objects.requireNonNull(binding24);
EditText editText9=binding24.temperaturaEdittext;
Objects.requireNonNull(editText9,"binding.temperaturaEdittext");
// The number is the default the temperature field receives through AppSettings.
defaultValues6.applyTemperatureDefault(temperaturaSpinner,editText9,70.0d);
}
@Override
public final boolean doCalculate(){
// Returns whatever onCalcola returns, which is true only when results were computed and shown.
return onCalcola();
}
/**
 * Reads the form, computes, and shows the results. It returns false when the calculation is locked
 * or a parameter exception is caught. Any other exception, such as an unhandled load unit, leaves
 * the method.
 */
public final boolean onCalcola(){
// The keyboard is hidden before any check, so it closes even when the lock stops the calculation.
FragmentUtils.hideKeyboard(this);
// A locked calculation opens the billing screen and returns false without reading any input or
// touching the results.
if(isCalculationLocked()){
openBillingActivity();
return false;
}
showInterstitialAd();
// Collects the current type, voltage, load, cos φ and the cable data before the single calcola
// call.
DatiCalcoloSezione corrVal=new DatiCalcoloSezione();
try{
if(false){
throw (NessunParametroException)null;
}
if(false){
throw (ParametroNonValidoException)null;
}
// From here on, any NessunParametroException or ParametroNonValidoException thrown while reading
// or computing goes to the catch clauses below. Those hide the results and return false.
FragmentPerditePotenzaCavoBinding binding1=this.binding;
Objects.requireNonNull(binding1);
corrVal.setType(binding1.tipocorrenteView.getSelectedItem());
FragmentPerditePotenzaCavoBinding binding2=this.binding;
Objects.requireNonNull(binding2);
EditText editText=binding2.tensioneEdittext;
Objects.requireNonNull(editText,"binding.tensioneEdittext");
// The voltage is taken as typed, with no unit conversion; its unit label is a plain text view, not
// a spinner.
corrVal.setVoltage(ViewUtils.readDouble(editText));
FragmentPerditePotenzaCavoBinding binding3=this.binding;
Objects.requireNonNull(binding3);
EditText editText2=binding3.caricoEdittext;
Objects.requireNonNull(editText2,"binding.caricoEdittext");
// The raw load is read once and then converted according to the type of the selected unit.
double carico=ViewUtils.readDouble(editText2);
FragmentPerditePotenzaCavoBinding binding4=this.binding;
Objects.requireNonNull(binding4);
SpinnerItem selectedItem=binding4.umisuraCaricoSpinner.getSelectedItem();
// A MechanicalPowerScale unit turns the load into active power, and a ConduttoreLunghezzaUnita
// unit turns it into current. At this step the DatiCalcoloSezione receives exactly one of the two.
if(selectedItem instanceof MechanicalPowerScale){
MechanicalPowerScale caricoPotenza=(MechanicalPowerScale)selectedItem;
double potenza=caricoPotenza.convert(carico);
corrVal.setActivePower(potenza);
}else if(selectedItem instanceof ConduttoreLunghezzaUnita){
ConduttoreLunghezzaUnita caricoCorrente=(ConduttoreLunghezzaUnita)selectedItem;
double corrente=caricoCorrente.convert(carico);
corrVal.setCurrent(corrente);
}else{
// Any other unit type ends with IllegalArgumentException naming the spinner's text. It is not one
// of the caught exceptions, so it propagates out of onCalcola.
StringBuilder sb=new StringBuilder();
sb.append("Unita di misura carico impostata non gestita: ");
FragmentPerditePotenzaCavoBinding binding5=this.binding;
Objects.requireNonNull(binding5);
sb.append(binding5.umisuraCaricoSpinner.getSelectedText());
throw new IllegalArgumentException(sb.toString());
}
FragmentPerditePotenzaCavoBinding binding6=this.binding;
Objects.requireNonNull(binding6);
EditText editText3=binding6.cosphiEdittext;
Objects.requireNonNull(editText3,"binding.cosphiEdittext");
// cos φ is read whatever current type is selected.
corrVal.setCosphi(ViewUtils.readDouble(editText3));
CableSizing caduta=new CableSizing();
FragmentPerditePotenzaCavoBinding binding7=this.binding;
Objects.requireNonNull(binding7);
Spinner spinner=binding7.sezioneSpinner;
int selectedItemPosition=spinner.getSelectedItemPosition();
FragmentPerditePotenzaCavoBinding binding8=this.binding;
Objects.requireNonNull(binding8);
UmisuraSezioneSpinner umisuraSezioneSpinner=binding8.umisuraSezioneSpinner;
// The section is given as the spinner's position together with its unit, not as a number parsed
// from the text.
caduta.setSection(selectedItemPosition,umisuraSezioneSpinner.getSelectedItem());
FragmentPerditePotenzaCavoBinding binding9=this.binding;
Objects.requireNonNull(binding9);
LengthUnit selectedItem2=binding9.umisuraLunghezzaSpinner.getSelectedItem();
// Temperature stays 0.0 when no temperature unit is selected. The length becomes 0.0 when no
// length unit is selected, and in that case the length field is not read at all.
double temperatura=0.0d;
double lunghezza;
if(selectedItem2!=null){
FragmentPerditePotenzaCavoBinding binding10=this.binding;
Objects.requireNonNull(binding10);
EditText editText4=binding10.lunghezzaEdittext;
Objects.requireNonNull(editText4,"binding.lunghezzaEdittext");
// The length is stored in metres, whatever unit it was typed in.
lunghezza=selectedItem2.toMeters(ViewUtils.readDouble(editText4));
}else{
lunghezza=0.0d;
}
caduta.setCableLength(lunghezza);
FragmentPerditePotenzaCavoBinding binding11=this.binding;
Objects.requireNonNull(binding11);
caduta.setConductorMaterial(binding11.conduttoreSpinner.getSelectedConductor());
FragmentPerditePotenzaCavoBinding binding12=this.binding;
Objects.requireNonNull(binding12);
EditText editText5=binding12.temperaturaEdittext;
Objects.requireNonNull(editText5,"binding.temperaturaEdittext");
// The field is read before the unit check, so its parsing runs, and can throw, even when no unit
// is selected and the value is then dropped.
double temperaturaLetta=ViewUtils.readDouble(editText5);
FragmentPerditePotenzaCavoBinding binding13=this.binding;
Objects.requireNonNull(binding13);
TemperatureUnit selectedItem3=binding13.umisuraTemperaturaSpinner.getSelectedItem();
if(selectedItem3!=null){
temperatura=selectedItem3.convert(temperaturaLetta);
}
caduta.setTemperature(temperatura);
FragmentPerditePotenzaCavoBinding binding14=this.binding;
Objects.requireNonNull(binding14);
int selectedNumberOfConductors=binding14.conduttoriParalleloSpinner.getSelectedNumberOfConductors();
caduta.setParallelConductors(selectedNumberOfConductors);
corrVal.setSizing(caduta);
// One call turns the filled DatiCalcoloSezione into the result holder. Its potenza, tensione and
// percentuale fields are shown below.
ShareParametriPartitore calcola=ShareParametriCalculator.calcola(corrVal);
Context context=requireContext();
Objects.requireNonNull(context,"requireContext()");
ConfiguredWidget formatter=new ConfiguredWidget(context,ConfiguredWidget.POTENZA_ATTIVA);
// The voltage is written in volts (the power formatter would give it in watts).
ConfiguredWidget formatterTensione=new ConfiguredWidget(context,ConfiguredWidget.TENSIONE);
FragmentPerditePotenzaCavoBinding binding15=this.binding;
Objects.requireNonNull(binding15);
binding15.potenzaRisultatoTextview.setText(formatter.format(3,calcola.potenza));
FragmentPerditePotenzaCavoBinding binding16=this.binding;
Objects.requireNonNull(binding16);
TextView textView=binding16.tensioneRisultatoTextview;
// The voltage result is the first line; the percentage from Utils.formatNumber and then the
// punt_percent string, separated by a space, form the second.
String format=String.format("%s\n%s %s",Arrays.copyOf(new Object[]{formatterTensione.format(3,calcola.tensione),Utils.formatNumber(2,0,calcola.percentuale),getString(R.string.punt_percent)},3));
textView.setText(format);
// Success returns true only after the animator shows the results. A null animator means
// onViewCreated did not run, and the method ends in IllegalStateException instead.
ResultAnimator resultAnimator=this.animationRisultati;
if(resultAnimator!=null){
FragmentPerditePotenzaCavoBinding binding17=this.binding;
Objects.requireNonNull(binding17);
resultAnimator.showResults(binding17.scrollView);
return true;
}
throw new IllegalStateException("lateinit property animationRisultati has not been initialized");
}catch(NessunParametroException unused){
showMissingParametersMessage();
ResultAnimator resultAnimator2=this.animationRisultati;
if(resultAnimator2!=null){
resultAnimator2.hideResults();
return false;
}
throw new IllegalStateException("lateinit property animationRisultati has not been initialized");
}catch(ParametroNonValidoException e){
showInvalidParameterDialog(e);
ResultAnimator resultAnimator3=this.animationRisultati;
if(resultAnimator3!=null){
resultAnimator3.hideResults();
return false;
}
throw new IllegalStateException("lateinit property animationRisultati has not been initialized");
}
}
@Override
public final PdfDocument createPdfDocument(){
Context context=requireContext();
Objects.requireNonNull(context,"requireContext()");
PdfDocumentBuilder pdfBuilder=new PdfDocumentBuilder(context);
// requireElement() supplies the document title.
pdfBuilder.setTitle(requireElement().getTitle());
// Three columns for label, value and unit, with widths 50, 30 and 20, which sum to 100. The cos φ,
// parallel-conductor and conductor rows pass no unit view.
PdfTable inputTable=new PdfTable(new ColumnWidths(new int[]{50,30,20}));
FragmentPerditePotenzaCavoBinding binding1=this.binding;
Objects.requireNonNull(binding1);
TipoCorrenteView tipoCorrenteView=binding1.tipocorrenteView;
Objects.requireNonNull(tipoCorrenteView,"binding.tipocorrenteView");
inputTable.addTipoCorrente(tipoCorrenteView);
FragmentPerditePotenzaCavoBinding binding2=this.binding;
Objects.requireNonNull(binding2);
FragmentPerditePotenzaCavoBinding binding3=this.binding;
Objects.requireNonNull(binding3);
FragmentPerditePotenzaCavoBinding binding4=this.binding;
Objects.requireNonNull(binding4);
inputTable.addRow(binding2.tensioneTextview,binding3.tensioneEdittext,binding4.umisuraTensioneTextview);
FragmentPerditePotenzaCavoBinding binding5=this.binding;
Objects.requireNonNull(binding5);
FragmentPerditePotenzaCavoBinding binding6=this.binding;
Objects.requireNonNull(binding6);
FragmentPerditePotenzaCavoBinding binding7=this.binding;
Objects.requireNonNull(binding7);
inputTable.addRow(binding5.caricoTextview,binding6.caricoEdittext,binding7.umisuraCaricoSpinner);
FragmentPerditePotenzaCavoBinding binding8=this.binding;
Objects.requireNonNull(binding8);
// The cos φ row appears only while its label is enabled. That label is the one passed to
// applyCosPhiDefault at start and on each current-type change.
if(binding8.cosphiTextview.isEnabled()){
FragmentPerditePotenzaCavoBinding binding9=this.binding;
Objects.requireNonNull(binding9);
FragmentPerditePotenzaCavoBinding binding10=this.binding;
Objects.requireNonNull(binding10);
inputTable.addRow(binding9.cosphiTextview,binding10.cosphiEdittext);
}
FragmentPerditePotenzaCavoBinding binding11=this.binding;
Objects.requireNonNull(binding11);
FragmentPerditePotenzaCavoBinding binding12=this.binding;
Objects.requireNonNull(binding12);
FragmentPerditePotenzaCavoBinding binding13=this.binding;
Objects.requireNonNull(binding13);
inputTable.addRow(binding11.sezioneTextview,binding12.sezioneSpinner,binding13.umisuraSezioneSpinner);
FragmentPerditePotenzaCavoBinding binding14=this.binding;
Objects.requireNonNull(binding14);
FragmentPerditePotenzaCavoBinding binding15=this.binding;
Objects.requireNonNull(binding15);
inputTable.addRow(binding14.conduttoriParalleloTextview,binding15.conduttoriParalleloSpinner);
FragmentPerditePotenzaCavoBinding binding16=this.binding;
Objects.requireNonNull(binding16);
FragmentPerditePotenzaCavoBinding binding17=this.binding;
Objects.requireNonNull(binding17);
FragmentPerditePotenzaCavoBinding binding18=this.binding;
Objects.requireNonNull(binding18);
inputTable.addRow(binding16.lunghezzaTextview,binding17.lunghezzaEdittext,binding18.umisuraLunghezzaSpinner);
FragmentPerditePotenzaCavoBinding binding19=this.binding;
Objects.requireNonNull(binding19);
FragmentPerditePotenzaCavoBinding binding20=this.binding;
Objects.requireNonNull(binding20);
FragmentPerditePotenzaCavoBinding binding21=this.binding;
Objects.requireNonNull(binding21);
inputTable.addRow(binding19.temperaturaTextview,binding20.temperaturaEdittext,binding21.umisuraTemperaturaSpinner);
FragmentPerditePotenzaCavoBinding binding22=this.binding;
Objects.requireNonNull(binding22);
FragmentPerditePotenzaCavoBinding binding23=this.binding;
Objects.requireNonNull(binding23);
inputTable.addRow(binding22.conduttoreTextview,binding23.conduttoreSpinner);
// The input table goes straight to the builder, while the result table is passed to
// PdfExporter.buildDocument together with the builder.
pdfBuilder.addTable(inputTable,30);
// Two columns, 60 and 40, hold each result label and its value.
PdfTable resultTable=new PdfTable(new ColumnWidths(new int[]{60,40}));
FragmentPerditePotenzaCavoBinding binding24=this.binding;
Objects.requireNonNull(binding24);
FragmentPerditePotenzaCavoBinding binding25=this.binding;
Objects.requireNonNull(binding25);
resultTable.addRow(binding24.potenzaLabelTextview,binding25.potenzaRisultatoTextview);
FragmentPerditePotenzaCavoBinding binding26=this.binding;
Objects.requireNonNull(binding26);
FragmentPerditePotenzaCavoBinding binding27=this.binding;
Objects.requireNonNull(binding27);
resultTable.addRow(binding26.tensioneLabelTextview,binding27.tensioneRisultatoTextview);
return PdfExporter.buildDocument(pdfBuilder,resultTable,35,pdfBuilder);
}
@Override
public final GuideContent getCalculationSpecs(){
GuideContent guideContent=new GuideContent();
guideContent.setDescription(new DescrizioneGuida(new int[]{R.string.guida_perdite_potenza_cavo}));
guideContent.setParameters(ListUtils2.toList(new ParametroGuida[]{new ParametroGuida(R.string.tensione,new int[]{R.string.guida_tensione,R.string.guida_inserimento_tensione}),new ParametroGuida(R.string.carico,new int[]{R.string.guida_carico}),new ParametroGuida(R.string.fattore_potenza,new int[]{R.string.guida_fattore_potenza_motore}),new ParametroGuida(R.string.sezione,new int[]{R.string.guida_sezione}),new ParametroGuida(R.string.conduttori_di_fase_in_parallelo_label,new int[]{R.string.guida_conduttori_in_parallelo}),new ParametroGuida(R.string.lunghezza_cavo,new int[]{R.string.guida_lunghezza_cavo}),new ParametroGuida(R.string.temperatura_esercizio,new int[]{R.string.guida_temperatura_esercizio}),new ParametroGuida(R.string.conduttore,new int[]{R.string.guida_conduttore})}));
return guideContent;
}
}
