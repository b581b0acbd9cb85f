/*
 * Holds the views of an expression screen so code can reach them through one object. Each of the
 * three constructors serves a different layout. Most fields are typed as plain View, so a
 * checkbox, button, toolbar or spinner can sit where a name suggests another widget; only
 * scrollView keeps a specific type. Callers must know which constructor built the instance before
 * casting a field.
 */
package screens;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.lannono.androidutils.ui.TypedSpinner;
import it.lannono.expressions.view.ExpressionView;

public final class ExpressionScreenViews {
	public final View primaryView;

	public final View secondaryView;

	public final View expressionA;

	public final View expressionB;

	public final View actionView;

	public final View titleView;

	public final View progressBar;

	public final ScrollView scrollView;

	/**
	 * Layout with a relative root: two ExpressionViews, a TextView title and a real ProgressBar
	 * fill the fields that their names describe.
	 */
	public ExpressionScreenViews(RelativeLayout root, View primaryView, View secondaryView, ExpressionView expressionA,
								 ExpressionView expressionB, View actionView, TextView titleView, ProgressBar progressBar, ScrollView scrollView) {
		this.primaryView = primaryView;
		this.secondaryView = secondaryView;
		this.expressionA = expressionA;
		this.expressionB = expressionB;
		this.actionView = actionView;
		this.titleView = titleView;
		this.progressBar = progressBar;
		this.scrollView = scrollView;
	}

	/**
	 * Arguments come in a different order from the first constructor. Here progressBar holds a
	 * Toolbar, titleView a Button, and both expression fields hold CheckBoxes.
	 */
	public ExpressionScreenViews(LinearLayout root, CheckBox primaryView, CheckBox secondaryView,
								 Button actionView, CheckBox expressionA, ScrollView scrollView, Button titleView, Toolbar progressBar, CheckBox expressionB) {
		this.primaryView = primaryView;
		this.secondaryView = secondaryView;
		this.actionView = actionView;
		this.expressionA = expressionA;
		this.scrollView = scrollView;
		this.titleView = titleView;
		this.progressBar = progressBar;
		this.expressionB = expressionB;
	}

	/**
	 * Parameter names differ from the fields. In order, main, history, niuUnit, pop, sec, draw,
	 * res and trigUnit fill primary, secondary, expressionA, expressionB, action, title, scroll
	 * and progress, so progressBar holds a TypedSpinner.
	 */
	public ExpressionScreenViews(CoordinatorLayout percent, FloatingActionButton main, TextView history,
								 ImageView niuUnit, LinearLayout pop, TextView sec, LinearLayout draw,
								 ScrollView res, TypedSpinner trigUnit) {
		this.primaryView = main;
		this.secondaryView = history;
		this.expressionA = niuUnit;
		this.expressionB = pop;
		this.actionView = sec;
		this.titleView = draw;
		this.scrollView = res;
		this.progressBar = trigUnit;
	}
}
