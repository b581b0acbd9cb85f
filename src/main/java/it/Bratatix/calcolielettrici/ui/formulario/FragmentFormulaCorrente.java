/*
 * Fills a screen of formulas that solve for current I. showFormulas builds one Expression per row
 * from the "I = " label and a right-hand side made of Fraction, PowerTerm, Sequence and Variable
 * parts, then sets it on the matching ExpressionView of the inherited binding. The 36 rows form
 * four groups: the continua rows, which have no phase angle, then monofase, bifase and trifase
 * rows that each solve from active, apparent or reactive power, impedance or resistance. Every
 * symbol is display text, and nothing here evaluates a formula. Afterwards a symbol legend goes
 * into the legend text view, and the progress bar is swapped for the scroll view.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import expression.Expression;
import expression.Fraction;
import expression.PowerTerm;
import expression.Sequence;
import expression.Variable;

import S0.d_2;

import binding.FormulaTensioneBinding;

import android.content.Context;
import android.text.SpannableStringBuilder;

import helper.FormulaHelper;

import it.lannono.expressions.view.ExpressionView;

import legend.LegendBuilder;

/**
 * Declares only showFormulas; the binding field it writes to is inherited from
 * GeneralFragmentLeggeOhm3111111 rather than declared here.
 */
public final class FragmentFormulaCorrente extends GeneralFragmentLeggeOhm3111111 {
    /**
     * Each of the 36 blocks repeats one pattern: read this.binding afresh, pass it to d_2.N, put
     * "I = " and the right-hand side in an Object array, wrap that in an Expression and give it to
     * one named ExpressionView. Every view field is written exactly once, so a new formula needs a
     * new block with a view field not yet used here.
     */
    @Override
    public final void showFormulas() {
        FormulaTensioneBinding binding1 = this.binding;
        d_2.N(binding1);
        // Power over voltage with no cos φ, as in all continua rows: 60 W at 12 V gives I = 5 A.
        Object[] elements = {"I = ", new Fraction("P", "U")};
        Expression espressione = new Expression(elements);
        ExpressionView espressioneLayout = binding1.continuaPotenza;
        espressioneLayout.setEspressione(espressione);
        FormulaTensioneBinding binding2 = this.binding;
        d_2.N(binding2);
        Object[] elements2 = {"I = ", new PowerTerm(new Fraction("P", "R"))};
        Expression espressione2 = new Expression(elements2);
        ExpressionView espressioneLayout2 = binding2.continuaPotenzaResistenza;
        espressioneLayout2.setEspressione(espressione2);
        FormulaTensioneBinding binding3 = this.binding;
        d_2.N(binding3);
        // Ohm's law, with plain strings for both halves of the fraction: 12 V across 4 Ω gives 3
        // A.
        Object[] elements3 = {"I = ", new Fraction("U", "R")};
        Expression espressione3 = new Expression(elements3);
        ExpressionView espressioneLayout3 = binding3.continuaResistenza;
        espressioneLayout3.setEspressione(espressione3);
        FormulaTensioneBinding binding4 = this.binding;
        d_2.N(binding4);
        // Single-phase rows write the voltage as Variable(1, "U", (Integer) 0), not as the plain
        // "U" string of the continua, bifase and trifase rows, which pairs them with the legend's
        // U₀ [L-N] entry. A Sequence is needed because this denominator mixes that Variable with
        // the "* cos φ" text.
        Object[] elements4 = {"I = ", new Fraction("P", new Sequence(new Object[]{new Variable(1, "U", (Integer) 0), "* cos φ"}))};
        Expression espressione4 = new Expression(elements4);
        ExpressionView espressioneLayout4 = binding4.monofasePotenzaAttiva;
        espressioneLayout4.setEspressione(espressione4);
        FormulaTensioneBinding binding5 = this.binding;
        d_2.N(binding5);
        // Z·cos φ is the resistive part of the impedance, so P = I²·Z·cos φ and I² = P/(Z·cos φ);
        // 1000 W with Z = 12.5 Ω and cos φ 0.8 gives I² = 100, so I = 10 A.
        Object[] elements5 = {"I = ", new PowerTerm(new Fraction("P", "Z * cos φ"))};
        Expression espressione5 = new Expression(elements5);
        ExpressionView espressioneLayout5 = binding5.monofasePotenzaAttivaImpedenza;
        espressioneLayout5.setEspressione(espressione5);
        FormulaTensioneBinding binding6 = this.binding;
        d_2.N(binding6);
        // Same text as the continua P/R row: R is already the resistive part, so P = I²·R holds at
        // any phase angle and no cos φ appears.
        Object[] elements6 = {"I = ", new PowerTerm(new Fraction("P", "R"))};
        Expression espressione6 = new Expression(elements6);
        ExpressionView espressioneLayout6 = binding6.monofasePotenzaAttivaResistenza;
        espressioneLayout6.setEspressione(espressione6);
        FormulaTensioneBinding binding7 = this.binding;
        d_2.N(binding7);
        // The Variable sits directly in the numerator; with U₀ = 230 V and Z = 10 Ω this gives I =
        // 23 A.
        Object[] elements7 = {"I = ", new Fraction(new Variable(1, "U", (Integer) 0), "Z")};
        Expression espressione7 = new Expression(elements7);
        ExpressionView espressioneLayout7 = binding7.monofaseImpedenza;
        espressioneLayout7.setEspressione(espressione7);
        FormulaTensioneBinding binding8 = this.binding;
        d_2.N(binding8);
        Object[] elements8 = {"I = ", new Fraction(new Sequence(new Object[]{new Variable(1, "U", (Integer) 0), "* cos φ"}), "R")};
        Expression espressione8 = new Expression(elements8);
        ExpressionView espressioneLayout8 = binding8.monofaseResistenza;
        espressioneLayout8.setEspressione(espressione8);
        FormulaTensioneBinding binding9 = this.binding;
        d_2.N(binding9);
        // S = U₀·I, so 4600 VA at 230 V gives I = 20 A; no phase angle is needed for apparent
        // power.
        Object[] elements9 = {"I = ", new Fraction("S", new Variable(1, "U", (Integer) 0))};
        Expression espressione9 = new Expression(elements9);
        ExpressionView espressioneLayout9 = binding9.monofasePotenzaApparente;
        espressioneLayout9.setEspressione(espressione9);
        FormulaTensioneBinding binding10 = this.binding;
        d_2.N(binding10);
        Object[] elements10 = {"I = ", new PowerTerm(new Fraction("S", "Z"))};
        Expression espressione10 = new Expression(elements10);
        ExpressionView espressioneLayout10 = binding10.monofasePotenzaApparenteImpedenza;
        espressioneLayout10.setEspressione(espressione10);
        FormulaTensioneBinding binding11 = this.binding;
        d_2.N(binding11);
        // S·cos φ equals the active power, so this is the P/R root written with apparent power
        // instead.
        Object[] elements11 = {"I = ", new PowerTerm(new Fraction("S * cos φ", "R"))};
        Expression espressione11 = new Expression(elements11);
        ExpressionView espressioneLayout11 = binding11.monofasePotenzaApparenteResistenza;
        espressioneLayout11.setEspressione(espressione11);
        FormulaTensioneBinding binding12 = this.binding;
        d_2.N(binding12);
        // Reactive power is Q = U₀·I·sin φ, hence sin φ in place of the cos φ of the active-power
        // row.
        Object[] elements12 = {"I = ", new Fraction("Q", new Sequence(new Object[]{new Variable(1, "U", (Integer) 0), "* sin φ"}))};
        Expression espressione12 = new Expression(elements12);
        ExpressionView espressioneLayout12 = binding12.monofasePotenzaReattiva;
        espressioneLayout12.setEspressione(espressione12);
        FormulaTensioneBinding binding13 = this.binding;
        d_2.N(binding13);
        Object[] elements13 = {"I = ", new PowerTerm(new Fraction("Q", "Z * sin φ"))};
        Expression espressione13 = new Expression(elements13);
        ExpressionView espressioneLayout13 = binding13.monofasePotenzaReattivaImpedenza;
        espressioneLayout13.setEspressione(espressione13);
        FormulaTensioneBinding binding14 = this.binding;
        d_2.N(binding14);
        // Q = I²·X with X = R·sin φ/cos φ, which rearranges to I² = Q·cos φ/(R·sin φ) as written
        // here.
        Object[] elements14 = {"I = ", new PowerTerm(new Fraction("Q * cos φ", "R * sin φ"))};
        Expression espressione14 = new Expression(elements14);
        ExpressionView espressioneLayout14 = binding14.monofasePotenzaReattivaResistenza;
        espressioneLayout14.setEspressione(espressione14);
        FormulaTensioneBinding binding15 = this.binding;
        d_2.N(binding15);
        // The bifase rows repeat the single-phase forms in the same order, but U is the plain
        // string that the legend tags [L-L], so this whole denominator fits in one string without
        // a Sequence.
        Object[] elements15 = {"I = ", new Fraction("P", "U * cos φ")};
        Expression espressione15 = new Expression(elements15);
        ExpressionView espressioneLayout15 = binding15.bifasePotenzaAttiva;
        espressioneLayout15.setEspressione(espressione15);
        FormulaTensioneBinding binding16 = this.binding;
        d_2.N(binding16);
        Object[] elements16 = {"I = ", new PowerTerm(new Fraction("P", "Z * cos φ"))};
        Expression espressione16 = new Expression(elements16);
        ExpressionView espressioneLayout16 = binding16.bifasePotenzaAttivaImpedenza;
        espressioneLayout16.setEspressione(espressione16);
        FormulaTensioneBinding binding17 = this.binding;
        d_2.N(binding17);
        Object[] elements17 = {"I = ", new PowerTerm(new Fraction("P", "R"))};
        Expression espressione17 = new Expression(elements17);
        ExpressionView espressioneLayout17 = binding17.bifasePotenzaAttivaResistenza;
        espressioneLayout17.setEspressione(espressione17);
        FormulaTensioneBinding binding18 = this.binding;
        d_2.N(binding18);
        // Plain "U" over Z, unlike the monofase Variable numerator, since here the voltage between
        // two lines is meant.
        Object[] elements18 = {"I = ", new Fraction("U", "Z")};
        Expression espressione18 = new Expression(elements18);
        ExpressionView espressioneLayout18 = binding18.bifaseImpedenza;
        espressioneLayout18.setEspressione(espressione18);
        FormulaTensioneBinding binding19 = this.binding;
        d_2.N(binding19);
        Object[] elements19 = {"I = ", new Fraction("U * cos φ", "R")};
        Expression espressione19 = new Expression(elements19);
        ExpressionView espressioneLayout19 = binding19.bifaseResistenza;
        espressioneLayout19.setEspressione(espressione19);
        FormulaTensioneBinding binding20 = this.binding;
        d_2.N(binding20);
        Object[] elements20 = {"I = ", new Fraction("S", "U")};
        Expression espressione20 = new Expression(elements20);
        ExpressionView espressioneLayout20 = binding20.bifasePotenzaApparente;
        espressioneLayout20.setEspressione(espressione20);
        FormulaTensioneBinding binding21 = this.binding;
        d_2.N(binding21);
        Object[] elements21 = {"I = ", new PowerTerm(new Fraction("S", "Z"))};
        Expression espressione21 = new Expression(elements21);
        ExpressionView espressioneLayout21 = binding21.bifasePotenzaApparenteImpedenza;
        espressioneLayout21.setEspressione(espressione21);
        FormulaTensioneBinding binding22 = this.binding;
        d_2.N(binding22);
        Object[] elements22 = {"I = ", new PowerTerm(new Fraction("S * cos φ", "R"))};
        Expression espressione22 = new Expression(elements22);
        ExpressionView espressioneLayout22 = binding22.bifasePotenzaApparenteResistenza;
        espressioneLayout22.setEspressione(espressione22);
        FormulaTensioneBinding binding23 = this.binding;
        d_2.N(binding23);
        Object[] elements23 = {"I = ", new Fraction("Q", "U * sin φ")};
        Expression espressione23 = new Expression(elements23);
        ExpressionView espressioneLayout23 = binding23.bifasePotenzaReattiva;
        espressioneLayout23.setEspressione(espressione23);
        FormulaTensioneBinding binding24 = this.binding;
        d_2.N(binding24);
        Object[] elements24 = {"I = ", new PowerTerm(new Fraction("Q", "Z * sin φ"))};
        Expression espressione24 = new Expression(elements24);
        ExpressionView espressioneLayout24 = binding24.bifasePotenzaReattivaImpedenza;
        espressioneLayout24.setEspressione(espressione24);
        FormulaTensioneBinding binding25 = this.binding;
        d_2.N(binding25);
        Object[] elements25 = {"I = ", new PowerTerm(new Fraction("Q * cos φ", "R * sin φ"))};
        Expression espressione25 = new Expression(elements25);
        ExpressionView espressioneLayout25 = binding25.bifasePotenzaReattivaResistenza;
        espressioneLayout25.setEspressione(espressione25);
        FormulaTensioneBinding binding26 = this.binding;
        d_2.N(binding26);
        // Only the three-phase rows add the PowerTerm(3) factor to the denominator, or 3 under the
        // root of the I² forms. With P = √3·U·I·cos φ, 10 kW at 400 V with cos φ 0.8 gives about 18 A.
        Object[] elements26 = {"I = ", new Fraction("P", new Sequence(new Object[]{new PowerTerm(3), "* U * cos φ"}))};
        Expression espressione26 = new Expression(elements26);
        ExpressionView espressioneLayout26 = binding26.trifasePotenzaAttiva;
        espressioneLayout26.setEspressione(espressione26);
        FormulaTensioneBinding binding27 = this.binding;
        d_2.N(binding27);
        // The 3 counts the three phase impedances: 3 kW with Z·cos φ = 10 Ω gives I² = 3000/30 =
        // 100, so I = 10 A.
        Object[] elements27 = {"I = ", new PowerTerm(new Fraction("P", "3 * Z * cos φ"))};
        Expression espressione27 = new Expression(elements27);
        ExpressionView espressioneLayout27 = binding27.trifasePotenzaAttivaImpedenza;
        espressioneLayout27.setEspressione(espressione27);
        FormulaTensioneBinding binding28 = this.binding;
        d_2.N(binding28);
        Object[] elements28 = {"I = ", new PowerTerm(new Fraction("P", "3 * R"))};
        Expression espressione28 = new Expression(elements28);
        ExpressionView espressioneLayout28 = binding28.trifasePotenzaAttivaResistenza;
        espressioneLayout28.setEspressione(espressione28);
        FormulaTensioneBinding binding29 = this.binding;
        d_2.N(binding29);
        // The line-to-line U is divided by √3 to reach the phase voltage: 400 V with Z = 23.1 Ω
        // gives about 10 A, the same as 230 V over 23.1 Ω.
        Object[] elements29 = {"I = ", new Fraction("U", new Sequence(new Object[]{new PowerTerm(3), "* Z"}))};
        Expression espressione29 = new Expression(elements29);
        ExpressionView espressioneLayout29 = binding29.trifaseImpedenza;
        espressioneLayout29.setEspressione(espressione29);
        FormulaTensioneBinding binding30 = this.binding;
        d_2.N(binding30);
        // 400 V with cos φ 0.8 and R = 18.5 Ω gives 320/(1.732 × 18.5), about 10 A.
        Object[] elements30 = {"I = ", new Fraction("U * cos φ", new Sequence(new Object[]{new PowerTerm(3), "* R"}))};
        Expression espressione30 = new Expression(elements30);
        ExpressionView espressioneLayout30 = binding30.trifaseResistenza;
        espressioneLayout30.setEspressione(espressione30);
        FormulaTensioneBinding binding31 = this.binding;
        d_2.N(binding31);
        // S = √3·U·I, so 10 kVA at 400 V gives about 14.4 A.
        Object[] elements31 = {"I = ", new Fraction("S", new Sequence(new Object[]{new PowerTerm(3), "* U"}))};
        Expression espressione31 = new Expression(elements31);
        ExpressionView espressioneLayout31 = binding31.trifasePotenzaApparente;
        espressioneLayout31.setEspressione(espressione31);
        FormulaTensioneBinding binding32 = this.binding;
        d_2.N(binding32);
        Object[] elements32 = {"I = ", new PowerTerm(new Fraction("S", "3 * Z"))};
        Expression espressione32 = new Expression(elements32);
        ExpressionView espressioneLayout32 = binding32.trifasePotenzaApparenteImpedenza;
        espressioneLayout32.setEspressione(espressione32);
        FormulaTensioneBinding binding33 = this.binding;
        d_2.N(binding33);
        Object[] elements33 = {"I = ", new PowerTerm(new Fraction("S * cos φ", "3 * R"))};
        Expression espressione33 = new Expression(elements33);
        ExpressionView espressioneLayout33 = binding33.trifasePotenzaApparenteResistenza;
        espressioneLayout33.setEspressione(espressione33);
        FormulaTensioneBinding binding34 = this.binding;
        d_2.N(binding34);
        Object[] elements34 = {"I = ", new Fraction("Q", new Sequence(new Object[]{new PowerTerm(3), "* U * sin φ"}))};
        Expression espressione34 = new Expression(elements34);
        ExpressionView espressioneLayout34 = binding34.trifasePotenzaReattiva;
        espressioneLayout34.setEspressione(espressione34);
        FormulaTensioneBinding binding35 = this.binding;
        d_2.N(binding35);
        Object[] elements35 = {"I = ", new PowerTerm(new Fraction("Q", "3 * Z * sin φ"))};
        Expression espressione35 = new Expression(elements35);
        ExpressionView espressioneLayout35 = binding35.trifasePotenzaReattivaImpedenza;
        espressioneLayout35.setEspressione(espressione35);
        FormulaTensioneBinding binding36 = this.binding;
        d_2.N(binding36);
        // Last of the 36 rows; the legend that follows explains the symbols they all share.
        Object[] elements36 = {"I = ", new PowerTerm(new Fraction("Q * cos φ", "3 * R * sin φ"))};
        Expression espressione36 = new Expression(elements36);
        ExpressionView espressioneLayout36 = binding36.trifasePotenzaReattivaResistenza;
        espressioneLayout36.setEspressione(espressione36);
        // Legenda delle grandezze usate nelle formule
        Context context = requireContext();
        d_2.P(context, "requireContext()");
        // The legend is built from scratch on each call and reaches the screen only through the
        // build() result set further down.
        LegendBuilder legenda = new LegendBuilder(context, 9);
        // Java evaluates arguments first, so each nested FormulaHelper.addEntry call on legenda
        // runs before the outer add that receives its result; swapping an inner and outer pair
        // changes the order of calls on the builder.
        legenda.add("P", 2131953801, FormulaHelper.addEntry(2131954259, legenda, "I", 2131952341, 2131954369));
        legenda.add("Q", 2131953807, FormulaHelper.addEntry(2131954367, legenda, "S", 2131953800, 2131954368));
        // Both voltage entries use the same string and unit resources and differ only in the
        // appended [L-N] or [L-L] tag, which ties U₀ to the monofase rows and plain U to the
        // others.
        legenda.addDescription("U<sub><small>0</sub></small>", d_2.getString(this, 2131954123).concat(" [L-N]"), 2131954366);
        legenda.addDescription("U", d_2.getString(this, 2131954123).concat(" [L-L]"), 2131954366);
        legenda.add("Z", 2131953279, FormulaHelper.addEntry(2131954351, legenda, "R", 2131953891, 2131954351));
        // cos φ is a pure ratio; its add passes null where the other entries pass an id or an
        // addEntry result.
        legenda.add("cos φ", 2131952461, null);
        FormulaTensioneBinding binding37 = this.binding;
        d_2.N(binding37);
        SpannableStringBuilder builder = legenda.build();
        binding37.legendaTextview.setText(builder);
        FormulaTensioneBinding binding38 = this.binding;
        d_2.N(binding38);
        // 8 and 0 are View.GONE and View.VISIBLE; the scroll view is made visible only after every
        // formula and the legend have been set.
        binding38.progressBar.setVisibility(8);
        FormulaTensioneBinding binding39 = this.binding;
        d_2.N(binding39);
        binding39.scrollView.setVisibility(0);
    }
}
