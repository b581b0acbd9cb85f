package it.Bratatix.calcolielettrici.ui.main;

import units.CalcoloOptionCorrenteFactory;
import units.CalcoloOptionCosphi;
import units.CalcoloOptionTensione;
import units.CalcoloOptionTipo;
import units.LunghezzaUnit;
import formatting.NumberFormatter;
import units.TemperaturaUnit;
import units.UnitaCaricoCorrente;
import units.UnitaCaricoPotenza;

import export.PdfExporter;

import defaults.DefaultValues;

import columns.ColumnWidths;

import utils.Utils;

import calcoli.CadutaParams;
import calcoli.InputValues;
import calcoli.ShareParametriCalculator;
import calcoli.ShareParametriPartitore;
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;

import binding.FormulaApparenteBinding;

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

import listeners.ButtonClickListener;
import listeners.ConductorSelectionListener;
import fragments.FragmentCompanion;

import spinners.SezioneSpinnerListener;

import guide.GuideContent;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.view.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.view.ConduttoriParalleloSpinner;
import it.Bratatix.calcolielettrici.ui.view.LunghezzaSpinner;
import it.Bratatix.calcolielettrici.ui.view.TemperaturaSpinner;
import it.Bratatix.calcolielettrici.ui.view.TipoCorrenteView;
import it.Bratatix.calcolielettrici.ui.view.UmisuraSezioneSpinner;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;
import it.lannono.androidutils.ui.TypedSpinner;

import java.util.Arrays;

import table.TableBuilder;

import pdf.PdfBuilder;

import animation.ResultAnimator;
import widgets.SpinnerItem;

