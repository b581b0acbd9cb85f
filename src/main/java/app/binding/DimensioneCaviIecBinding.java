package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import it.lannono.androidutils.ui.view.TopAboutView;
import it.lannono.calcolielettrici.huawei.R;
import it.lannono.expressions.view.ExpressionView;

// Shared by several layouts: each constructor fills the same slots with that layout's views.
public final class DimensioneCaviIecBinding {
    /**
     * Only the two diametro slots are typed TextView, because every constructor passes a TextView
     * there. The other slots are plain View: constructors put Buttons, Spinners, EditTexts,
     * ExpressionViews, a ProgressBar, a TableRow, a Toolbar and more in them. Callers must cast,
     * and the right cast depends on which constructor built the instance.
     */
    public final View rootView;
    public final TextView diametroConduttoreTextView;
    public final TextView diametroEsternoTextView;
    public final View etichettaDiametroConduttoreTextView;
    public final View etichettaDiametroEsternoTextView;
    public final View etichettaPesoTextView;
    public final View pesoTextView;
    public final View sezioneSpinner;
    public final View sezioneTextView;
    public final View tipoCavoSpinner;
    public final View tipoCavoTextView;

    /**
     * Parameter names do not match what they carry. The Button lands in
     * etichettaDiametroConduttoreTextView and the second ScrollView in sezioneTextView; only the
     * assignments below decide each field.
     */
    public DimensioneCaviIecBinding(ScrollView rootView, Button etichettaDiametroConduttoreTextView,
                                    Spinner etichettaDiametroEsternoTextView, EditText etichettaPesoTextView,
                                    TextView diametroConduttoreTextView, TextView diametroEsternoTextView,
                                    EditText pesoTextView, TextView sezioneSpinner, ScrollView sezioneTextView,
                                    Spinner tipoCavoSpinner, TextView tipoCavoTextView) {
        this.rootView = rootView;
        this.etichettaDiametroConduttoreTextView = etichettaDiametroConduttoreTextView;
        this.etichettaDiametroEsternoTextView = etichettaDiametroEsternoTextView;
        this.etichettaPesoTextView = etichettaPesoTextView;
        this.diametroConduttoreTextView = diametroConduttoreTextView;
        this.diametroEsternoTextView = diametroEsternoTextView;
        this.pesoTextView = pesoTextView;
        this.sezioneSpinner = sezioneSpinner;
        this.sezioneTextView = sezioneTextView;
        this.tipoCavoSpinner = tipoCavoSpinner;
        this.tipoCavoTextView = tipoCavoTextView;
    }

