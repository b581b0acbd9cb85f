/*
 * Stand-in for the maker's formula view (it.lannono.expressions.view.ExpressionView), whose
 * library can't be had. It lays out the expression it is given: rows of terms on one baseline,
 * fractions as numerator over a rule over denominator, sub- and superscripts lowered or raised in
 * a smaller size, square roots under a radical sign and grouped terms in round brackets.
 */
package it.lannono.expressions.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import expression.Expression;
import expression.ExpressionFraction;
import expression.ExpressionSum;
import expression.FormulaVariable;
import expressions.CoefficientTerm;

public class ExpressionView extends View {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private Expression espressione;
    private Box box;

    public ExpressionView(Context context) {
        this(context, null);
    }

    public ExpressionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sorted attribute ids, as obtainStyledAttributes needs: textSize, textColor.
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.textSize, android.R.attr.textColor}, defStyleAttr, 0);
        textSize = a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        ColorStateList color = a.getColorStateList(1);
        a.recycle();
        if (color == null) {
            TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
            color = theme.getColorStateList(0);
            theme.recycle();
        }
        paint.setColor(color != null ? color.getDefaultColor() : 0xDE000000);
    }

    public Expression getEspressione() {
        return espressione;
    }

    public void setEspressione(Expression espressione) {
        this.espressione = espressione;
        box = espressione == null ? null : build(espressione, textSize);
        setContentDescription(espressione == null ? null : espressione.toString());
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getPaddingLeft() + getPaddingRight();
        int h = getPaddingTop() + getPaddingBottom();
        if (box != null) {
            w += (int) Math.ceil(box.width);
            h += (int) Math.ceil(box.ascent + box.descent);
        }
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (box != null) {
            box.draw(canvas, paint, getPaddingLeft(), getPaddingTop() + box.ascent);
        }
    }

    /** Lays out one term at the given text size. */
    private Box build(Object term, float size) {
        if (term instanceof ExpressionSum && ((ExpressionSum) term).getTerms().isEmpty()) {
            return new TextBox(paint, ExpressionSum.SUM_SIGN, size * 1.2f);
        }
        if (term instanceof ExpressionSum) {
            return new BracketBox(row(((ExpressionSum) term).getTerms(), size), size);
        }
        if (term instanceof Expression) {
            return row(((Expression) term).getTerms(), size);
        }
        if (term instanceof ExpressionFraction) {
            ExpressionFraction f = (ExpressionFraction) term;
            return new FractionBox(build(f.getNumerator(), size * 0.9f), build(f.getDenominator(), size * 0.9f), size);
        }
        if (term instanceof FormulaVariable) {
            FormulaVariable v = (FormulaVariable) term;
            return new ScriptBox(build(v.getBase(), size), build(v.getScript(), size * 0.7f), v.isSubscript(), size);
        }
        if (term instanceof CoefficientTerm) {
            return new RootBox(build(((CoefficientTerm) term).getRadicand(), size), size);
        }
        return new TextBox(paint, String.valueOf(term).trim(), size);
    }

    /** A row of terms on one baseline, a quarter of the text size apart; empty texts are left out. */
    private Box row(List<Object> terms, float size) {
        List<Box> boxes = new ArrayList<>();
        for (Object term : terms) {
            Box b = build(term, size);
            if (!(b instanceof TextBox) || !((TextBox) b).text.isEmpty()) {
                boxes.add(b);
            }
        }
        return new RowBox(boxes, size * 0.25f);
    }

    /** A laid-out term: its width and its height above and below the baseline. */
    private abstract static class Box {
        float width;
        float ascent;
        float descent;

        abstract void draw(Canvas canvas, Paint paint, float x, float baseline);
    }

    private static final class TextBox extends Box {
        final String text;
        final float size;

        TextBox(Paint paint, String text, float size) {
            this.text = text;
            this.size = size;
            paint.setTextSize(size);
            Paint.FontMetrics fm = paint.getFontMetrics();
            width = text.isEmpty() ? 0 : paint.measureText(text);
            // Where the host gives no font metrics, the usual proportions of the text size.
            ascent = fm.ascent < 0 ? -fm.ascent : size * 0.93f;
            descent = fm.descent > 0 ? fm.descent : size * 0.24f;
        }

        @Override
        void draw(Canvas canvas, Paint paint, float x, float baseline) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(size);
            canvas.drawText(text, x, baseline, paint);
        }
    }

    private static final class RowBox extends Box {
        final List<Box> boxes;
        final float gap;

        RowBox(List<Box> boxes, float gap) {
            this.boxes = boxes;
            this.gap = gap;
            for (Box b : boxes) {
                width += b.width;
                ascent = Math.max(ascent, b.ascent);
                descent = Math.max(descent, b.descent);
            }
            width += gap * Math.max(0, boxes.size() - 1);
        }

        @Override
        void draw(Canvas canvas, Paint paint, float x, float baseline) {
            for (Box b : boxes) {
                b.draw(canvas, paint, x, baseline);
                x += b.width + gap;
            }
        }
    }

    /** Numerator and denominator centred over and under a rule set at the maths axis. */
    private static final class FractionBox extends Box {
        final Box numerator;
        final Box denominator;
        final float axis;
        final float pad;
        final float stroke;

        FractionBox(Box numerator, Box denominator, float size) {
            this.numerator = numerator;
            this.denominator = denominator;
            axis = size * 0.3f;
            pad = size * 0.12f;
            stroke = Math.max(1f, size / 16f);
            width = Math.max(numerator.width, denominator.width) + 2 * pad;
            ascent = axis + stroke / 2 + pad + numerator.ascent + numerator.descent;
            descent = denominator.ascent + denominator.descent + pad + stroke / 2 - axis;
        }

        @Override
        void draw(Canvas canvas, Paint paint, float x, float baseline) {
            float rule = baseline - axis;
            numerator.draw(canvas, paint, x + (width - numerator.width) / 2,
                    rule - stroke / 2 - pad - numerator.descent);
            denominator.draw(canvas, paint, x + (width - denominator.width) / 2,
                    rule + stroke / 2 + pad + denominator.ascent);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, rule - stroke / 2, x + width, rule + stroke / 2, paint);
        }
    }

    /** A base with its script raised (a power) or lowered (a subscript). */
    private static final class ScriptBox extends Box {
        final Box base;
        final Box script;
        final float shift;

        ScriptBox(Box base, Box script, boolean subscript, float size) {
            this.base = base;
            this.script = script;
            // A positive shift lowers the script's baseline, a negative one raises it.
            shift = subscript ? size * 0.25f : -Math.max(size * 0.4f, base.ascent * 0.55f);
            width = base.width + script.width + size * 0.05f;
            ascent = Math.max(base.ascent, script.ascent - shift);
            descent = Math.max(base.descent, script.descent + shift);
        }

        @Override
        void draw(Canvas canvas, Paint paint, float x, float baseline) {
            base.draw(canvas, paint, x, baseline);
            script.draw(canvas, paint, x + width - script.width, baseline + shift);
        }
    }

    /** A radical sign with a bar over its radicand. */
    private static final class RootBox extends Box {
        final Box radicand;
        final float sign;
        final float stroke;

        RootBox(Box radicand, float size) {
            this.radicand = radicand;
            sign = size * 0.6f;
            stroke = Math.max(1f, size / 16f);
            width = sign + radicand.width + size * 0.1f;
            ascent = radicand.ascent + size * 0.12f + stroke;
            descent = radicand.descent;
        }

        @Override
        void draw(Canvas canvas, Paint paint, float x, float baseline) {
            float top = baseline - ascent + stroke / 2;
            float bottom = baseline + descent;
            Path path = new Path();
            path.moveTo(x, bottom - (bottom - top) * 0.4f);
            path.lineTo(x + sign * 0.3f, bottom);
            path.lineTo(x + sign * 0.85f, top);
            path.lineTo(x + width, top);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            canvas.drawPath(path, paint);
            radicand.draw(canvas, paint, x + sign, baseline);
        }
    }

    /** Round brackets as tall as what they hold. */
    private static final class BracketBox extends Box {
        final Box content;
        final float bracket;
        final float stroke;

        BracketBox(Box content, float size) {
            this.content = content;
            bracket = size * 0.35f;
            stroke = Math.max(1f, size / 16f);
            width = content.width + 2 * bracket;
            ascent = content.ascent;
            descent = content.descent;
        }

        @Override
        void draw(Canvas canvas, Paint paint, float x, float baseline) {
            float top = baseline - ascent;
            float bottom = baseline + descent;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            canvas.drawArc(new RectF(x + bracket * 0.3f, top, x + bracket * 1.7f, bottom), 125, 110, false, paint);
            float right = x + width;
            canvas.drawArc(new RectF(right - bracket * 1.7f, top, right - bracket * 0.3f, bottom), -55, 110, false, paint);
            content.draw(canvas, paint, x + bracket, baseline);
        }
    }
}
