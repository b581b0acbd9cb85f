/*
 * Computes the series resistance and the power dissipated for an LED circuit from a supply
 * voltage, an LED voltage, a current in mA, a connection type and an LED count. The result is
 * shown in an animated text view. onCreateView builds the shared binding and onViewCreated wires
 * the inputs, spinner and buttons to it. calcola reads and validates the fields, runs
 * ParametriPartitore and its built ShareParametriPartitore, and writes resistance and power. The
 * binding is used by every method and is nulled in onDestroyView, so binding access must happen
 * between onCreateView and onDestroyView. createPdfDocument reads the same views to export the
 * inputs, the schema image and the result.
 */
package it.Bratatix.calcolielettrici.ui.main;

import formatting.NumberFormatter;

import export.PdfExporter;

import columns.ColumnWidths;

import utils.Utils;

import calcoli.ParametriPartitore;
import calcoli.ResistoriStandardUtils;
import calcoli.ShareParametriPartitore;

import databinding.FragmentDimensioneVideoBinding;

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
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import helpers.FragmentResistenzaLedCompanion;
import helpers.ResistenzaLedClickListener;
import helpers.SpinnerSelectionCallback;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.Arrays;

import tasks.DelayedAction;
import callbacks.Callback;
import guide.GuideContent;
import table.TableBuilder;
import pdf.PdfBuilder;
import animation.ResultAnimator;

/**
 * Calculator fragment whose state lives in the view binding plus two helpers created in
 * onViewCreated.
 */
public final class FragmentResistenzaLed extends GeneralFragmentCalcolo {
   public static final FragmentResistenzaLedCompanion Companion = new FragmentResistenzaLedCompanion();
   /**
    * Assigned only in onCreateView when every required child view is found, and set back to null
    * in onDestroyView.
    */
   public FragmentDimensioneVideoBinding binding;
   /**
    * Created in onViewCreated; calcola shows it on success and hides it on any caught validation
    * error.
    */
   public ResultAnimator animationRisultati;
   /**
    * Receives the last computed resistance, or 0 after a failed calculation, so the button never
    * keeps a value from an earlier valid input.
    */
   public ResistoriStandardUtils buttonResistoriStandardUtils;

