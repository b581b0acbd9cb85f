/*
 * Lets the user pick four colour bands from spinners, turns the digits and multiplier held in the
 * shared RetmaCode state into a formatted value with a tolerance, and can export the inputs and
 * the result to a PDF. onCreateView builds the binding from the inflated layout. onViewCreated
 * then creates the result animator, registers each band spinner through setSpinnerListener and
 * gives each spinner its colour list. calculateResult delegates to calculate, which reads the
 * state fields rather than the spinners. buildPdf and calculate both read the binding, so they
 * only work between onViewCreated and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.main;

import B1.ConstantsHolder;

import B1.NumberFormatter2;

import columns.ColumnWidths;

import utils.Utils;

import W0.ModeMappings;
import W0.RetmaCode;

import binding.ColoreResistoreBinding;

import listeners.ButtonClickListener;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.view.ColoredSpinner;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.Arrays;

import guide.GuideContent;

import pdfelements.LayoutView;
import table.TableBuilder;

import v0.ComponentTypeMapper;

import pdf.PdfBuilder;

import animation.ResultAnimator;

/**
 * Extends GeneralFragmentRetma, which supplies the state field and the spinner, action and
 * layout-direction helpers called below.
 */
public final class FragmentCodiceColoreInduttori extends GeneralFragmentRetma {
   public static final int DEFAULT_VALUE = 0;
   /**
    * Non-null only while the view exists: it is assigned in onCreateView and cleared in
    * onDestroyView, and every later read is guarded by checkNotNull.
    */
   public ColoreResistoreBinding binding;
   /**
    * Assigned in onViewCreated; calculate stops through throwUninitialized if it is still null
    * when a result is shown.
    */
   public ResultAnimator animation;

