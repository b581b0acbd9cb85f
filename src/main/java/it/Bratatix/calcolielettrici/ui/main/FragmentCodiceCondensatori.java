/*
 * Reads a capacitor marking code typed into one text field and decodes it through CapacitorCode
 * into a value, an optional tolerance and an optional coefficient. It shows them as text of up to
 * two lines and can export the input and the result to a PDF. onCreateView builds the binding, and
 * onViewCreated creates the result animator and sets up the field and the button. calculate then
 * parses, formats and displays; when CapacitorCode raises NessunParametroException or
 * ParametroNonValidoException, it hides the result and shows the matching error instead. The
 * binding and the animator are only usable between onViewCreated and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.main;

import formatting.NumberFormatter;
import B1.NumberFormatter2;

import export.PdfExporter;

import columns.ColumnWidths;

import utils.Utils;

import W0.CapacitorCode;

import binding.FormulaTemperaturaCavoBinding;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import c1.CalculateButtonListener;

import strings.StringUtils;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import guide.GuideContent;

import table.TableBuilder;

import pdf.PdfBuilder;

import animation.ResultAnimator;

/**
 * Extends GeneralFragmentCalcolo, which supplies the action check, the activity reload and the
 * error display used by calculate.
 */
public final class FragmentCodiceCondensatori extends GeneralFragmentCalcolo {
   public static final int DEFAULT_VALUE = 0;
   /**
    * Assigned in onCreateView and cleared in onDestroyView; it holds the button, code field,
    * label, result view and scroll view.
    */
   public FormulaTemperaturaCavoBinding binding;
   public ResultAnimator animation;

