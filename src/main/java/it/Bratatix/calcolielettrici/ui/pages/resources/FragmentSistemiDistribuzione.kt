/*
 * Lets the user build a distribution system code from three spinners, and shows the code, a
 * matching diagram and the meaning of each letter. It also exports the same information as a PDF.
 * onCreateView resolves each child view by hand into a binding, which is kept until onDestroyView
 * clears it. updateResult rebuilds the code from the three selections and picks the diagram, and
 * getLetterDescription turns a letter into its bulleted meaning. The positions of spinners 2 and 3
 * are saved with the instance state and put back after a delay. createPdfDocument reads the
 * current selections, diagram and result texts straight from the binding.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.FragmentSistemiDistribuzioneBinding
import app.ui.adapters.SpinnerUpdateListener
import electrical.DistribuzioneConstants
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import pdfelements.TextBlock
import pdfelements.TextStyle
import views.ViewUtils

/**
 * Fragment che mostra i sistemi di distribuzione
 */
class FragmentSistemiDistribuzione : GeneralFragmentCalcolo() {

    /**
     * Non-null only between onCreateView and onDestroyView; the methods that use !! rely on being
     * called within that window.
     */
    var binding: FragmentSistemiDistribuzioneBinding? = null

    override fun isImperialMetricFragment() = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_sistemi_distribuzione, container, false)
        // id always holds the ID of the lookup in progress, so the exception below names the first
        // required view that is missing.
        var id = R.id.codice_textview
        val codiceTextview = ViewBindings.findChildViewById<TextView>(view, id)
        if (codiceTextview != null) {
            id = R.id.imageview
            val imageview = ViewBindings.findChildViewById<ImageView>(view, id)
            if (imageview != null) {
                id = R.id.lettere_layout
                val lettereLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                if (lettereLayout != null) {
                    id = R.id.risultato_lettera1_textview
                    val risultatoLettera1Textview = ViewBindings.findChildViewById<TextView>(view, id)
                    if (risultatoLettera1Textview != null) {
                        id = R.id.risultato_lettera2_textview
                        val risultatoLettera2Textview = ViewBindings.findChildViewById<TextView>(view, id)
                        if (risultatoLettera2Textview != null) {
                            id = R.id.risultato_lettera3_textview
                            val risultatoLettera3Textview = ViewBindings.findChildViewById<TextView>(view, id)
                            if (risultatoLettera3Textview != null) {
                                // The inflated root is cast directly, so a layout whose root is
                                // not a ScrollView fails here with a cast exception.
                                val root = view as ScrollView
                                id = R.id.spinner_lettera1
                                val spinnerLettera1 = ViewBindings.findChildViewById<Spinner>(view, id)
                                if (spinnerLettera1 != null) {
                                    id = R.id.spinner_lettera2
                                    val spinnerLettera2 = ViewBindings.findChildViewById<Spinner>(view, id)
                                    if (spinnerLettera2 != null) {
                                        id = R.id.spinner_lettera3
                                        val spinnerLettera3 = ViewBindings.findChildViewById<Spinner>(view, id)
                                        if (spinnerLettera3 != null) {
                                            binding = FragmentSistemiDistribuzioneBinding(
                                                root, codiceTextview, imageview, lettereLayout,
                                                risultatoLettera1Textview, risultatoLettera2Textview,
                                                risultatoLettera3Textview, spinnerLettera1, spinnerLettera2,
                                                spinnerLettera3
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without a view the binding is null, so the positions are saved only while a view is
        // present.
        if (view != null) {
            binding!!.apply {
                outState.putInt(OUT_POSIZIONE_LETTERA2, spinnerLettera2.selectedItemPosition)
                outState.putInt(OUT_POSIZIONE_LETTERA3, spinnerLettera3.selectedItemPosition)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This local copy shadows the property. The delayed task below uses this.binding instead,
        // so it sees the value at the time it runs.
        val binding = binding!!

        // Lettere sempre disposte da sinistra a destra
        binding.lettereLayout.layoutDirection = LinearLayout.LAYOUT_DIRECTION_LTR

        ViewUtils.fillSpinner(
            binding.spinnerLettera1, DistribuzioneConstants.firstLetters,
        )

        // Each letter refills the next spinner with the letters it allows (the first selection
        // fills spinners 2 and 3), shows its meaning and rebuilds the whole code.
        ViewUtils.setOnItemSelectedListener(binding.spinnerLettera1, SpinnerUpdateListener(this, 0))
        ViewUtils.setOnItemSelectedListener(binding.spinnerLettera2, SpinnerUpdateListener(this, 1))
        ViewUtils.setOnItemSelectedListener(binding.spinnerLettera3, SpinnerUpdateListener(this, 2))

        applyEdgeToEdgeInsets(binding.root)

        // The saved positions are applied 500 ms later on the main thread, which gives the
        // selection listeners above a chance to refill spinners 2 and 3 first. If the view is
        // destroyed before then, binding is null and nothing is set.
        if (savedInstanceState != null) {
            // Ripristino posticipato delle posizioni degli spinner
            Handler(Looper.getMainLooper()).postDelayed({
                this.binding?.apply {
                    spinnerLettera2.setSelection(savedInstanceState.getInt(OUT_POSIZIONE_LETTERA2))
                    spinnerLettera3.setSelection(savedInstanceState.getInt(OUT_POSIZIONE_LETTERA3))
                }
            }, 500L)
        }
    }

    override fun getCalculationSpecs() = GuideContent().apply {
        descrizione = DescrizioneGuida(
            R.string.guida_sistemi_distribuzione
        )
    }

    override fun createPdfDocument(): PdfDocument {
        return PdfDocumentBuilder(requireContext()).apply {
            addTitle(element.title)

            // Needs a live view; with the view destroyed this throws a NullPointerException after
            // only the title has been added.
            val binding = binding!!

            val selectedSymbol = buildString {
                append(binding.spinnerLettera1.selectedItem.toString())
                append(binding.spinnerLettera2.selectedItem.toString())
                // A third letter of "-" is left out. For example, A, B, - gives "AB" and A, B, C
                // gives "AB-C", matching the on-screen code.
                if (binding.spinnerLettera3.selectedItem.toString() != "-") {
                    append("-")
                    append(binding.spinnerLettera3.selectedItem.toString())
                }
            }
            addText(selectedSymbol, 15)

            addImageView(binding.imageview, 40)

            // The three letter meanings are copied from the on-screen result texts, one per line,
            // so the PDF shows whatever those views currently hold.
            addBlock(
                TextBlock(
                    buildString {
                        append(binding.risultatoLettera1Textview.text)
                        appendLine()
                        append(binding.risultatoLettera2Textview.text)
                        appendLine()
                        append(binding.risultatoLettera3Textview.text)
                    }
                ).apply {
                    textStyle = TextStyle.H4
                },
                space = 40,
            )

            addFooter()
        }.build()
    }

    /**
     * Restituisce la descrizione per una lettera del sistema IEC
     *
     * @param lettera lettera di cui si vuole conoscere la descrizione
     * @param map mappa delle lettere e delle descrizioni
     * @return stringa contenente la descrizione della lettera
     */
    fun getLetterDescription(lettera: String?, map: Map<String, Int>): String? {
        // Returns null both for a null letter and for a letter missing from map. Otherwise the
        // text gets a bullet prefix, so a letter mapped to a string reading Earth gives "• Earth".
        if (lettera == null) return null

        val resId = map[lettera] ?: return null
        return "\u2022 " + getString(resId)
    }

    /**
     * Metodo chiamato quando cambia un elemento in uno dei tre spinner. Si occupa di
     * aggiornare il testo della TextView col risultato ed eventualmente l'immagine.
     */
    fun updateResult() {
        val binding = binding!!

        // as? yields null when a spinner has nothing selected or holds an item that is not a
        // String, instead of throwing.
        val selett1 = binding.spinnerLettera1.selectedItem as? String
        val selett2 = binding.spinnerLettera2.selectedItem as? String
        val selett3 = binding.spinnerLettera3.selectedItem as? String

        // A third letter of "-" drops both the hyphen and the third part; any other third value is
        // appended after a hyphen.
        val codicePortata = when {
            selett3 == "-" -> selett1 + selett2
            else -> selett1 + selett2 + "-" + selett3
        }

        binding.codiceTextview.text = codicePortata
        // Only codes present in systemLabels change the image; for any other code, the previously
        // shown diagram stays.
        DistribuzioneConstants.systemLabels[codicePortata]?.let {
            binding.imageview.setImageResource(
                it
            )
        }
    }

    /**
     * Bundle keys for the saved positions of spinners 2 and 3, written in onSaveInstanceState and
     * read in the delayed restore.
     */
    companion object {
        private const val OUT_POSIZIONE_LETTERA2 = "POSIZIONE_LETTERA_2"
        private const val OUT_POSIZIONE_LETTERA3 = "POSIZIONE_LETTERA_3"
    }
}
