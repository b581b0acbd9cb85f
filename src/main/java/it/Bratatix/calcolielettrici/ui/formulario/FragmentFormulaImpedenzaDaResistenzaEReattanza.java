/*
 * Shows the impedance formulas built from resistance and reactance, and exports them to a PDF.
 * onCreateView inflates the layout, looks up eight required child views and stores them in a
 * binding; onDestroyView clears that binding. showFormulas and createPdfDocument both read the
 * binding, so they depend on onCreateView having succeeded and on the view not yet being
 * destroyed. The formulas cover the magnitude from R and X, the magnitude from X_L and X_C, and
 * the rectangular form R + jX, followed by a legend.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import pdflayout.PdfLayout;

import expression.Expression;
import expression.Parentheses;
import expression.PowerTerm;
import expression.Sequence;
import expression.Variable;

import binding.FormulaImpedenzaDaResistenzaEReattanzaBinding;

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

public final class FragmentFormulaImpedenzaDaResistenzaEReattanza extends
		GeneralFragmentFormule {

	/**
	 * The binding is set only by a fully successful onCreateView and is reset to null in
	 * onDestroyView. Any access outside that window throws NullPointerException.
	 */
	public FormulaImpedenzaDaResistenzaEReattanzaBinding binding;

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false, so the container only supplies layout parameters and the returned
		// view is not added to it here.
		View view = inflater.inflate(2131558555, container, false);
		// id is reassigned before each lookup. When a lookup fails, id still holds the resource
		// that was missing, and the exception below names it.
		int id = 2131362527;
		ExpressionView rectangularFormView =
				ViewBindings.findChildViewById(view, id);
		if(rectangularFormView != null) {
			id = 2131362555;
			ExpressionView magnitudeView =
					ViewBindings.findChildViewById(view, id);
			if(magnitudeView != null) {
				id = 2131362556;
				ExpressionView reactancesMagnitudeView =
						ViewBindings.findChildViewById(view, id);
				if(reactancesMagnitudeView != null) {
					id = 2131362978;
					TextView legendaTextview =
							ViewBindings.findChildViewById(view, id);
					if(legendaTextview != null) {
						id = 2131363226;
						TextView complexTitleTextview =
								ViewBindings.findChildViewById(view, id);
						if(complexTitleTextview != null) {
							id = 2131363324;
							ProgressBar progressBar =
									ViewBindings.findChildViewById(view, id);
							if(progressBar != null) {
								id = 2131363516;
								ScrollView scrollView =
										ViewBindings.findChildViewById(view, id);
								if(scrollView != null) {
									id = 2131363546;
									TextView magnitudeTitleTextview =
											ViewBindings.findChildViewById(view, id);
									if(magnitudeTitleTextview != null) {
										// The binding is constructed only when all eight lookups
										// returned non-null views, and the root is cast to
										// RelativeLayout.
										binding =
												new FormulaImpedenzaDaResistenzaEReattanzaBinding(
														(RelativeLayout) view,
														rectangularFormView,
														magnitudeView,
														reactancesMagnitudeView,
														legendaTextview,
														complexTitleTextview,
														progressBar, scrollView,
														magnitudeTitleTextview, 0);
										return view;
									}
								}
							}
						}
					}
				}
			}
		}
		// This point is reached as soon as any lookup returns null. getResourceName turns the held
		// id into its resource name for the message.
		throw new NullPointerException(
				"Missing required view with ID: ".concat(
						view.getResources().getResourceName(id)));
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Dropping the reference keeps the fragment from holding the destroyed view hierarchy,
		// since a fragment can outlive its view.
		binding = null;
	}

	@Override
	public final PdfDocument createPdfDocument() {
		Context context = requireContext();
		PdfBuilder pdfBuilder = new PdfBuilder(context);
		// The PDF title is the string resolved from the current element's titleRes.
		pdfBuilder.addTitle(FragmentUtils.getString(this, getElement().titleRes), 0);

		PdfLayout pdfLayout = new PdfLayout();
		// The PDF follows the on-screen order: the magnitude title, its two formulas, the
		// complex-form title, the rectangular formula, and finally the legend.
		pdfLayout.addTexts(30, binding.magnitudeTitleTextview);
		pdfLayout.addFormulas(15, null, binding.magnitudeView, binding.reactancesMagnitudeView, null);
		pdfLayout.addTexts(40, binding.complexTitleTextview);
		pdfLayout.addFormulas(15, binding.rectangularFormView);
		PdfLayout.addLegend(pdfLayout, binding.legendaTextview);

		// buildDocument receives the builder in two argument positions, together with the element
		// list that the layout collected.
		return FormulaHelper.buildDocument(pdfBuilder, 0, pdfLayout.elements, pdfBuilder);
	}

	@Override
	public final void showFormulas() {
		ExpressionView magnitudeView = binding.magnitudeView;
		// Z is shown as a PowerTerm wrapping the Sequence R² + X², with each term squared through
		// the Variable(0, ..., 2) form.
		magnitudeView.setEspressione(new Expression("Z =", new PowerTerm(new Sequence(
				new Variable(0, "R", 2), "+",
				new Variable(0, "X", 2)))));

		ExpressionView reactancesMagnitudeView = binding.reactancesMagnitudeView;
		// This uses the same shape as the previous formula, but X² is replaced by (X_L − X_C)².
		// The Parentheses node groups the difference so the outer Variable squares the whole of
		// it. X_L and X_C come from Variable(1, "X", "L"/"C"), matching the subscripted legend
		// keys below.
		reactancesMagnitudeView.setEspressione(new Expression("Z =", new PowerTerm(new Sequence(
				new Variable(0, "R", 2), "+",
				new Variable(0, new Parentheses(new Sequence(
						new Variable(1, "X", "L"), "-",
						new Variable(1, "X", "C"))), 2)))));

		// The rectangular form is a single literal string with no structured nodes.
		binding.rectangularFormView.setEspressione(new Expression("Z = R + jX"));

		Context context = requireContext();
		DefaultValues defaultValues = new DefaultValues(context, 9);
		// Each nested addEntry is evaluated first and its return value is passed to the outer add,
		// so R is paired with Z and X_L is paired with X.
		defaultValues.add(
				"R", 2131953891,
				FormulaHelper.addEntry(2131954351, defaultValues, "Z",
						2131953279, 2131954351)
		);
		defaultValues.add(
				"X<sub><small>L</sub></small>", 2131953886,
				FormulaHelper.addEntry(2131954351, defaultValues, "X",
						2131953884, 2131954351)
		);
		// X_C passes a resource id directly instead of a nested entry.
		defaultValues.add(
				"X<sub><small>C</sub></small>", 2131953885,
				2131954351
		);
		// j is listed with the literal text √(-1) through addText, with null as its third
		// argument.
		defaultValues.addText("j", "\u221a(-1)", null);

		binding.legendaTextview.setText(defaultValues.build());
		binding.progressBar.setVisibility(View.GONE);
		binding.scrollView.setVisibility(View.VISIBLE);
	}
}
