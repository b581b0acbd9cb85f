/*
 * Shows earthing-resistance formulas and exports them to a PDF. onCreateView inflates the layout,
 * checks thirteen child views one by one and builds the binding only when all of them exist. It
 * throws with the missing view's resource name otherwise. showFormulas fills the formula views,
 * builds a legend through DefaultValues, then hides the progress bar and shows the scroll view.
 * createPdfDocument lays out titles, formulas and the legend in sections. Both methods read the
 * binding, which is cleared in onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import pdflayout.PdfLayout;

import expression.Expression;
import expression.Fraction;
import expression.Variable;

import databinding.FormulaImpiantoDiTerraBinding;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import helper.FormulaHelper;
import defaults.DefaultValues;
import pdf.PdfBuilder;
import utils.FragmentUtils;

import it.lannono.expressions.view.ExpressionView;

public final class FragmentFormulaImpiantoDiTerra extends GeneralFragmentFormule {

	/**
	 * The binding is assigned only at the end of a successful onCreateView and is set to null in
	 * onDestroyView.
	 */
	public FormulaImpiantoDiTerraBinding binding;

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated without being attached. The fragment returns it, and the framework
		// places it.
		View view = inflater.inflate(2131558556, container, false);
		// id always holds the resource currently being looked up, so when a lookup fails, the
		// exception below can name that view.
		int id = 2131361914;
		TextView headerTextView = ViewBindings.findChildViewById(view, id);
		if(headerTextView != null) {
			id = 2131362195;
			TextView descriptionTextView = ViewBindings.findChildViewById(view, id);
			if(descriptionTextView != null) {
				id = 2131362544;
				ExpressionView earthFormulaView = ViewBindings.findChildViewById(view, id);
				if(earthFormulaView != null) {
					id = 2131362545;
					ExpressionView conductorFormulaView =
							ViewBindings.findChildViewById(view, id);
					if(conductorFormulaView != null) {
						id = 2131362546;
						ExpressionView meshFormulaView =
								ViewBindings.findChildViewById(view, id);
						if(meshFormulaView != null) {
							id = 2131362547;
							ExpressionView plateFormulaView = ViewBindings.findChildViewById(view, id);
							if(plateFormulaView != null) {
								id = 2131362554;
								ExpressionView limitFormulaView =
										ViewBindings.findChildViewById(view, id);
								if(limitFormulaView != null) {
									id = 2131362978;
									TextView legendaTextview =
											ViewBindings.findChildViewById(view, id);
									if(legendaTextview != null) {
										id = 2131363028;
										TextView noteTextView =
												ViewBindings.findChildViewById(view,
														id);
										if(noteTextView != null) {
											id = 2131363260;
											TextView sectionTextView =
													ViewBindings.findChildViewById(
															view, id);
											if(sectionTextView != null) {
												id = 2131363324;
												ProgressBar progressBar =
														ViewBindings.findChildViewById(
																view, id);
												if(progressBar != null) {
													id = 2131363516;
													ScrollView scrollView =
															ViewBindings.findChildViewById(
																	view, id);
													if(scrollView != null) {
														id = 2131363541;
														TextView titleTextView =
																ViewBindings.findChildViewById(
																		view,
																		id);
														if(titleTextView != null) {
															// This is reached only when all thirteen lookups
															// succeeded. The root view is cast to RelativeLayout
															// and passed together with every found child.
															binding =
																	new FormulaImpiantoDiTerraBinding(
																			(RelativeLayout) view,
																			headerTextView, descriptionTextView,
																			earthFormulaView, conductorFormulaView,
																			meshFormulaView, plateFormulaView,
																			limitFormulaView, legendaTextview,
																			noteTextView, sectionTextView,
																			progressBar, scrollView,
																			titleTextView);
															return view;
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
		// Any null lookup falls through to here. The message combines a fixed prefix with
		// getResourceName of the held id.
		throw new NullPointerException(
				"Missing required view with ID: ".concat(
						view.getResources().getResourceName(id)));
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// This releases the view references once the view is destroyed. Any later call to
		// showFormulas or createPdfDocument would throw.
		binding = null;
	}

	@Override
	public final PdfDocument createPdfDocument() {
		Context context = requireContext();
		PdfBuilder pdfBuilder = new PdfBuilder(context);
		// The PDF title comes from the current element's titleRes.
		pdfBuilder.addTitle(FragmentUtils.getString(this, getElement().titleRes), 0);

		PdfLayout pdfLayout = new PdfLayout();
		// The PDF has three sections, each a text block followed by its formulas. The legend is
		// appended last through the static addLegend.
		pdfLayout.addTexts(40, (TextView) binding.lengthTitleTextview, binding.lengthSubtitleTextview);
		pdfLayout.addFormulas(15, (ExpressionView) binding.resistivityLengthView,
				(ExpressionView) binding.doubleResistivityLengthView);
		pdfLayout.addTexts(40, binding.perimeterTitleTextview, (TextView) binding.perimeterSubtitleTextview);
		pdfLayout.addFormulas(15, (ExpressionView) binding.doubleResistivityPerimeterView,
				(ExpressionView) binding.resistivityRadiusView);
		pdfLayout.addTexts(40, (TextView) binding.protectionTitleTextview);
		pdfLayout.addFormulas(15, (ExpressionView) binding.maxResistanceView);
		PdfLayout.addLegend(pdfLayout, binding.legendaTextview);

		// The builder is passed twice, together with the elements the layout accumulated.
		return FormulaHelper.buildDocument(pdfBuilder, 0, pdfLayout.elements, pdfBuilder);
	}

	@Override
	public final void showFormulas() {
		ExpressionView resistivityLengthView = (ExpressionView) binding.resistivityLengthView;
		// Every formula starts with the subscripted R_e, built as Variable(1, "R", "e"), followed
		// by a relation string and a Fraction. This one reads R_e = ρ / L.
		resistivityLengthView.setEspressione(new Expression(
				new Variable(1, "R", "e"), "=",
				new Fraction("\u03c1", "L")
		));

		ExpressionView doubleResistivityLengthView = (ExpressionView) binding.doubleResistivityLengthView;
		// The relation string "=  2" carries the factor 2 as plain text before the fraction, so
		// the view reads R_e = 2 ρ / L.
		doubleResistivityLengthView.setEspressione(new Expression(
				new Variable(1, "R", "e"), "=  2",
				new Fraction("\u03c1", "L")
		));

		ExpressionView doubleResistivityPerimeterView = (ExpressionView) binding.doubleResistivityPerimeterView;
		// This has the same shape as the previous formula with perimeter P in place of L: R_e = 2
		// ρ / P.
		doubleResistivityPerimeterView.setEspressione(new Expression(
				new Variable(1, "R", "e"), "=  2",
				new Fraction("\u03c1", "P")
		));

		ExpressionView resistivityRadiusView = (ExpressionView) binding.resistivityRadiusView;
		// The denominator "4 r" is a single plain string, not a product of nodes.
		resistivityRadiusView.setEspressione(new Expression(
				new Variable(1, "R", "e"), "=",
				new Fraction("\u03c1", "4 r")
		));

		ExpressionView maxResistanceView = (ExpressionView) binding.maxResistanceView;
		maxResistanceView.setEspressione(new Expression(
				new Variable(1, "R", "e"), "\u2264", new Fraction(
						new Variable(1, "U", "L"),
						new Variable(1, "I", "dn")
				)
		));

		Context context = requireContext();
		DefaultValues defaultValues = new DefaultValues(context, 9);
		// The legend keys use HTML subscript markup to match the subscripted Variables in the
		// formulas.
		defaultValues.add("R<sub><small>e</sub></small>", 2131953898,
				2131954351);
		// The unit for ρ is built at runtime by resolving two string resources and joining them
		// with " * ". It is passed as text through addWithUnitText rather than as a resource id.
		defaultValues.addWithUnitText(
				"\u03c1",
				2131953899,
				getString(2131954351) + " * " + getString(
						2131954329)
		);
		// The nested addEntry for L is evaluated before the outer add for P and receives the same
		// defaultValues instance.
		defaultValues.add(
				"P", 2131953733,
				FormulaHelper.addEntry(2131954329,
						defaultValues, "L",
						2131953427, 2131954329)
		);
		// U_L is paired in the same way with a nested entry for r.
		defaultValues.add(
				"U<sub><small>L</sub></small>", 2131954145,
				FormulaHelper.addEntry(2131954329,
						defaultValues, "r",
						2131953862, 2131954366)
		);
		defaultValues.add("I<sub><small>dn</sub></small>", 2131952345,
				2131954259);

		// The legend is built only after all five symbol groups have been added.
		binding.legendaTextview.setText(defaultValues.build());
		((ProgressBar) binding.progressBar).setVisibility(View.GONE);
		// The content becomes visible only after the progress bar is hidden and every formula and
		// the legend are set.
		binding.scrollView.setVisibility(View.VISIBLE);
	}
}
