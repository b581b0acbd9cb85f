/*
 * Shows fixed fuse-marking reference content and exports it to a PDF; nothing is calculated, so
 * doCalculate only reports success. onCreateView checks that every required view of the layout
 * exists and keeps seven of them in a BindingFusibiliNh. onViewCreated lays the information out
 * side by side or stacked, depending on screen size and orientation, and applies edge-to-edge
 * insets. createPdfDocument reads the picture, two titles and two tables through the binding,
 * turning each on-screen TableLayout into a PDF table with the shared companion helper. All of
 * these need the binding, which lives from onCreateView to onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.core.view.children
import androidx.viewbinding.ViewBindings

import columns.ColumnWidths

import guide.GuideContent

import pdf.PdfTable

import app.binding.BindingFusibiliNh

import pdf.PdfDocumentBuilder

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

/**
 * Reference page built on GeneralFragmentCalcolo; its tables come from the layout, not from code.
 */
class FragmentFusibiliMarcatura : GeneralFragmentCalcolo() {

    /**
     * Valid only between onCreateView and onDestroyView; every use below dereferences it with !!.
     */
    var binding: BindingFusibiliNh? = null

    companion object {
        @JvmStatic
        fun addTableRowsToPdf(
            builder: PdfDocumentBuilder,
            table: android.widget.TableLayout
        ) {
            // Every row goes into one table with two equal columns, and the whole table becomes a
            // single block.
            val pdfTable = PdfTable(ColumnWidths(50, 50))
            for (row in table.children) {
                // Each direct child of the table must be a TableRow; any other child makes this
                // cast throw ClassCastException.
                row as TableRow
                // The row's child views are spread as the cells, in their on-screen order, so a
                // row with two children fills the two columns.
                pdfTable.addRow(
                    *row.children
                        .toList()
                        .toTypedArray()
                )
            }
            // Added after the loop, so an empty TableLayout still adds an empty table block.
            builder.addBlock(pdfTable, 15)
        }
    }

    override fun createPdfDocument(): PdfDocument {
        // Order in the document: heading, marking picture, first title and its table, second title
        // and its table, footer.
        return PdfDocumentBuilder(requireContext()).apply {
            addHeader(getElement().title)
            addText(getString(R.string.fusibile_marcatura), 15)

            // These casts assume the binding fields hold views of exactly these types and throw
            // ClassCastException otherwise.
            addImage(binding!!.sixthView as ImageView, 30)

            val velTitle = binding!!.secondText
            addText(velTitle.text, 40)

            addTableRowsToPdf(this, binding!!.fourthView as TableLayout)

            val potTitle = binding!!.firstText
            addText(potTitle.text, 40)

            addTableRowsToPdf(this, binding!!.thirdView as TableLayout)

            addFooter()
        }.build()
    }

    /**
     * No inputs and no result here, so the override only reports success.
     */
    override fun doCalculate(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_fusibili_marcatura, container, false)
        // Several views below are only checked for presence and then dropped; the page still fails
        // to open if any of them is missing, naming the first one absent.
        var missingId = R.id.diametro_conduttore_textview
        if (ViewBindings.findChildViewById<TextView>(root, R.id.diametro_conduttore_textview) != null) {
            missingId = R.id.diametro_esterno_textview
            if (ViewBindings.findChildViewById<TextView>(root, R.id.diametro_esterno_textview) != null) {
                missingId = R.id.info_layout
                val infoLayout = ViewBindings.findChildViewById<LinearLayout>(root, R.id.info_layout)
                if (infoLayout != null) {
                    missingId = R.id.marcatura_imageview
                    val marcaturaImageview = ViewBindings.findChildViewById<ImageView>(root, R.id.marcatura_imageview)
                    if (marcaturaImageview != null) {
                        missingId = R.id.peso_textView
                        if (ViewBindings.findChildViewById<TextView>(root, R.id.peso_textView) != null) {
                            missingId = R.id.potere_interruzione_layout
                            if (ViewBindings.findChildViewById<LinearLayout>(root, R.id.potere_interruzione_layout)
                                != null
                            ) {
                                missingId = R.id.potere_interruzione_table_layout
                                val potereInterruzioneTableLayout = ViewBindings.findChildViewById<TableLayout>(
                                    root,
                                    R.id.potere_interruzione_table_layout
                                )
                                if (potereInterruzioneTableLayout != null) {
                                    missingId = R.id.potere_interruzione_textview
                                    val potereInterruzioneTextview = ViewBindings.findChildViewById<TextView>(
                                        root,
                                        R.id.potere_interruzione_textview
                                    )
                                    if (potereInterruzioneTextview != null) {
                                        // The root must be a ScrollView; it is cast only after the
                                        // earlier lookups have passed.
                                        val scrollView = root as ScrollView
                                        missingId = R.id.sezione_textview
                                        if (ViewBindings.findChildViewById<TextView>(root, R.id.sezione_textview)
                                            != null
                                        ) {
                                            missingId = R.id.textView5
                                            if (ViewBindings.findChildViewById<TextView>(root, R.id.textView5) != null) {
                                                missingId = R.id.velocita_intervento_layout
                                                if (ViewBindings.findChildViewById<LinearLayout>(
                                                        root,
                                                        R.id.velocita_intervento_layout
                                                    ) != null
                                                ) {
                                                    missingId = R.id.velocita_intervento_table_layout
                                                    val velocitaInterventoTableLayout =
                                                        ViewBindings.findChildViewById<TableLayout>(
                                                            root,
                                                            R.id.velocita_intervento_table_layout
                                                        )
                                                    if (velocitaInterventoTableLayout != null) {
                                                        missingId = R.id.velocita_intervento_textview
                                                        val velocitaInterventoTextview =
                                                            ViewBindings.findChildViewById<TextView>(
                                                                root,
                                                                R.id.velocita_intervento_textview
                                                            )
                                                        if (velocitaInterventoTextview != null) {
                                                            // Only seven of the views found above are kept, with
                                                            // the root ScrollView first.
                                                            binding = BindingFusibiliNh(
                                                                scrollView, infoLayout, marcaturaImageview,
                                                                potereInterruzioneTableLayout,
                                                                potereInterruzioneTextview,
                                                                velocitaInterventoTableLayout,
                                                                velocitaInterventoTextview
                                                            )
                                                            return scrollView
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
        // Reports the first required view that the layout lacks
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree; later binding!! accesses then throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.seventhView as LinearLayout).run {
            // Evaluated once per view creation; masking screenLayout with 0xf keeps only the
            // screen-size bits that are compared.
            val context = requireContext()
            // Large (3) and extra-large (4) screens in landscape (2) show the info side by side
            orientation = if (
                ((context.resources.configuration.screenLayout and 0xf) == 3 ||
                    (context.resources.configuration.screenLayout and 0xf) == 4) &&
                context.resources.configuration.orientation == 2
            )
                LinearLayout.HORIZONTAL
            else LinearLayout.VERTICAL
        }

        // The binding field is cast to ScrollView so the insets are applied to it.
        applyEdgeToEdgeInsets(binding!!.fifthView as ScrollView)
    }

    /**
     * Guide text for this page, with one entry each for tripping speed and breaking capacity.
     */
    override fun getCalculationSpecs(): GuideContent = GuideContent().apply {
        description = DescrizioneGuida(0).apply {
            resIds = intArrayOf(R.string.guida_fusibili)
        }

        parameters = listOf(
            ParametroGuida(
                R.string.velocita_intervento,
                R.string.guida_velocita_intervento
            ),
            ParametroGuida(
                R.string.potere_interruzione,
                R.string.guida_potere_interruzione
            )
        )
    }
}