    /**
     * Inflates without attaching, so the caller must add the returned root to parent. The layout
     * root must be a ScrollView, or the cast in the return fails with ClassCastException.
     */
    public static DimensioneCaviIecBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_dimensione_peso_cavi_iec, parent, false);
        // id is set before each lookup, so when one comes back null the exception names the first
        // missing view in this order. Any lookup added here needs its own id update to keep that.
        int id = R.id.diametro_conduttore_textview;
        TextView diametroConduttoreTextView = (TextView) ViewBindings.findChildViewById(root, R.id.diametro_conduttore_textview);
        if (diametroConduttoreTextView != null) {
            id = R.id.diametro_esterno_textview;
            TextView diametroEsternoTextView = (TextView) ViewBindings.findChildViewById(root, R.id.diametro_esterno_textview);
            if (diametroEsternoTextView != null) {
                id = R.id.etichetta_diametro_conduttore_textview;
                TextView etichettaDiametroConduttoreTextView = (TextView) ViewBindings.findChildViewById(root,
                        R.id.etichetta_diametro_conduttore_textview);
                if (etichettaDiametroConduttoreTextView != null) {
                    id = R.id.etichetta_diametro_esterno_textview;
                    TextView etichettaDiametroEsternoTextView = (TextView) ViewBindings.findChildViewById(root,
                            R.id.etichetta_diametro_esterno_textview);
                    if (etichettaDiametroEsternoTextView != null) {
                        id = R.id.etichetta_peso_textview;
                        TextView etichettaPesoTextView = (TextView) ViewBindings.findChildViewById(root, R.id.etichetta_peso_textview);
                        if (etichettaPesoTextView != null) {
                            id = R.id.peso_textview;
                            TextView pesoTextView = (TextView) ViewBindings.findChildViewById(root, R.id.peso_textview);
                            if (pesoTextView != null) {
                                id = R.id.risultati_tablelayout;
                                // Required: its absence fails inflate, though no field keeps it.
                                if ((TableLayout) ViewBindings.findChildViewById(root, R.id.risultati_tablelayout) != null) {
                                    id = R.id.sezione_spinner;
                                    Spinner sezioneSpinner = (Spinner) ViewBindings.findChildViewById(root, R.id.sezione_spinner);
                                    if (sezioneSpinner != null) {
                                        id = R.id.sezione_textview;
                                        TextView sezioneTextView = (TextView) ViewBindings.findChildViewById(root, R.id.sezione_textview);
                                        if (sezioneTextView != null) {
                                            id = R.id.tipo_cavo_spinner;
                                            Spinner tipoCavoSpinner = (Spinner) ViewBindings.findChildViewById(root, R.id.tipo_cavo_spinner);
                                            if (tipoCavoSpinner != null) {
                                                id = R.id.tipo_cavo_textview;
                                                TextView tipoCavoTextView = (TextView) ViewBindings.findChildViewById(root, R.id.tipo_cavo_textview);
                                                if (tipoCavoTextView != null) {
                                                    // These eleven arguments fit only the overload
                                                    // taking a ScrollView, six TextViews, a Spinner, a
                                                    // TextView, a Spinner and a TextView. Reordering
                                                    // them may fail to compile or select another
                                                    // overload with a different slot mapping.
                                                    return new DimensioneCaviIecBinding((ScrollView) root, diametroConduttoreTextView,
                                                            diametroEsternoTextView, etichettaDiametroConduttoreTextView,
                                                            etichettaDiametroEsternoTextView, etichettaPesoTextView, pesoTextView,
                                                            sezioneSpinner, sezioneTextView, tipoCavoSpinner, tipoCavoTextView);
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
        // Reached only when a required view is missing. getResourceName gives the full
        // "package:id/name" form.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Differs from the first constructor only in order and types: the EditText pesoTextView comes
     * before diametroEsternoTextView, and tipoCavoSpinner is a TextView. Overloads are told apart
     * by parameter types alone, so each signature must stay distinct.
     */
    public DimensioneCaviIecBinding(ScrollView rootView, Button etichettaDiametroConduttoreTextView,
                                    Spinner etichettaDiametroEsternoTextView, EditText etichettaPesoTextView,
                                    TextView diametroConduttoreTextView, EditText pesoTextView,
                                    TextView diametroEsternoTextView, TextView sezioneSpinner, ScrollView sezioneTextView,
                                    TextView tipoCavoSpinner, TextView tipoCavoTextView) {
        this.rootView = rootView;
        this.etichettaDiametroConduttoreTextView = etichettaDiametroConduttoreTextView;
        this.etichettaDiametroEsternoTextView = etichettaDiametroEsternoTextView;
        this.etichettaPesoTextView = etichettaPesoTextView;
        this.diametroConduttoreTextView = diametroConduttoreTextView;
        this.pesoTextView = pesoTextView;
        this.diametroEsternoTextView = diametroEsternoTextView;
        this.sezioneSpinner = sezioneSpinner;
        this.sezioneTextView = sezioneTextView;
        this.tipoCavoSpinner = tipoCavoSpinner;
        this.tipoCavoTextView = tipoCavoTextView;
    }

    /**
     * rootView receives the trailing ScrollView, not the outer RelativeLayout. tipoCavoTextView
     * holds a ProgressBar.
     */
    public DimensioneCaviIecBinding(RelativeLayout layout, ExpressionView etichettaDiametroConduttoreTextView,
                                    ExpressionView etichettaDiametroEsternoTextView, ExpressionView etichettaPesoTextView,
                                    ExpressionView pesoTextView, ExpressionView sezioneSpinner,
                                    TextView diametroConduttoreTextView, TextView diametroEsternoTextView,
                                    TextView sezioneTextView, TextView tipoCavoSpinner, ProgressBar tipoCavoTextView,
                                    ScrollView rootView) {
        this.etichettaDiametroConduttoreTextView = etichettaDiametroConduttoreTextView;
        this.etichettaDiametroEsternoTextView = etichettaDiametroEsternoTextView;
        this.etichettaPesoTextView = etichettaPesoTextView;
        this.pesoTextView = pesoTextView;
        this.sezioneSpinner = sezioneSpinner;
        this.diametroConduttoreTextView = diametroConduttoreTextView;
        this.diametroEsternoTextView = diametroEsternoTextView;
        this.sezioneTextView = sezioneTextView;
        this.tipoCavoSpinner = tipoCavoSpinner;
        this.tipoCavoTextView = tipoCavoTextView;
        this.rootView = rootView;
    }

    public DimensioneCaviIecBinding(ScrollView rootView, TextView diametroConduttoreTextView,
                                    TextView diametroEsternoTextView, TextView etichettaDiametroConduttoreTextView,
                                    TextView etichettaDiametroEsternoTextView, TextView etichettaPesoTextView,
                                    TextView pesoTextView, Spinner sezioneSpinner, TextView sezioneTextView,
                                    Spinner tipoCavoSpinner, TextView tipoCavoTextView) {
        this.rootView = rootView;
        this.diametroConduttoreTextView = diametroConduttoreTextView;
        this.diametroEsternoTextView = diametroEsternoTextView;
        this.etichettaDiametroConduttoreTextView = etichettaDiametroConduttoreTextView;
        this.etichettaDiametroEsternoTextView = etichettaDiametroEsternoTextView;
        this.etichettaPesoTextView = etichettaPesoTextView;
        this.pesoTextView = pesoTextView;
        this.sezioneSpinner = sezioneSpinner;
        this.sezioneTextView = sezioneTextView;
        this.tipoCavoSpinner = tipoCavoSpinner;
        this.tipoCavoTextView = tipoCavoTextView;
    }

    /**
     * Same kinds of views as the RelativeLayout variant above, but the diametro TextViews come
     * first and tipoCavoSpinner comes last.
     */
    public DimensioneCaviIecBinding(RelativeLayout layout, TextView diametroConduttoreTextView,
                                    TextView diametroEsternoTextView, ExpressionView etichettaDiametroConduttoreTextView,
                                    ExpressionView etichettaDiametroEsternoTextView, ExpressionView etichettaPesoTextView,
                                    ExpressionView pesoTextView, TextView sezioneSpinner, TextView sezioneTextView,
                                    ProgressBar tipoCavoTextView, ScrollView rootView, TextView tipoCavoSpinner) {
        this.diametroConduttoreTextView = diametroConduttoreTextView;
        this.diametroEsternoTextView = diametroEsternoTextView;
        this.etichettaDiametroConduttoreTextView = etichettaDiametroConduttoreTextView;
        this.etichettaDiametroEsternoTextView = etichettaDiametroEsternoTextView;
        this.etichettaPesoTextView = etichettaPesoTextView;
        this.pesoTextView = pesoTextView;
        this.sezioneSpinner = sezioneSpinner;
        this.sezioneTextView = sezioneTextView;
        this.tipoCavoTextView = tipoCavoTextView;
        this.rootView = rootView;
        this.tipoCavoSpinner = tipoCavoSpinner;
    }

    /**
     * sezioneTextView gets a TableRow, tipoCavoSpinner a TopAboutView and tipoCavoTextView a
     * ProgressBar. Five Buttons fill the etichetta, peso and sezioneSpinner slots.
     */
    public DimensioneCaviIecBinding(ScrollView rootView, Button etichettaDiametroConduttoreTextView,
                                    TableRow sezioneTextView, Button etichettaDiametroEsternoTextView,
                                    TextView diametroConduttoreTextView, TextView diametroEsternoTextView,
                                    TopAboutView tipoCavoSpinner, Button etichettaPesoTextView, Button pesoTextView,
                                    ProgressBar tipoCavoTextView, Button sezioneSpinner) {
        this.rootView = rootView;
        this.etichettaDiametroConduttoreTextView = etichettaDiametroConduttoreTextView;
        this.sezioneTextView = sezioneTextView;
        this.etichettaDiametroEsternoTextView = etichettaDiametroEsternoTextView;
        this.diametroConduttoreTextView = diametroConduttoreTextView;
        this.diametroEsternoTextView = diametroEsternoTextView;
        this.tipoCavoSpinner = tipoCavoSpinner;
        this.etichettaPesoTextView = etichettaPesoTextView;
        this.pesoTextView = pesoTextView;
        this.tipoCavoTextView = tipoCavoTextView;
        this.sezioneSpinner = sezioneSpinner;
    }

    /**
     * tipoCavoSpinner holds an ImageView here, and sezioneTextView an ExpressionView.
     */
    public DimensioneCaviIecBinding(RelativeLayout layout, ExpressionView etichettaDiametroConduttoreTextView,
                                    ExpressionView etichettaDiametroEsternoTextView, ExpressionView etichettaPesoTextView,
                                    ExpressionView pesoTextView, ExpressionView sezioneSpinner,
                                    ExpressionView sezioneTextView, ProgressBar tipoCavoTextView, ScrollView rootView,
                                    ImageView tipoCavoSpinner, TextView diametroConduttoreTextView,
                                    TextView diametroEsternoTextView) {
        this.etichettaDiametroConduttoreTextView = etichettaDiametroConduttoreTextView;
        this.etichettaDiametroEsternoTextView = etichettaDiametroEsternoTextView;
        this.etichettaPesoTextView = etichettaPesoTextView;
        this.pesoTextView = pesoTextView;
        this.sezioneSpinner = sezioneSpinner;
        this.sezioneTextView = sezioneTextView;
        this.tipoCavoTextView = tipoCavoTextView;
        this.rootView = rootView;
        this.tipoCavoSpinner = tipoCavoSpinner;
        this.diametroConduttoreTextView = diametroConduttoreTextView;
        this.diametroEsternoTextView = diametroEsternoTextView;
    }

    /**
     * sezioneTextView is an ExpressionView here, while tipoCavoSpinner stays a TextView.
     */
    public DimensioneCaviIecBinding(RelativeLayout layout, TextView diametroConduttoreTextView,
                                    TextView diametroEsternoTextView, ExpressionView etichettaDiametroConduttoreTextView,
                                    ExpressionView etichettaDiametroEsternoTextView, ExpressionView etichettaPesoTextView,
                                    ExpressionView pesoTextView, ExpressionView sezioneSpinner,
                                    ExpressionView sezioneTextView, TextView tipoCavoSpinner,
                                    ProgressBar tipoCavoTextView, ScrollView rootView) {
        this.diametroConduttoreTextView = diametroConduttoreTextView;
        this.diametroEsternoTextView = diametroEsternoTextView;
        this.etichettaDiametroConduttoreTextView = etichettaDiametroConduttoreTextView;
        this.etichettaDiametroEsternoTextView = etichettaDiametroEsternoTextView;
        this.etichettaPesoTextView = etichettaPesoTextView;
        this.pesoTextView = pesoTextView;
        this.sezioneSpinner = sezioneSpinner;
        this.sezioneTextView = sezioneTextView;
        this.tipoCavoSpinner = tipoCavoSpinner;
        this.tipoCavoTextView = tipoCavoTextView;
        this.rootView = rootView;
    }

    /**
     * rootView is an ImageButton, not the LinearLayout, and tipoCavoTextView holds a Toolbar. Code
     * that treats rootView as the screen root gets the button for instances built here.
     */
    public DimensioneCaviIecBinding(LinearLayout layout, ImageButton rootView, TextView diametroConduttoreTextView,
                                    TextView diametroEsternoTextView, LinearLayout etichettaDiametroConduttoreTextView,
                                    Spinner etichettaDiametroEsternoTextView, ImageButton etichettaPesoTextView,
                                    TextView pesoTextView, EditText sezioneSpinner, EditText sezioneTextView,
                                    TextView tipoCavoSpinner, Toolbar tipoCavoTextView) {
        this.rootView = rootView;
        this.diametroConduttoreTextView = diametroConduttoreTextView;
        this.diametroEsternoTextView = diametroEsternoTextView;
        this.etichettaDiametroConduttoreTextView = etichettaDiametroConduttoreTextView;
        this.etichettaDiametroEsternoTextView = etichettaDiametroEsternoTextView;
        this.etichettaPesoTextView = etichettaPesoTextView;
        this.pesoTextView = pesoTextView;
        this.sezioneSpinner = sezioneSpinner;
        this.sezioneTextView = sezioneTextView;
        this.tipoCavoSpinner = tipoCavoSpinner;
        this.tipoCavoTextView = tipoCavoTextView;
    }
}