public final class FragmentPerditePotenzaCavo extends GeneralFragmentCalcolo{
public static final FragmentCompanion Companion=new FragmentCompanion();
public FormulaApparenteBinding binding;
public ResultAnimator animationRisultati;
public DefaultValues defaultValues;
@Override
public final void onAttach(Context context){
Utils.checkParameter(context,"context");
super.onAttach(context);
defaultValues=new DefaultValues(context,8);
}
@Override
public final View onCreateView(LayoutInflater inflater,ViewGroup group,Bundle bundle){
Utils.checkParameter(inflater,"inflater");
View inflate=inflater.inflate(2131558591,group,false);
// id of the view being looked up, reported if it is missing
int i=2131362041;
Button button=(Button)ViewBindings.findChildViewById(inflate,2131362041);
if(button!=null){
i=2131362070;
EditText editText=(EditText)ViewBindings.findChildViewById(inflate,2131362070);
if(editText!=null){
i=2131362071;
TextView textView=(TextView)ViewBindings.findChildViewById(inflate,2131362071);
if(textView!=null){
i=2131362150;
ConduttoreSpinner conduttoreSpinner=(ConduttoreSpinner)ViewBindings.findChildViewById(inflate,2131362150);
if(conduttoreSpinner!=null){
i=2131362151;
TextView textView2=(TextView)ViewBindings.findChildViewById(inflate,2131362151);
if(textView2!=null){
i=2131362152;
ConduttoriParalleloSpinner conduttoriParalleloSpinner=(ConduttoriParalleloSpinner)ViewBindings.findChildViewById(inflate,2131362152);
if(conduttoriParalleloSpinner!=null){
i=2131362153;
TextView textView3=(TextView)ViewBindings.findChildViewById(inflate,2131362153);
if(textView3!=null){
i=2131362207;
EditText editText2=(EditText)ViewBindings.findChildViewById(inflate,2131362207);
if(editText2!=null){
i=2131362208;
TextView textView4=(TextView)ViewBindings.findChildViewById(inflate,2131362208);
if(textView4!=null){
i=2131362341;
TextView textView5=(TextView)ViewBindings.findChildViewById(inflate,2131362341);
if(textView5!=null){
i=2131362344;
TextView textView6=(TextView)ViewBindings.findChildViewById(inflate,2131362344);
if(textView6!=null){
i=2131363020;
EditText editText3=(EditText)ViewBindings.findChildViewById(inflate,2131363020);
if(editText3!=null){
i=2131363025;
TextView textView7=(TextView)ViewBindings.findChildViewById(inflate,2131363025);
if(textView7!=null){
i=2131363446;
TableLayout tableLayout=(TableLayout)ViewBindings.findChildViewById(inflate,2131363446);
if(tableLayout!=null){
i=2131363470;
TextView textView8=(TextView)ViewBindings.findChildViewById(inflate,2131363470);
if(textView8!=null){
i=2131363472;
TextView textView9=(TextView)ViewBindings.findChildViewById(inflate,2131363472);
if(textView9!=null){
i=2131363488;
LinearLayout linearLayout=(LinearLayout)ViewBindings.findChildViewById(inflate,2131363488);
if(linearLayout!=null){
// The inflated root is itself the ScrollView, so it is passed twice to the binding: once as root
// and once as the scroll target used by showResults.
ScrollView scrollView=(ScrollView)inflate;
i=2131363559;
Spinner spinner=(Spinner)ViewBindings.findChildViewById(inflate,2131363559);
if(spinner!=null){
i=2131363560;
TextView textView10=(TextView)ViewBindings.findChildViewById(inflate,2131363560);
if(textView10!=null){
i=2131363685;
EditText editText4=(EditText)ViewBindings.findChildViewById(inflate,2131363685);
if(editText4!=null){
i=2131363687;
TextView textView11=(TextView)ViewBindings.findChildViewById(inflate,2131363687);
if(textView11!=null){
i=2131363701;
EditText editText5=(EditText)ViewBindings.findChildViewById(inflate,2131363701);
if(editText5!=null){
i=2131363722;
TextView textView12=(TextView)ViewBindings.findChildViewById(inflate,2131363722);
if(textView12!=null){
i=2131363784;
TipoCorrenteView tipoCorrenteView=(TipoCorrenteView)ViewBindings.findChildViewById(inflate,2131363784);
if(tipoCorrenteView!=null){
i=2131363850;
TypedSpinner typedSpinner=(TypedSpinner)ViewBindings.findChildViewById(inflate,2131363850);
if(typedSpinner!=null){
i=2131363884;
LunghezzaSpinner lunghezzaSpinner=(LunghezzaSpinner)ViewBindings.findChildViewById(inflate,2131363884);
if(lunghezzaSpinner!=null){
i=2131363920;
UmisuraSezioneSpinner umisuraSezioneSpinner=(UmisuraSezioneSpinner)ViewBindings.findChildViewById(inflate,2131363920);
if(umisuraSezioneSpinner!=null){
i=2131363925;
TemperaturaSpinner temperaturaSpinner=(TemperaturaSpinner)ViewBindings.findChildViewById(inflate,2131363925);
if(temperaturaSpinner!=null){
i=2131363938;
TextView textView13=(TextView)ViewBindings.findChildViewById(inflate,2131363938);
if(textView13!=null){
// The argument order must match the binding constructor exactly; swapping two views of the same
// type compiles but wires the wrong fields.
FormulaApparenteBinding newBinding=new FormulaApparenteBinding(scrollView,button,editText,textView,conduttoreSpinner,textView2,conduttoriParalleloSpinner,textView3,editText2,textView4,textView5,textView6,editText3,textView7,tableLayout,textView8,textView9,linearLayout,scrollView,spinner,textView10,editText4,textView11,editText5,textView12,tipoCorrenteView,typedSpinner,lunghezzaSpinner,umisuraSezioneSpinner,temperaturaSpinner,textView13);
this.binding=newBinding;
Utils.checkValue(scrollView,"binding.root");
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
// Reached only when a lookup returned null; i still holds that view's id, so the message names the
// first missing view rather than a later one.
throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
}
@Override
public final void onDestroyView(){
super.onDestroyView();
// After this point every binding access in this class fails its not-null check, so binding is only
// usable between onCreateView and onDestroyView.
this.binding=null;
}
@Override
public final void onSaveInstanceState(Bundle bundle){
Utils.checkParameter(bundle,"outState");
super.onSaveInstanceState(bundle);
// The state can be saved while no view exists and binding is null; skipping the save then avoids
// the not-null failure.
if(getView()!=null){
FormulaApparenteBinding binding1=this.binding;
Utils.checkNotNull(binding1);
Spinner spinner=(Spinner)binding1.sezioneSpinner;
FormulaApparenteBinding binding2=this.binding;
Utils.checkNotNull(binding2);
// The key must stay identical to the one passed to restoreSpinnerState in onViewCreated, or the
// saved section is never read back.
GeneralFragmentCalcolo.saveSpinnerState(bundle,spinner,(UmisuraSezioneSpinner)binding2.umisuraSezioneSpinner,"_spinner_sezione_default");
}
}
@Override
public final void onViewCreated(View view,Bundle bundle){
Utils.checkParameter(view,"view");
super.onViewCreated(view,bundle);
FormulaApparenteBinding binding1=this.binding;
Utils.checkNotNull(binding1);
TableLayout tableLayout=(TableLayout)binding1.risultatiTableLayout;
(this.animationRisultati=new ResultAnimator(tableLayout)).init();
FormulaApparenteBinding binding2=this.binding;
Utils.checkNotNull(binding2);
EditText editText=(EditText)binding2.tensioneEdittext;
Utils.checkValue(editText,"binding.tensioneEdittext");
FormulaApparenteBinding binding3=this.binding;
Utils.checkNotNull(binding3);
EditText editText2=(EditText)binding3.caricoEdittext;
Utils.checkValue(editText2,"binding.caricoEdittext");
FormulaApparenteBinding binding4=this.binding;
Utils.checkNotNull(binding4);
EditText editText3=(EditText)binding4.cosphiEdittext;
Utils.checkValue(editText3,"binding.cosphiEdittext");
FormulaApparenteBinding binding5=this.binding;
Utils.checkNotNull(binding5);
EditText editText4=(EditText)binding5.lunghezzaEdittext;
Utils.checkValue(editText4,"binding.lunghezzaEdittext");
FormulaApparenteBinding binding6=this.binding;
Utils.checkNotNull(binding6);
EditText editText5=(EditText)binding6.temperaturaEdittext;
Utils.checkValue(editText5,"binding.temperaturaEdittext");
Utils.bindEditTexts(this,editText,editText2,editText3,editText4,editText5);
FormulaApparenteBinding binding7=this.binding;
Utils.checkNotNull(binding7);
TypedSpinner typedSpinner=(TypedSpinner)binding7.umisuraCaricoSpinner;
// Every option listed here must be a UnitaCaricoPotenza or a UnitaCaricoCorrente when selected,
// since onCalcola throws IllegalArgumentException for any other unit.
typedSpinner.setItems(CalcoloOptionCorrenteFactory.getInstance(),(CalcoloOptionTipo)CalcoloOptionTipo.lazyInstance.getValue(),CalcoloOptionTensione.getInstance(),CalcoloOptionCosphi.getInstance());
FormulaApparenteBinding binding8=this.binding;
Utils.checkNotNull(binding8);
UmisuraSezioneSpinner umisuraSezioneSpinner=(UmisuraSezioneSpinner)binding8.umisuraSezioneSpinner;
FormulaApparenteBinding binding9=this.binding;
Utils.checkNotNull(binding9);
Spinner spinner=(Spinner)binding9.sezioneSpinner;
Utils.checkValue(spinner,"binding.sezioneSpinner");
// The listener is attached before the defaults and the saved state are applied, so those later
// changes to the unit spinner go through it as well.
umisuraSezioneSpinner.setOnItemSelectedListener(new SezioneSpinnerListener(spinner,0,umisuraSezioneSpinner));
FormulaApparenteBinding binding10=this.binding;
Utils.checkNotNull(binding10);
EditText editText6=(EditText)binding10.temperaturaEdittext;
Utils.checkValue(editText6,"binding.temperaturaEdittext");
// Only the temperature field accepts a minus sign; the other numeric fields stay non-negative.
Utils.allowNegative(editText6);
FormulaApparenteBinding binding11=this.binding;
Utils.checkNotNull(binding11);
((TipoCorrenteView)binding11.tipocorrenteView).setOnItemSelectedListener(new ConductorSelectionListener(this,0));
FormulaApparenteBinding binding12=this.binding;
Utils.checkNotNull(binding12);
((Button)binding12.calcolaButton).setOnClickListener(new ButtonClickListener(this,26));
DefaultValues defaultValues2=defaultValues;
// defaultValues is set in onAttach, which runs before this method, so this branch only fires if
// that order is broken.
if(defaultValues2==null){
Utils.throwUninitialized("defaultValues");
throw null;
}
FormulaApparenteBinding binding13=this.binding;
Utils.checkNotNull(binding13);
UmisuraSezioneSpinner umisuraSezioneSpinner2=(UmisuraSezioneSpinner)binding13.umisuraSezioneSpinner;
Utils.checkValue(umisuraSezioneSpinner2,"binding.umisuraSezioneSpinner");
// The default section unit is applied first so that the saved selection restored next overrides it
// instead of being overwritten.
defaultValues2.setUmisuraSezione(umisuraSezioneSpinner2);
FormulaApparenteBinding binding14=this.binding;
Utils.checkNotNull(binding14);
Spinner spinner2=(Spinner)binding14.sezioneSpinner;
FormulaApparenteBinding binding15=this.binding;
Utils.checkNotNull(binding15);
GeneralFragmentCalcolo.restoreSpinnerState(bundle,spinner2,(UmisuraSezioneSpinner)binding15.umisuraSezioneSpinner,"_spinner_sezione_default");
DefaultValues defaultValues3=defaultValues;
if(defaultValues3==null){
Utils.throwUninitialized("defaultValues");
throw null;
}
FormulaApparenteBinding binding16=this.binding;
Utils.checkNotNull(binding16);
LunghezzaSpinner lunghezzaSpinner=(LunghezzaSpinner)binding16.umisuraLunghezzaSpinner;
Utils.checkValue(lunghezzaSpinner,"binding.umisuraLunghezzaSpinner");
defaultValues3.setUmisuraLunghezza(lunghezzaSpinner);
DefaultValues defaultValues4=defaultValues;
if(defaultValues4==null){
Utils.throwUninitialized("defaultValues");
throw null;
}
FormulaApparenteBinding binding17=this.binding;
Utils.checkNotNull(binding17);
// The voltage, load and cos phi defaults depend on the current type, so they are read from
// whichever type is selected at this moment.
TipoCorrente selectedItem=((TipoCorrenteView)binding17.tipocorrenteView).getSelectedItem();
FormulaApparenteBinding binding18=this.binding;
Utils.checkNotNull(binding18);
EditText editText7=(EditText)binding18.tensioneEdittext;
Utils.checkValue(editText7,"binding.tensioneEdittext");
FormulaApparenteBinding binding19=this.binding;
Utils.checkNotNull(binding19);
defaultValues4.setTensioneCarico(selectedItem,editText7,(EditText)binding19.caricoEdittext);
DefaultValues defaultValues5=defaultValues;
if(defaultValues5==null){
Utils.throwUninitialized("defaultValues");
throw null;
}
FormulaApparenteBinding binding20=this.binding;
Utils.checkNotNull(binding20);
TipoCorrente selectedItem2=((TipoCorrenteView)binding20.tipocorrenteView).getSelectedItem();
FormulaApparenteBinding binding21=this.binding;
Utils.checkNotNull(binding21);
TextView textView=binding21.cosphiTextview;
Utils.checkValue(textView,"binding.cosphiTextview");
FormulaApparenteBinding binding22=this.binding;
Utils.checkNotNull(binding22);
EditText editText8=(EditText)binding22.cosphiEdittext;
Utils.checkValue(editText8,"binding.cosphiEdittext");
defaultValues5.setCosphi(selectedItem2,textView,editText8);
DefaultValues defaultValues6=defaultValues;
if(defaultValues6==null){
Utils.throwUninitialized("defaultValues");
throw null;
}
FormulaApparenteBinding binding23=this.binding;
Utils.checkNotNull(binding23);
TemperaturaSpinner temperaturaSpinner=(TemperaturaSpinner)binding23.umisuraTemperaturaSpinner;
Utils.checkValue(temperaturaSpinner,"binding.umisuraTemperaturaSpinner");
FormulaApparenteBinding binding24=this.binding;
Utils.checkNotNull(binding24);
EditText editText9=(EditText)binding24.temperaturaEdittext;
Utils.checkValue(editText9,"binding.temperaturaEdittext");
// The number is the default the temperature field receives through DefaultValues.
defaultValues6.setTemperatura(temperaturaSpinner,editText9,70.0d);
}
@Override
public final boolean calcola(){
return onCalcola();
}
public final boolean onCalcola(){
Utils.hideKeyboard(this);
// When an action has to be shown instead, nothing is calculated and false is returned, so the
// result area is left as it was.
if(shouldShowAction()){
showAction();
return false;
}
reloadActivity();
InputValues corrVal=new InputValues();
try{
// These branches never run; they only make the checked exceptions reachable so the catch clauses
// below are legal Java whether or not the calls in between declare them.
if(false){
throw (NessunParametroException)null;
}
if(false){
throw (ParametroNonValidoException)null;
}
FormulaApparenteBinding binding1=this.binding;
Utils.checkNotNull(binding1);
corrVal.setTipoCorrente(((TipoCorrenteView)binding1.tipocorrenteView).getSelectedItem());
FormulaApparenteBinding binding2=this.binding;
Utils.checkNotNull(binding2);
EditText editText=(EditText)binding2.tensioneEdittext;
Utils.checkValue(editText,"binding.tensioneEdittext");
corrVal.setTensione(Utils.readDouble(editText));
FormulaApparenteBinding binding3=this.binding;
Utils.checkNotNull(binding3);
EditText editText2=(EditText)binding3.caricoEdittext;
Utils.checkValue(editText2,"binding.caricoEdittext");
double carico=Utils.readDouble(editText2);
FormulaApparenteBinding binding4=this.binding;
Utils.checkNotNull(binding4);
SpinnerItem selectedItem=((TypedSpinner)binding4.umisuraCaricoSpinner).getSelectedItem();
// A power load is stored as watts via setCarico, and a current load as amperes via setCorrente.
// Only one of the two is set, and the calculator has to work from whichever one is present.
if(selectedItem instanceof UnitaCaricoPotenza){
UnitaCaricoPotenza caricoPotenza=(UnitaCaricoPotenza)selectedItem;
double potenza=caricoPotenza.toWatt(carico);
corrVal.setCarico(potenza);
}else if(selectedItem instanceof UnitaCaricoCorrente){
UnitaCaricoCorrente caricoCorrente=(UnitaCaricoCorrente)selectedItem;
double corrente=caricoCorrente.toAmpere(carico);
corrVal.setCorrente(corrente);
}else{
StringBuilder sb=new StringBuilder();
sb.append("Unita di misura carico impostata non gestita: ");
FormulaApparenteBinding binding5=this.binding;
Utils.checkNotNull(binding5);
sb.append(((TypedSpinner)binding5.umisuraCaricoSpinner).getSelectedText());
// This exception is not caught below, so an unhandled load unit propagates out of onCalcola rather
// than showing a parameter error.
throw new IllegalArgumentException(sb.toString());
}
FormulaApparenteBinding binding6=this.binding;
Utils.checkNotNull(binding6);
EditText editText3=(EditText)binding6.cosphiEdittext;
Utils.checkValue(editText3,"binding.cosphiEdittext");
corrVal.setCosphi(Utils.readDouble(editText3));
CadutaParams caduta=new CadutaParams();
FormulaApparenteBinding binding7=this.binding;
Utils.checkNotNull(binding7);
Spinner spinner=(Spinner)binding7.sezioneSpinner;
int selectedItemPosition=spinner.getSelectedItemPosition();
FormulaApparenteBinding binding8=this.binding;
Utils.checkNotNull(binding8);
UmisuraSezioneSpinner umisuraSezioneSpinner=(UmisuraSezioneSpinner)binding8.umisuraSezioneSpinner;
// The section is passed as the position within the spinner together with the unit, so the same
// position means a different section under another unit.
caduta.setSezione(selectedItemPosition,umisuraSezioneSpinner.getSelectedItem());
FormulaApparenteBinding binding9=this.binding;
Utils.checkNotNull(binding9);
LunghezzaUnit selectedItem2=((LunghezzaSpinner)binding9.umisuraLunghezzaSpinner).getSelectedItem();
// Fallback when no temperature unit is selected: the typed value is then ignored and 0.0 is used.
double temperatura=0.0d;
double lunghezza;
// With no length unit selected, the typed length is not read at all and the length becomes 0.0.
if(selectedItem2!=null){
FormulaApparenteBinding binding10=this.binding;
Utils.checkNotNull(binding10);
EditText editText4=(EditText)binding10.lunghezzaEdittext;
Utils.checkValue(editText4,"binding.lunghezzaEdittext");
lunghezza=selectedItem2.converti(Utils.readDouble(editText4));
}else{
lunghezza=0.0d;
}
caduta.setLunghezza(lunghezza);
FormulaApparenteBinding binding11=this.binding;
Utils.checkNotNull(binding11);
caduta.setConduttore(((ConduttoreSpinner)binding11.conduttoreSpinner).getSelectedConductor());
FormulaApparenteBinding binding12=this.binding;
Utils.checkNotNull(binding12);
EditText editText5=(EditText)binding12.temperaturaEdittext;
Utils.checkValue(editText5,"binding.temperaturaEdittext");
double temperaturaLetta=Utils.readDouble(editText5);
FormulaApparenteBinding binding13=this.binding;
Utils.checkNotNull(binding13);
TemperaturaUnit selectedItem3=((TemperaturaSpinner)binding13.umisuraTemperaturaSpinner).getSelectedItem();
if(selectedItem3!=null){
temperatura=selectedItem3.converti(temperaturaLetta);
}
caduta.setTemperatura(temperatura);
FormulaApparenteBinding binding14=this.binding;
Utils.checkNotNull(binding14);
int selectedNumberOfConductors=((ConduttoriParalleloSpinner)binding14.conduttoriParalleloSpinner).getSelectedNumberOfConductors();
caduta.setConduttoriParallelo(selectedNumberOfConductors);
// All cable parameters must be set on caduta before it is attached; the calculator reads them only
// through corrVal.
corrVal.caduta=caduta;
ShareParametriPartitore calcola=ShareParametriCalculator.calcola(corrVal);
Context context=requireContext();
Utils.checkValue(context,"requireContext()");
NumberFormatter formatter=new NumberFormatter(context,3);
FormulaApparenteBinding binding15=this.binding;
Utils.checkNotNull(binding15);
((TextView)binding15.potenzaRisultatoTextview).setText(formatter.format(calcola.potenza,3));
FormulaApparenteBinding binding16=this.binding;
Utils.checkNotNull(binding16);
TextView textView=(TextView)binding16.tensioneRisultatoTextview;
// Voltage on the first line, then the percentage followed by a string resource on the second.
// copyOf with the same length 3 just builds the varargs array.
String format=String.format("%s\n%s %s",Arrays.copyOf(new Object[]{formatter.format(calcola.tensione,3),Utils.formatDecimal(2,0,calcola.percentuale),getString(2131953839)},3));
textView.setText(format);
ResultAnimator resultAnimator=this.animationRisultati;
// animationRisultati is set in onViewCreated, so this is null only if a calculation runs before
// the view is created.
if(resultAnimator!=null){
FormulaApparenteBinding binding17=this.binding;
Utils.checkNotNull(binding17);
resultAnimator.showResults((ScrollView)binding17.scrollView);
return true;
}
Utils.throwUninitialized("animationRisultati");
throw null;
}catch(NessunParametroException unused){
// Results are hidden on any parameter error so values from an earlier successful calculation are
// not left on screen next to the error.
showNoParameterError();
ResultAnimator resultAnimator2=this.animationRisultati;
if(resultAnimator2!=null){
resultAnimator2.hideResults();
return false;
}
Utils.throwUninitialized("animationRisultati");
throw null;
}catch(ParametroNonValidoException e){
showInvalidParameterError(e);
ResultAnimator resultAnimator3=this.animationRisultati;
if(resultAnimator3!=null){
resultAnimator3.hideResults();
return false;
}
Utils.throwUninitialized("animationRisultati");
throw null;
}
}
@Override
public final PdfDocument createPdf(){
Context context=requireContext();
Utils.checkValue(context,"requireContext()");
PdfBuilder pdfBuilder=new PdfBuilder(context);
PdfBuilder.setTitle(pdfBuilder,getElemento().titolo);
// Relative column widths summing to 100, for label, value and unit.
TableBuilder inputTable=new TableBuilder(new ColumnWidths(new int[]{50,30,20}));
FormulaApparenteBinding binding1=this.binding;
Utils.checkNotNull(binding1);
TipoCorrenteView tipoCorrenteView=(TipoCorrenteView)binding1.tipocorrenteView;
Utils.checkValue(tipoCorrenteView,"binding.tipocorrenteView");
Utils.addTipoCorrente(inputTable,tipoCorrenteView);
FormulaApparenteBinding binding2=this.binding;
Utils.checkNotNull(binding2);
FormulaApparenteBinding binding3=this.binding;
Utils.checkNotNull(binding3);
FormulaApparenteBinding binding4=this.binding;
Utils.checkNotNull(binding4);
inputTable.addRow((TextView)binding2.tensioneTextview,(EditText)binding3.tensioneEdittext,(TextView)binding4.umisuraTensioneTextview);
FormulaApparenteBinding binding5=this.binding;
Utils.checkNotNull(binding5);
FormulaApparenteBinding binding6=this.binding;
Utils.checkNotNull(binding6);
FormulaApparenteBinding binding7=this.binding;
Utils.checkNotNull(binding7);
inputTable.addRow(binding5.caricoTextview,(EditText)binding6.caricoEdittext,(TypedSpinner)binding7.umisuraCaricoSpinner);
FormulaApparenteBinding binding8=this.binding;
Utils.checkNotNull(binding8);
// The cos phi row is exported only while its label is enabled, so the PDF lists the same inputs
// the screen treats as active.
if(binding8.cosphiTextview.isEnabled()){
FormulaApparenteBinding binding9=this.binding;
Utils.checkNotNull(binding9);
FormulaApparenteBinding binding10=this.binding;
Utils.checkNotNull(binding10);
inputTable.addRow(binding9.cosphiTextview,(EditText)binding10.cosphiEdittext);
}
FormulaApparenteBinding binding11=this.binding;
Utils.checkNotNull(binding11);
FormulaApparenteBinding binding12=this.binding;
Utils.checkNotNull(binding12);
FormulaApparenteBinding binding13=this.binding;
Utils.checkNotNull(binding13);
inputTable.addRow((TextView)binding11.sezioneTextview,(Spinner)binding12.sezioneSpinner,(UmisuraSezioneSpinner)binding13.umisuraSezioneSpinner);
FormulaApparenteBinding binding14=this.binding;
Utils.checkNotNull(binding14);
FormulaApparenteBinding binding15=this.binding;
Utils.checkNotNull(binding15);
inputTable.addRow(binding14.conduttoriParalleloTextview,(ConduttoriParalleloSpinner)binding15.conduttoriParalleloSpinner);
FormulaApparenteBinding binding16=this.binding;
Utils.checkNotNull(binding16);
FormulaApparenteBinding binding17=this.binding;
Utils.checkNotNull(binding17);
FormulaApparenteBinding binding18=this.binding;
Utils.checkNotNull(binding18);
inputTable.addRow((TextView)binding16.lunghezzaTextview,(EditText)binding17.lunghezzaEdittext,(LunghezzaSpinner)binding18.umisuraLunghezzaSpinner);
FormulaApparenteBinding binding19=this.binding;
Utils.checkNotNull(binding19);
FormulaApparenteBinding binding20=this.binding;
Utils.checkNotNull(binding20);
FormulaApparenteBinding binding21=this.binding;
Utils.checkNotNull(binding21);
inputTable.addRow((TextView)binding19.temperaturaTextview,(EditText)binding20.temperaturaEdittext,(TemperaturaSpinner)binding21.umisuraTemperaturaSpinner);
FormulaApparenteBinding binding22=this.binding;
Utils.checkNotNull(binding22);
FormulaApparenteBinding binding23=this.binding;
Utils.checkNotNull(binding23);
inputTable.addRow(binding22.conduttoreTextview,(ConduttoreSpinner)binding23.conduttoreSpinner);
pdfBuilder.addTable(inputTable,30);
// Two columns, label and result, again summing to 100.
TableBuilder resultTable=new TableBuilder(new ColumnWidths(new int[]{60,40}));
FormulaApparenteBinding binding24=this.binding;
Utils.checkNotNull(binding24);
FormulaApparenteBinding binding25=this.binding;
Utils.checkNotNull(binding25);
resultTable.addRow((TextView)binding24.potenzaLabelTextview,(TextView)binding25.potenzaRisultatoTextview);
FormulaApparenteBinding binding26=this.binding;
Utils.checkNotNull(binding26);
FormulaApparenteBinding binding27=this.binding;
Utils.checkNotNull(binding27);
resultTable.addRow((TextView)binding26.tensioneLabelTextview,(TextView)binding27.tensioneRisultatoTextview);
return PdfExporter.buildDocument(pdfBuilder,resultTable,35,pdfBuilder);
}
@Override
public final GuideContent getHelpPage(){
GuideContent guideContent=new GuideContent();
guideContent.descrizione=new DescrizioneGuida(new int[]{2131952841});
guideContent.parametri=Utils.listOf(new ParametroGuida[]{new ParametroGuida(2131954123,new int[]{2131952959,2131952765}),new ParametroGuida(2131952134,new int[]{2131952593}),new ParametroGuida(2131952461,new int[]{2131952710}),new ParametroGuida(2131953970,new int[]{2131952930}),new ParametroGuida(2131952291,new int[]{2131952632}),new ParametroGuida(2131953427,new int[]{2131952789}),new ParametroGuida(2131954115,new int[]{2131952952}),new ParametroGuida(2131952286,new int[]{2131952631})});
return guideContent;
}
}