   /**
    * Builds the export from the current screen contents: a title, a table of input rows, the
    * schema image, then the result text.
    */
   @Override
   public final PdfDocument createPdfDocument() {
      Context context = requireContext();
      PdfBuilder pdfBuilder = new PdfBuilder(context);
      PdfBuilder.addTitle(pdfBuilder, getElemento().titolo);
      // Three relative column widths; rows pass a label, a value and, for numeric inputs, a unit
      // label as the third cell.
      TableBuilder tableBuilder = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));
      tableBuilder.addRow(this.binding.collegamentoTextview, this.binding.collegamentoSpinner);
      // The LED count row is exported only when it is visible on screen, so the PDF lists the same
      // inputs the user sees.
      if (((TableRow) this.binding.numeroLedTablerow).getVisibility() == View.VISIBLE) {
         tableBuilder.addRow(this.binding.numeroLedTextview, (EditText) this.binding.numeroLedEdittext);
      }

      tableBuilder.addRow((TextView) this.binding.tensioneInTextview, (EditText) this.binding.tensioneInEdittext, (TextView) this.binding.umisuraTensioneInTextview);
      tableBuilder.addRow((TextView) this.binding.tensioneLedTextview, (EditText) this.binding.tensioneLedEdittext, (TextView) this.binding.umisuraTensioneLedTextview);
      tableBuilder.addRow(this.binding.assorbimentoTextview, (EditText) this.binding.assorbimentoEdittext, (TextView) this.binding.umisuraAssorbimentoTextview);
      pdfBuilder.addTable(tableBuilder, 30);
      ImageView schemaImageview = (ImageView) this.binding.schemaImageview;
      pdfBuilder.addImage(schemaImageview, 30);
      TextView risultatoTextview = this.binding.risultatoTextview;
      return PdfExporter.export(risultatoTextview, "binding.risultatoTextview", pdfBuilder, risultatoTextview, pdfBuilder);
   }

   /**
    * Returns true only when calcola reached and displayed a result.
    */
   @Override
   public final boolean eseguiCalcolo() {
      return this.calcola();
   }

   /**
    * Each help parameter pairs a title resource with one or two description resources; the last
    * three titles are the same resources calcola passes to ParametroNonValidoException for supply
    * voltage, LED voltage and current.
    */
   @Override
   public final GuideContent getHelpPage() {
      GuideContent guida = new GuideContent();
      guida.descrizione = new DescrizioneGuida(new int[]{2131952902});
      guida.parametri = Utils.listOf(new ParametroGuida[]{new ParametroGuida(2131952215, new int[]{2131952626, 2131952625}), new ParametroGuida(2131954124, new int[]{2131952960}), new ParametroGuida(2131954132, new int[]{2131952967}), new ParametroGuida(2131951955, new int[]{2131952660})});
      return guida;
   }

   /**
    * The result listener is registered in onCreate with the fragment as lifecycle owner, so it
    * stays in place when only the view is destroyed and rebuilt.
    */
   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      getMainFragmentManager().setFragmentResultListener("REQUEST_KEY_TENSIONE_LED", this, new Callback(this, 17));
   }

   /**
    * Inflates the layout without attaching it, then looks up each required child in a fixed order
    * before creating the binding.
    */
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      View view = inflater.inflate(2131558605, group, false);
      // id always holds the id of the lookup being tried, so when one returns null the exception
      // below names exactly that view.
      int id = 2131361960;
      EditText assorbimentoEdittext = (EditText) ViewBindings.findChildViewById(view, 2131361960);
      if (assorbimentoEdittext != null) {
         id = 2131361962;
         TextView assorbimentoTextview = (TextView) ViewBindings.findChildViewById(view, 2131361962);
         if (assorbimentoTextview != null) {
            id = 2131362034;
            Button buttonResistoriStandard = (Button) ViewBindings.findChildViewById(view, 2131362034);
            if (buttonResistoriStandard != null) {
               id = 2131362041;
               Button calcolaButton = (Button) ViewBindings.findChildViewById(view, 2131362041);
               if (calcolaButton != null) {
                  id = 2131362085;
                  ImageButton ledImageButton = (ImageButton) ViewBindings.findChildViewById(view, 2131362085);
                  if (ledImageButton != null) {
                     id = 2131362118;
                     Spinner collegamentoSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131362118);
                     if (collegamentoSpinner != null) {
                        id = 2131362119;
                        TextView collegamentoTextview = (TextView) ViewBindings.findChildViewById(view, 2131362119);
                        if (collegamentoTextview != null) {
                           id = 2131363176;
                           EditText numeroLedEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363176);
                           if (numeroLedEdittext != null) {
                              id = 2131363177;
                              TableRow numeroLedTablerow = (TableRow) ViewBindings.findChildViewById(view, 2131363177);
                              if (numeroLedTablerow != null) {
                                 id = 2131363178;
                                 TextView numeroLedTextview = (TextView) ViewBindings.findChildViewById(view, 2131363178);
                                 if (numeroLedTextview != null) {
                                    id = 2131363481;
                                    TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363481);
                                    if (risultatoTextview != null) {
                                       id = 2131363503;
                                       ImageView schemaImageview = (ImageView) ViewBindings.findChildViewById(view, 2131363503);
                                       if (schemaImageview != null) {
                                          // The layout root itself is the ScrollView; it is passed
                                          // to the binding twice, as root and as the scrollview
                                          // field later given to the animator.
                                          ScrollView scrollview = (ScrollView) view;
                                          id = 2131363704;
                                          EditText tensioneInEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363704);
                                          if (tensioneInEdittext != null) {
                                             id = 2131363706;
                                             TextView tensioneInTextview = (TextView) ViewBindings.findChildViewById(view, 2131363706);
                                             if (tensioneInTextview != null) {
                                                id = 2131363707;
                                                EditText tensioneLedEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363707);
                                                if (tensioneLedEdittext != null) {
                                                   id = 2131363708;
                                                   TextView tensioneLedTextview = (TextView) ViewBindings.findChildViewById(view, 2131363708);
                                                   if (tensioneLedTextview != null) {
                                                      id = 2131363842;
                                                      TextView umisuraAssorbimentoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363842);
                                                      if (umisuraAssorbimentoTextview != null) {
                                                         id = 2131363931;
                                                         TextView umisuraTensioneInTextview = (TextView) ViewBindings.findChildViewById(view, 2131363931);
                                                         if (umisuraTensioneInTextview != null) {
                                                            id = 2131363932;
                                                            TextView umisuraTensioneLedTextview = (TextView) ViewBindings.findChildViewById(view, 2131363932);
                                                            if (umisuraTensioneLedTextview != null) {
                                                               // Reached only when every lookup returned a view.
                                                               this.binding = new FragmentDimensioneVideoBinding(scrollview, assorbimentoEdittext, assorbimentoTextview, buttonResistoriStandard, calcolaButton, ledImageButton, collegamentoSpinner, collegamentoTextview, numeroLedEdittext, numeroLedTablerow, numeroLedTextview, risultatoTextview, schemaImageview, scrollview, tensioneInEdittext, tensioneInTextview, tensioneLedEdittext, tensioneLedTextview, umisuraAssorbimentoTextview, umisuraTensioneInTextview, umisuraTensioneLedTextview);
                                                               return scrollview;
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

      // Only reached after a failed lookup; for example, if the result text view is absent, id is
      // 2131363481 and the message carries that resource's name.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Clearing the binding drops references to destroyed views; any binding access after this point
    * would throw.
    */
   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      this.binding = null;
   }

   /**
    * The LED count text is saved only while a view exists, because the binding is null otherwise;
    * "NUMERO_LED" is the key that restore code must read.
    */
   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      if (this.getView() != null) {
         outState.putString("NUMERO_LED", ((EditText) this.binding.numeroLedEdittext).getText().toString());
      }

   }

   /**
    * Everything here depends on the binding created in onCreateView.
    */
   @Override
   public final void onViewCreated(View view, Bundle bundle) {
      super.onViewCreated(view, bundle);
      (this.animationRisultati = new ResultAnimator(this.binding.risultatoTextview)).reset();
      this.buttonResistoriStandardUtils = new ResistoriStandardUtils(this.binding.buttonResistoriStandard);
      EditText numeroLedEdittext = (EditText) this.binding.numeroLedEdittext;
      EditText tensioneInEdittext = (EditText) this.binding.tensioneInEdittext;
      EditText tensioneLedEdittext = (EditText) this.binding.tensioneLedEdittext;
      EditText assorbimentoEdittext = (EditText) this.binding.assorbimentoEdittext;
      Utils.bindEditTexts(this, numeroLedEdittext, tensioneInEdittext, tensioneLedEdittext, assorbimentoEdittext);
      // Only the LED voltage and current fields are given decimal input here; supply voltage and
      // LED count are not.
      Utils.setDecimalInput((EditText) this.binding.tensioneLedEdittext);
      Utils.setDecimalInput((EditText) this.binding.assorbimentoEdittext);
      // Three entries; calcola passes the selected position to ParametriPartitore.setCollegamento.
      Utils.fillSpinner(this.binding.collegamentoSpinner, 2131954170, 2131954169, 2131954168);
      Utils.setOnItemSelected(this.binding.collegamentoSpinner, new SpinnerSelectionCallback(this, 6));
      ((ImageButton) this.binding.ledImageButton).setOnClickListener(new ResistenzaLedClickListener(this, 0));
      ((Button) this.binding.calcolaButton).setOnClickListener(new ResistenzaLedClickListener(this, 1));
      // Runs only when restoring saved state; the restore action is posted to the main thread 500
      // ms later instead of running immediately.
      if (bundle != null) {
         Looper mainLooper = Looper.getMainLooper();
         new Handler(mainLooper).postDelayed(new DelayedAction(17, this, bundle), 500L);
      }

   }

   /**
    * Returns false without touching the result when the calculation is blocked, and also when a
    * caught validation exception occurs.
    */
   public final boolean calcola() {
      Utils.hideKeyboard(this);
      if (this.isCalcoloBloccato()) {
         this.mostraAvvisoPro();
         return false;
      }
      // Validation below stops at the first bad field in the order supply voltage, LED voltage,
      // current; zero and negative values are rejected with that field's title resource.
      this.preparaCalcolo();

      try {
         // Lets the compiler accept the catch of NessunParametroException below
         if (false) {
            throw (NessunParametroException) null;
         }

         ParametriPartitore parametri = new ParametriPartitore();
         // Starts at 1; setCollegamento then receives the spinner position together with the
         // parsed LED count.
         parametri.numeroLed = 1;
         double tensioneIn = Utils.readDouble((EditText) this.binding.tensioneInEdittext);
         if (tensioneIn <= 0.0) {
            throw new ParametroNonValidoException(tensioneIn, 2131954124);
         }

         parametri.tensioneAlimentazione = tensioneIn;
         double tensioneLed = Utils.readDouble((EditText) this.binding.tensioneLedEdittext);
         if (tensioneLed <= 0.0) {
            throw new ParametroNonValidoException(tensioneLed, 2131954132);
         }

         parametri.tensioneLed = tensioneLed;
         double assorbimento = Utils.readDouble((EditText) this.binding.assorbimentoEdittext);
         if (assorbimento <= 0.0) {
            throw new ParametroNonValidoException(assorbimento, 2131951955);
         }

         parametri.corrente = assorbimento;
         int collegamento = this.binding.collegamentoSpinner.getSelectedItemPosition();
         // The LED count is parsed from its field whatever connection is selected.
         parametri.setCollegamento(collegamento, Utils.readInt((EditText) this.binding.numeroLedEdittext));
         ShareParametriPartitore risultati = parametri.build();
         risultati.calcola();
         // Voltage across the resistor is the supply minus the total LED drop from the built
         // result, e.g. 12 V minus 3.2 V gives 8.8 V.
         double cadutaResistenza = risultati.tensioneAlimentazione - risultati.cadutaTensioneLed;
         double corrente = risultati.corrente;
         double milli = 1000;
         // Current is in mA
         double resistenza = cadutaResistenza / (corrente / milli);
         // A second result is built from the same parameters and gives the power as current in
         // amperes times resistor voltage, e.g. 0.02 A * 8.8 V = 0.176 W.
         ShareParametriPartitore risultatiPotenza = parametri.build();
         risultatiPotenza.calcola();
         double cadutaResistenzaPotenza = risultatiPotenza.tensioneAlimentazione - risultatiPotenza.cadutaTensioneLed;
         double potenza = risultatiPotenza.corrente / milli * cadutaResistenzaPotenza;
         TextView risultatoTextview = this.binding.risultatoTextview;
         Object[] valori = new Object[2];
         Context context = this.requireContext();
         valori[0] = (new NumberFormatter(context, 5)).format(resistenza, 3);
         Context context1 = this.requireContext();
         valori[1] = (new NumberFormatter(context1, 3)).format(potenza, 3);
         // Resistance on the first line, power on the second.
         risultatoTextview.setText(String.format("%s\n%s", Arrays.copyOf(valori, 2)));
         this.animationRisultati.show(this.binding.scrollview);
         // The standard-resistor helper gets the unrounded resistance, not the formatted text.
         this.buttonResistoriStandardUtils.setResistenza(resistenza);
         return true;
      } catch (NessunParametroException e) {
         this.mostraErroreNessunParametro();
         this.animationRisultati.hide();
         this.buttonResistoriStandardUtils.setResistenza(0.0D);
      } catch (ParametroNonValidoException e) {
         this.mostraErroreParametroNonValido(e);
         this.animationRisultati.hide();
         this.buttonResistoriStandardUtils.setResistenza(0.0D);
      }

      // Only reached after one of the caught exceptions.
      return false;
   }
}