   @Override
   public final PdfDocument buildPdf() {
      Context context = this.requireContext();
      Utils.checkNotNullExpressionValue(context, "requireContext()");
      PdfBuilder pdf = new PdfBuilder(context);
      PdfBuilder.setTitle(pdf, this.getElemento().title);
      // A single row pairs the label with the code field, so the PDF records the code as it was
      // typed.
      TableBuilder table = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));
      FormulaTemperaturaCavoBinding currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      TextView label = (TextView) currentBinding.label;
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      table.addRow(label, (EditText) currentBinding.codiceEditText);
      pdf.addTable(table, 30);
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      TextView risultatoTextview = (TextView) currentBinding.risultatoTextview;
      // Hands the result view and the builder to PdfExporter.export, whose PdfDocument is returned
      // directly.
      return PdfExporter.export(risultatoTextview, "binding.risultatoTextview", pdf, risultatoTextview, pdf);
   }

   @Override
   public final boolean calculateResult() {
      return this.calculate();
   }

   @Override
   public final GuideContent getHelpPage() {
      GuideContent guide = new GuideContent();
      guide.description = new DescrizioneGuida(new int[]{2131952611});
      // One description and a single parameter entry.
      guide.parameters = Utils.listOf(new ParametroGuida[]{new ParametroGuida(2131952179, new int[]{2131952613})});
      return guide;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Utils.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(2131558494, container, false);
      // Same pattern as the inductor screen: missingId tracks the current lookup, so the exception
      // names the first absent view, checked in the order button, codice_edit_text, label,
      // risultato_textview.
      int missingId = R.id.button;
      Button button = (Button)ViewBindings.findChildViewById(view, R.id.button);
      if (button != null) {
         missingId = R.id.codice_edit_text;
         EditText codiceEditText = (EditText)ViewBindings.findChildViewById(view, R.id.codice_edit_text);
         if (codiceEditText != null) {
            missingId = R.id.label;
            TextView label = (TextView)ViewBindings.findChildViewById(view, R.id.label);
            if (label != null) {
               missingId = R.id.risultato_textview;
               TextView risultatoTextview = (TextView)ViewBindings.findChildViewById(view, R.id.risultato_textview);
               if (risultatoTextview != null) {
                  // The root is cast to ScrollView and serves both as the binding root and as the
                  // scroll view passed to the animator.
                  ScrollView scrollView = (ScrollView)view;
                  this.binding = new FormulaTemperaturaCavoBinding(scrollView, button, codiceEditText, label, risultatoTextview, scrollView);
                  Utils.checkNotNullExpressionValue(scrollView, "binding.root");
                  return scrollView;
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      this.binding = null;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Utils.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      FormulaTemperaturaCavoBinding currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      TextView risultatoTextview = (TextView) currentBinding.risultatoTextview;
      this.animation = new ResultAnimator(risultatoTextview);
      this.animation.init();
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      ((EditText) currentBinding.codiceEditText).setImeOptions(6);
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      ((Button) currentBinding.button).setOnClickListener(new CalculateButtonListener(this, 0));
   }

   public final boolean calculate() {
      // The keyboard is hidden first, so it is dismissed even when a pending action or a parse
      // error stops the calculation.
      Utils.hideKeyboard(this);
      if (this.shouldShowAction()) {
         this.showAction();
         return false;
      } else {
         this.reloadActivity();
         try {
            // Lets the compiler accept the checked exceptions caught below
            if (false) {
               throw (NessunParametroException) null;
            }
            if (false) {
               throw (ParametroNonValidoException) null;
            }
            FormulaTemperaturaCavoBinding currentBinding = this.binding;
            Utils.checkNotNull(currentBinding);
            EditText codiceEditText = (EditText) currentBinding.codiceEditText;
            Utils.checkNotNullExpressionValue(codiceEditText, "binding.codiceEditText");
            String input = Utils.getText(codiceEditText);
            // Parsing happens in the CapacitorCode constructor; from here on the code field it
            // exposes is used, not the raw input string.
            CapacitorCode capacitorCode = new CapacitorCode(input);
            String code = capacitorCode.code;
            double value = capacitorCode.computeValue(code);
            Context context = this.requireContext();
            Utils.checkNotNullExpressionValue(context, "requireContext()");
            // The value is divided by 10^12 before formatting, so a value of 4700 reaches the
            // formatter as 0.0000000047, with 3 as the second argument.
            String valueText = (new NumberFormatter2(context, 0)).format(value / 1000000000000L, 3);
            // Null when no tolerance applies, in which case the result carries no tolerance part.
            String tolerance = CapacitorCode.getTolerance(code, value);
            Number coefficient;
            // Codes shorter than five characters never get a coefficient. Longer codes look up
            // their first two characters in COEFFICIENTS, and a prefix missing from that map also
            // gives null.
            if (code.length() < 5) {
               coefficient = null;
            } else {
               String prefix = code.substring(0, 2);
               Utils.checkNotNullExpressionValue(prefix, "this as java.lang.String\u2026ing(startIndex, endIndex)");
               coefficient = (Double) CapacitorCode.COEFFICIENTS.get(prefix);
            }

            StringBuilder builder = new StringBuilder(valueText);
            if (tolerance != null) {
               builder.append(" ");
               String percent = this.getString(R.string.punt_percent);
               Utils.checkNotNullExpressionValue(percent, "getString(R.string.punt_percent)");
               // In the tolerance text, "%" and then "pF" are replaced with their localized
               // resource strings.
               String toleranceText = StringUtils.replace(tolerance, "%", percent);
               String picofarad = this.getString(R.string.unit_picofarad);
               Utils.checkNotNullExpressionValue(picofarad, "getString(R.string.unit_picofarad)");
               builder.append(StringUtils.replace(toleranceText, "pF", picofarad));
            }

            if (coefficient != null) {
               double coefficientValue = coefficient.doubleValue();
               // The coefficient goes on its own line below the value and the tolerance.
               builder.append("\n");
               Context formatterContext = this.requireContext();
               Utils.checkNotNullExpressionValue(formatterContext, "requireContext()");
               builder.append((new NumberFormatter(formatterContext, 6)).format(coefficientValue, 3));
            }

            currentBinding = this.binding;
            Utils.checkNotNull(currentBinding);
            ((TextView) currentBinding.risultatoTextview).setText(builder.toString());
            ResultAnimator animator = this.animation;
            if (animator == null) {
               Utils.throwUninitialized("animationRisultati");
               throw null;
            }
            currentBinding = this.binding;
            Utils.checkNotNull(currentBinding);
            animator.show((ScrollView) currentBinding.scrollView);
            return true;
         } catch (NessunParametroException exception) {
            ResultAnimator animator = this.animation;
            if (animator == null) {
               Utils.throwUninitialized("animationRisultati");
               throw null;
            }
            animator.hide();
            this.showNoParameterError();
         } catch (ParametroNonValidoException exception) {
            ResultAnimator animator = this.animation;
            if (animator == null) {
               Utils.throwUninitialized("animationRisultati");
               throw null;
            }
            animator.hide();
            this.showInvalidParameterError(exception);
         }

         return false;
      }
   }
}