   @Override
   public final PdfDocument buildPdf() {
      Context context = this.requireContext();
      Utils.checkNotNullExpressionValue(context, "requireContext()");
      PdfBuilder pdf = new PdfBuilder(context);
      PdfBuilder.setTitle(pdf, this.getElemento().title);
      // Three relative column widths that sum to 100. Each band then adds one row, built by
      // Utils.addRow from that band's label and spinner, in band order 1 to 4.
      TableBuilder table = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));
      ColoreResistoreBinding currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      TextView textView = currentBinding.fascia1Textview;
      Utils.checkNotNullExpressionValue(textView, "binding.fascia1Textview");
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      ColoredSpinner spinner = (ColoredSpinner) currentBinding.fascia1Spinner;
      Utils.checkNotNullExpressionValue(spinner, "binding.fascia1Spinner");
      Utils.addRow(table, textView, spinner);
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      textView = currentBinding.fascia2Textview;
      Utils.checkNotNullExpressionValue(textView, "binding.fascia2Textview");
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      spinner = (ColoredSpinner) currentBinding.fascia2Spinner;
      Utils.checkNotNullExpressionValue(spinner, "binding.fascia2Spinner");
      Utils.addRow(table, textView, spinner);
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      textView = currentBinding.fascia3Textview;
      Utils.checkNotNullExpressionValue(textView, "binding.fascia3Textview");
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      spinner = (ColoredSpinner) currentBinding.fascia3Spinner;
      Utils.checkNotNullExpressionValue(spinner, "binding.fascia3Spinner");
      Utils.addRow(table, textView, spinner);
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      textView = currentBinding.fascia4Textview;
      Utils.checkNotNullExpressionValue(textView, "binding.fascia4Textview");
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      spinner = (ColoredSpinner) currentBinding.fascia4Spinner;
      Utils.checkNotNullExpressionValue(spinner, "binding.fascia4Spinner");
      Utils.addRow(table, textView, spinner);
      // The band table goes in first, then the band layout, then the result text and then the
      // footer, in the order the calls are made.
      pdf.addTable(table, 30);
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      LinearLayout layout = (LinearLayout) currentBinding.layoutInduttore;
      Utils.checkNotNullExpressionValue(layout, "binding.layoutInduttore");
      // Adds the live band layout view, wrapped in LayoutView with the sizes 200 and 25, as the
      // next element, so the export reflects what the layout holds at that moment.
      pdf.addTable(new LayoutView(layout, 200, 25), 40);
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      textView = currentBinding.risultatoTextview;
      Utils.checkNotNullExpressionValue(textView, "binding.risultatoTextview");
      // The result is read from the text view, so the PDF shows the last calculated text, or
      // whatever the view holds if calculate has not run yet.
      PdfBuilder.addResult(pdf, textView);
      PdfBuilder.addFooter(pdf);
      return pdf.build();
   }

   @Override
   public final boolean calculateResult() {
      // The boolean is true only when calculate actually wrote and showed a result.
      return this.calculate();
   }

   @Override
   public final GuideContent getHelpPage() {
      GuideContent guide = new GuideContent();
      // One description and four parameter entries; the first two entries reuse the same
      // explanation resource.
      guide.description = new DescrizioneGuida(new int[]{2131952617});
      guide.parameters = Utils.listOf(new ParametroGuida[]{new ParametroGuida(2131953824, new int[]{2131952605}), new ParametroGuida(2131953962, new int[]{2131952605}), new ParametroGuida(2131954156, new int[]{2131952811}), new ParametroGuida(2131953852, new int[]{2131952997})});
      return guide;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // A null bundle means a fresh creation, so mode is set to 5 only then; on recreation from
      // saved state the mode already in state is left unchanged.
      if (savedInstanceState == null) {
         this.state.mode = 5;
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Utils.checkNotNullParameter(inflater, "inflater");
      // attachToRoot is false because the fragment framework attaches the returned view itself.
      View view = inflater.inflate(2131558495, container, false);
      // missingId always holds the ID being looked up, so when a lookup returns null the nested
      // ifs fall through and the exception below names exactly that view. For example, a layout
      // lacking fascia3_spinner stops there and reports that resource name.
      int missingId = R.id.button;
      Button button = (Button)ViewBindings.findChildViewById(view, R.id.button);
      if (button != null) {
         missingId = R.id.fascia1_imageview;
         ImageView fascia1Imageview = (ImageView)ViewBindings.findChildViewById(view, R.id.fascia1_imageview);
         if (fascia1Imageview != null) {
            missingId = R.id.fascia1_spinner;
            ColoredSpinner fascia1Spinner = (ColoredSpinner)ViewBindings.findChildViewById(view, R.id.fascia1_spinner);
            if (fascia1Spinner != null) {
               missingId = R.id.fascia1tr;
               TableRow fascia1Row = (TableRow)ViewBindings.findChildViewById(view, R.id.fascia1tr);
               if (fascia1Row != null) {
                  missingId = R.id.fascia1_textview;
                  TextView fascia1Textview = (TextView)ViewBindings.findChildViewById(view, R.id.fascia1_textview);
                  if (fascia1Textview != null) {
                     missingId = R.id.fascia2_imageview;
                     ImageView fascia2Imageview = (ImageView)ViewBindings.findChildViewById(view, R.id.fascia2_imageview);
                     if (fascia2Imageview != null) {
                        missingId = R.id.fascia2_spinner;
                        ColoredSpinner fascia2Spinner = (ColoredSpinner)ViewBindings.findChildViewById(view, R.id.fascia2_spinner);
                        if (fascia2Spinner != null) {
                           missingId = R.id.fascia2_textview;
                           TextView fascia2Textview = (TextView)ViewBindings.findChildViewById(view, R.id.fascia2_textview);
                           if (fascia2Textview != null) {
                              missingId = R.id.fascia3_imageview;
                              ImageView fascia3Imageview = (ImageView)ViewBindings.findChildViewById(view, R.id.fascia3_imageview);
                              if (fascia3Imageview != null) {
                                 missingId = R.id.fascia3_spinner;
                                 ColoredSpinner fascia3Spinner = (ColoredSpinner)ViewBindings.findChildViewById(view, R.id.fascia3_spinner);
                                 if (fascia3Spinner != null) {
                                    missingId = R.id.fascia3_textview;
                                    TextView fascia3Textview = (TextView)ViewBindings.findChildViewById(view, R.id.fascia3_textview);
                                    if (fascia3Textview != null) {
                                       missingId = R.id.fascia4_imageview;
                                       ImageView fascia4Imageview = (ImageView)ViewBindings.findChildViewById(view, R.id.fascia4_imageview);
                                       if (fascia4Imageview != null) {
                                          missingId = R.id.fascia4_spinner;
                                          ColoredSpinner fascia4Spinner = (ColoredSpinner)ViewBindings.findChildViewById(view, R.id.fascia4_spinner);
                                          if (fascia4Spinner != null) {
                                             missingId = R.id.fascia4_textview;
                                             TextView fascia4Textview = (TextView)ViewBindings.findChildViewById(view, R.id.fascia4_textview);
                                             if (fascia4Textview != null) {
                                                missingId = R.id.layout_induttore;
                                                LinearLayout layoutInduttore = (LinearLayout)ViewBindings.findChildViewById(view, R.id.layout_induttore);
                                                if (layoutInduttore != null) {
                                                   missingId = R.id.risultato_textview;
                                                   TextView risultatoTextview = (TextView)ViewBindings.findChildViewById(view, R.id.risultato_textview);
                                                   if (risultatoTextview != null) {
                                                      // The inflated root must itself be a ScrollView. It
                                                      // is passed twice, as the binding root and as the
                                                      // scrollView field that calculate hands to the
                                                      // animator.
                                                      ScrollView scrollView = (ScrollView)view;
                                                      this.binding = new ColoreResistoreBinding(scrollView, button, fascia1Imageview, fascia1Spinner, fascia1Row, fascia1Textview, fascia2Imageview, fascia2Spinner, fascia2Textview, fascia3Imageview, fascia3Spinner, fascia3Textview, fascia4Imageview, fascia4Spinner, fascia4Textview, layoutInduttore, risultatoTextview, scrollView);
                                                      ScrollView root = this.binding.getRoot();
                                                      Utils.checkNotNullExpressionValue(root, "binding.root");
                                                      return root;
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

      // Reached only when a lookup returned null; getResourceName turns the remembered ID into a
      // readable name for the message.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Drops the view references so the fragment does not keep the destroyed views; any buildPdf
      // or calculate call after this finds binding null.
      this.binding = null;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Utils.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      ColoreResistoreBinding currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      TextView risultatoTextview = currentBinding.risultatoTextview;
      // The animator must exist before any calculate call, since calculate shows every result
      // through it.
      this.animation = new ResultAnimator(risultatoTextview);
      this.animation.init();
      this.setLtrLayoutDirection(R.id.layout_induttore);
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      ColoredSpinner spinner = (ColoredSpinner) currentBinding.fascia1Spinner;
      Utils.checkNotNullExpressionValue(spinner, "binding.fascia1Spinner");
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      ImageView imageView = (ImageView) currentBinding.fascia1Imageview;
      Utils.checkNotNullExpressionValue(imageView, "binding.fascia1Imageview");
      // Each band is registered with its spinner, its image view and its index 1 to 4. Bands 1 and
      // 4 pass true as the last argument, and bands 2 and 3 pass false.
      this.setSpinnerListener(spinner, imageView, 1, true);
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      spinner = (ColoredSpinner) currentBinding.fascia2Spinner;
      Utils.checkNotNullExpressionValue(spinner, "binding.fascia2Spinner");
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      imageView = (ImageView) currentBinding.fascia2Imageview;
      Utils.checkNotNullExpressionValue(imageView, "binding.fascia2Imageview");
      this.setSpinnerListener(spinner, imageView, 2, false);
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      spinner = (ColoredSpinner) currentBinding.fascia3Spinner;
      Utils.checkNotNullExpressionValue(spinner, "binding.fascia3Spinner");
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      imageView = (ImageView) currentBinding.fascia3Imageview;
      Utils.checkNotNullExpressionValue(imageView, "binding.fascia3Imageview");
      this.setSpinnerListener(spinner, imageView, 3, false);
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      spinner = (ColoredSpinner) currentBinding.fascia4Spinner;
      Utils.checkNotNullExpressionValue(spinner, "binding.fascia4Spinner");
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      imageView = (ImageView) currentBinding.fascia4Imageview;
      Utils.checkNotNullExpressionValue(imageView, "binding.fascia4Imageview");
      this.setSpinnerListener(spinner, imageView, 4, true);
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      ((ColoredSpinner) currentBinding.fascia1Spinner).setColors(this.state.getColorsBand1());
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      ColoredSpinner fascia2Spinner = (ColoredSpinner) currentBinding.fascia2Spinner;
      // Band 2 works differently: selectBand2 is called on the state, and the spinner gets the
      // fixed BAND2_COLORS list rather than a getter result.
      this.state.selectBand2();
      fascia2Spinner.setColors(RetmaCode.BAND2_COLORS);
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      ((ColoredSpinner) currentBinding.fascia3Spinner).setColors(this.state.getColorsBand3());
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      ((ColoredSpinner) currentBinding.fascia4Spinner).setColors(this.state.getColorsBand4());
      currentBinding = this.binding;
      Utils.checkNotNull(currentBinding);
      ((Button) currentBinding.button).setOnClickListener(new ButtonClickListener(this, 29));
   }

   public final boolean calculate() {
      // When the superclass reports a pending action, that action is shown instead and nothing is
      // calculated, so the method returns false.
      if (this.shouldShowAction()) {
         this.showAction();
         return false;
      } else {
         this.reloadActivity();
         RetmaCode state = this.state;
         // The mode goes through two lookup steps before the switch, so the raw mode number is not
         // compared to the case label directly.
         int mode = state.mode;
         double value;
         // Only mode 5 yields a value: two digits times the multiplier
         switch (ModeMappings.ordinals[ComponentTypeMapper.ordinal(mode)]) {
            case 5:
               // Worked example: digits 4 and 7 with a multiplier of 10 give (4 * 10 + 7) * 10 =
               // 470. Any other mapped case yields 0.0, which is still formatted and shown.
               value = (state.digit1 * 10 + state.digit2) * RetmaCode.MULTIPLIERS[state.multiplierIndex];
               break;
            default:
               value = 0.0;
               break;
         }
         ConstantsHolder.lazyInstance.getValue();
         double tolerance = state.getTolerance();
         Context context = this.requireContext();
         Utils.checkNotNullExpressionValue(context, "requireContext()");
         // The raw value is divided by one million before formatting, so 470 becomes 0.00047 when
         // it reaches the formatter, which is given 3 as its second argument.
         String valueText = (new NumberFormatter2(context, 1)).format(value / 1000000, 3);
         String toleranceText = Utils.formatDouble(tolerance);
         ColoreResistoreBinding currentBinding = this.binding;
         Utils.checkNotNull(currentBinding);
         // Builds the value, the plus-minus sign, the tolerance and the localized percent string,
         // separated by single spaces; Arrays.copyOf with length 4 only hands the four parts to
         // format.
         String resultText = String.format("%s %s %s %s", Arrays.copyOf(new Object[]{valueText, "±", toleranceText, this.getString(R.string.punt_percent)}, 4));
         currentBinding.risultatoTextview.setText(resultText);
         // The text has already been set at this point, so if the animator was never created the
         // method stops here after updating the view, instead of returning true.
         ResultAnimator animator = this.animation;
         if (animator == null) {
            Utils.throwUninitialized("animationRisultati");
            throw null;
         }
         currentBinding = this.binding;
         Utils.checkNotNull(currentBinding);
         // The binding's scroll view is passed along with the call that shows the result.
         animator.show((ScrollView) currentBinding.scrollView);
         return true;
      }
   }
}
