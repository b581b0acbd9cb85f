/*
 * Computes a total current for a list of loads and shows it with one row per load. Loads arrive
 * from FragmentDatiCarico through a fragment result listener that adds, replaces or removes them.
 * updateResults then writes the chosen line or phase voltage into every load. It sums each load's
 * computed current, multiplies by a factor in [0, 1] and rebuilds the result text and rows. The
 * load list survives recreation through saved state, and the spinner choice is kept in preferences
 * across visits. The same view state also feeds a PDF export.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.binding.BindingImpiego
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.defaults.AppSettings
import columns.ColumnWidths
import app.core.ConfiguredWidget
import utils.FragmentUtils
import guide.GuideContent
import it.Bratatix.calcolielettrici.calcoli.DatiCarico
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.Bratatix.calcolielettrici.ui.main.FragmentDatiCarico
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfTable
import pdfblocks.SpaceBlock
import pdfelements.TextBlock
import pdf.PdfDocumentBuilder
import spacing.Margin
import pdfstyle.Padding
import electrical.ImpiegoTensioni
import utils.formatNumber
import utils.setSpinnerItems
import views.ViewUtils

/**
 * Every read of binding needs a live view, so methods that use it must run between onCreateView
 * and onDestroyView.
 */
class FragmentCorrenteImpiego : GeneralFragmentCalcolo() {
    /**
     * Set in onCreateView and cleared in onDestroyView; between those points the binding getter
     * throws a NullPointerException.
     */
    var _binding: BindingImpiego? = null
    private val binding get() = _binding!!
    /**
     * Both formatters are created in onCreate and read only later, in the spinner listener,
     * updateResults and createPdfDocument.
     */
    lateinit var unitFormatter: AppSettings
    lateinit var currentFormatter: ConfiguredWidget

    /**
     * The single source of truth for the loads: the result listener changes it, and updateResults
     * and createPdfDocument read it. A row's tag is its position in this list.
     */
    var loads = ArrayList<DatiCarico>()

    /**
     * One watcher is shared by the two voltage fields and the factor field, so any edit in them
     * recomputes the whole result.
     */
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = updateResults()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        unitFormatter = AppSettings(requireContext(), 17)
        currentFormatter = ConfiguredWidget(requireContext(), 1)

        // With no saved state, or when the saved array cannot be cast, the list starts empty.
        loads = savedInstanceState?.run {
            @Suppress("DEPRECATION")
            val carichi = getParcelableArray(Keys.KEY_LISTA_CARICHI) as? Array<DatiCarico>
            carichi?.toCollection(ArrayList()) ?: arrayListOf()
        } ?: arrayListOf()

        // The listener is registered on the activity's manager with this fragment as lifecycle
        // owner, so results are delivered only while the fragment is at least started.
        activityFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_DATI_CALCOLO",
            this
        ) { _, bundle ->
            // ACTION_ADD appends the load, ACTION_EDIT replaces the one at INDICE_CARICO (an index
            // out of range is only logged), ACTION_DELETE removes it.
            @Suppress("DEPRECATION")
            val carico = bundle.getParcelable<DatiCarico>("DATI_CARICO")
            // getInt returns 0 when the key is absent, as in an ACTION_ADD bundle, which ignores
            // the index anyway.
            val indice = bundle.getInt("INDICE_CARICO")
            when (bundle.getString("ACTION")) {
                "ACTION_ADD" -> carico?.let { loads.add(it) }
                "ACTION_EDIT" -> carico?.let {
                    try { loads[indice] = it } catch (e: IndexOutOfBoundsException) { e.printStackTrace() }
                }
                "ACTION_DELETE" -> loads.removeAt(indice)
            }
            // A result can arrive while no view exists, and updateResults would throw on binding
            // then; onViewCreated recomputes later in any case.
            if (view != null) updateResults()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        val view = inflater.inflate(
            R.layout.fragment_corrente_impiego,
            container,
            false
        )

        // Cerca una vista obbligatoria del layout, segnalando l'ID mancante
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Each lookup throws at once, naming the resource, if the layout lacks that ID, so a
        // layout mismatch fails here and not on first use.
        val aggiungiFab = requireChild<FloatingActionButton>(R.id.aggiungi_fab)
        val carichiLayout = requireChild<LinearLayout>(R.id.carichi_layout)
        val emptyView = requireChild<LinearLayout>(R.id.empty_view)
        val fattoreEditText = requireChild<EditText>(R.id.fattore_contemporaneita_edittext)
        val fattoreTextView = requireChild<TextView>(R.id.fattore_contemporaneita_textview)
        val risultatoTextView = requireChild<TextView>(R.id.risultato_textview)
        val scrollView = requireChild<ScrollView>(R.id.scrollview)
        val tensioneConcatenataEditText = requireChild<EditText>(R.id.tensione_concatenata_edittext)
        val tensioneConcatenataRow = requireChild<TableRow>(R.id.tensioneConcatenataTableRow)
        val tensioneConcatenataTextView = requireChild<TextView>(R.id.tensione_concatenata_textview)
        val tensioneEsercizioSpinner = requireChild<Spinner>(R.id.tensione_esercizio_spinner)
        val tensioneEsercizioTextView = requireChild<TextView>(R.id.tensione_esercizio_textview)
        val tensioneMonofaseEditText = requireChild<EditText>(R.id.tensione_monofase_edittext)
        val tensioneMonofaseRow = requireChild<TableRow>(R.id.tensioneMonofaseTableRow)
        val tensioneMonofaseTextView = requireChild<TextView>(R.id.tensione_monofase_textview)
        val umisuraTensioneConcatenataTextView =
            requireChild<TextView>(R.id.umisura_tensione_concatenata_textview)
        val umisuraTensioneMonofaseTextView =
            requireChild<TextView>(R.id.umisura_tensione_monofase_textview)

        // The layout root must be a CoordinatorLayout, or this cast throws ClassCastException.
        val root = view as CoordinatorLayout
        // Arguments are positional, so their order must match the BindingImpiego constructor.
        _binding = BindingImpiego(
            root,
            aggiungiFab,
            carichiLayout,
            emptyView,
            fattoreEditText,
            fattoreTextView,
            risultatoTextView,
            scrollView,
            tensioneConcatenataEditText,
            tensioneConcatenataRow,
            tensioneConcatenataTextView,
            tensioneEsercizioSpinner,
            tensioneEsercizioTextView,
            tensioneMonofaseEditText,
            tensioneMonofaseRow,
            tensioneMonofaseTextView,
            umisuraTensioneConcatenataTextView,
            umisuraTensioneMonofaseTextView
        )
        return root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // binding throws once the view is destroyed, so fields are saved only while a view
        // exists. The load list is always saved.
        outState.putParcelableArray(Keys.KEY_LISTA_CARICHI, loads.toTypedArray())
        view?.let { _ ->
            outState.run {
                putString(
                    Keys.TENSIONE_CONCATENATA,
                    binding.tensioneConcatenataEditText.text.toString()
                )
                putString(
                    Keys.TENSIONE_MONOFASE,
                    binding.tensioneMonofaseEditText.text.toString()
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FragmentUtils.setupEditTexts(
            this,
            binding.tensioneConcatenataEditText,
            binding.tensioneMonofaseEditText,
            binding.fattoreEditText
        )

        // Spinner positions 0..N-1 are the N presets, with "V" replaced by the localized volt
        // unit. The entry added below takes position N, which is how the listener and onPause
        // recognise custom mode.
        val tensioniString = ImpiegoTensioni.getValori()
            .map { tensione ->
                "$tensione".replace("V", getString(R.string.unit_volt))
            }
            .toMutableList()

        tensioniString.add(getString(R.string.personalizzato))

        binding.tensioneEsercizioSpinner.setSpinnerItems(tensioniString)

        ViewUtils.setOnItemSelectedListener(binding.tensioneEsercizioSpinner) { position ->
            // The custom entry keeps what the user typed, filling each voltage from the defaults
            // only if empty; a preset overwrites both. The voltage rows show only in custom mode.
            val isPersonalizzato = position == ImpiegoTensioni.getValori().size
            if (isPersonalizzato) {
                unitFormatter.applyCurrentForVoltageDefaultIfEmpty(TipoCorrente.TRIFASE, binding.tensioneConcatenataEditText, null)
                unitFormatter.applyCurrentForVoltageDefaultIfEmpty(TipoCorrente.MONOFASE, binding.tensioneMonofaseEditText, null)
            } else {
                val impiego = ImpiegoTensioni.tensioni[position]
                binding.tensioneConcatenataEditText.setText(formatNumber(impiego.tensioneConcatenata))
                binding.tensioneMonofaseEditText.setText(formatNumber(impiego.tensioneMonofase))
            }
            // setText puts the cursor at the start, so it is moved to the end to let typing
            // continue after the value.
            ViewUtils.moveCursorToEnd(binding.tensioneConcatenataEditText)
            ViewUtils.moveCursorToEnd(binding.tensioneMonofaseEditText)
            // When the rows are hidden, the preset values still sit in the fields and are what
            // updateResults uses.
            binding.tensioneConcatenataRow.visibility = if (isPersonalizzato) View.VISIBLE else View.GONE
            binding.tensioneMonofaseRow.visibility = if (isPersonalizzato) View.VISIBLE else View.GONE
        }

        // setText from the spinner listener also fires this watcher and triggers a recompute.
        binding.tensioneConcatenataEditText.addTextChangedListener(textWatcher)
        binding.tensioneMonofaseEditText.addTextChangedListener(textWatcher)
        ViewUtils.setupDecimalInput(binding.fattoreEditText)
        binding.fattoreEditText.addTextChangedListener(textWatcher)

        // bringToFront keeps the button drawn above the scrolling content. The add bundle carries
        // no index.
        binding.aggiungiFab.run {
            bringToFront()
            setOnClickListener { apriDatiCarico(bundleOf("ACTION" to "ACTION_ADD")) }
        }

        applyEdgeToEdgeInsets(binding.root)
        binding.aggiungiFab.show()

        // The preference holds either a preset's string form or "Custom", which maps to position
        // N. A string matching no preset gives -1 from indexOfFirst, and the spinner keeps its
        // initial selection.
        val defaultPosition = defaultPreferences.getString(
            PREF_TENSIONE_ESERCIZIO,
            null
        )?.let { tensione ->
            if (tensione == "Custom") {
                ImpiegoTensioni.getValori().size
            } else {
                ImpiegoTensioni.getValori().indexOfFirst { "$it" == tensione }
            }
        } ?: -1

        if (defaultPosition != -1) {
            binding.tensioneEsercizioSpinner.setSelection(defaultPosition)
        }

        // This runs half a second later on the main thread. If the view was destroyed in the
        // meantime, _binding is null and the block does nothing.
        Handler(Looper.getMainLooper()).postDelayed({
            // Each voltage is restored only if saved, then the result is worked out again.
            if (_binding != null) {
                savedInstanceState?.getString(Keys.TENSIONE_CONCATENATA)?.let { binding.tensioneConcatenataEditText.setText(it) }
                savedInstanceState?.getString(Keys.TENSIONE_MONOFASE)?.let { binding.tensioneMonofaseEditText.setText(it) }
                updateResults()
            }
        }, 500)

        // This first computation uses whatever the fields hold now, before the delayed restore
        // runs.
        updateResults()
    }

    override fun onPause() {
        super.onPause()

        // A preset is stored by the same string form that onViewCreated compares with
        // indexOfFirst, so the choice round-trips; position N is stored as "Custom".
        val defaultTensione = if (binding.tensioneEsercizioSpinner.selectedItemPosition
            < ImpiegoTensioni.getValori().size
        ) {
            "${ImpiegoTensioni.getValori()[binding.tensioneEsercizioSpinner.selectedItemPosition]}"
        } else {
            "Custom"
        }

        defaultPreferences.edit()
            .putString(PREF_TENSIONE_ESERCIZIO, defaultTensione)
            .apply()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the view references; any later binding access throws until onCreateView runs
        // again.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // counter lives on DatiCarico itself, not on an instance, so this reset affects every
        // DatiCarico in the process.
        DatiCarico.counter = 0
    }

    /**
     * Reads the three fields, pushes a voltage into each load and computes the total. It then
     * rebuilds the load rows and toggles the empty view. It is called by the watcher, the result
     * listener and onViewCreated, and it must run only while a view exists.
     */
    fun updateResults() {
        binding.risultatoTextView.text = try {
            // An empty field counts as 0.0; an empty voltage field therefore gives a zero voltage,
            // and an empty factor field a zero total.
            val vConcatenata = readDoubleOrZero(binding.tensioneConcatenataEditText)
            val vMonofase = readDoubleOrZero(binding.tensioneMonofaseEditText)
            val fattoreContemporaneita = readDoubleOrZero(binding.fattoreEditText)

            loads.forEach { load ->
                // Tipo 1: tensione monofase; tipi 2 e 3: tensione concatenata
                val tensione = when (load.loadValues.type.ordinal) {
                    1 -> vMonofase
                    2, 3 -> vConcatenata
                    else -> throw IllegalArgumentException(
                        "Tipo corrente non valida: " + load.loadValues.type.name
                    )
                }
                // The voltage is rewritten on every pass, so a changed voltage field reaches every
                // stored load before the sum is taken.
                load.loadValues.voltage = tensione
                load.load = tensione
            }

            // Corrente di impiego: somma delle correnti dei carichi per il fattore di contemporaneità
            if (fattoreContemporaneita < 0.0 || fattoreContemporaneita > 1.0) {
                throw ParametroNonValidoException(
                    fattoreContemporaneita,
                    R.string.fattore_contemporaneita
                )
            }
            // An empty list yields 0. A NaN or infinite sum also leaves 0, so neither value is
            // ever shown.
            var result = 0.0
            if (loads.isNotEmpty()) {
                val totale = loads.sumOf { it.computeTotalLoad() } * fattoreContemporaneita
                if (!totale.isNaN() && !totale.isInfinite()) {
                    result = totale
                }
            }

            String.format(
                "%s %s",
                getString(R.string.corrente_impiego),
                currentFormatter.format(3, result)
            )
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
            null
        }

        // Rows are rebuilt from scratch on every call, so positions and tags always match the
        // current list.
        binding.carichiLayout.removeAllViews()
        loads.forEachIndexed { index, carico ->
            val textView = layoutInflater.inflate(
                R.layout.riga_carico_corrente_impiego,
                binding.carichiLayout,
                false
            ).apply {
                findViewById<TextView>(R.id.nomeCaricoTextView).text = carico.description

                findViewById<TextView>(R.id.carico_textview).text =
                    currentFormatter.format(3, carico.computeTotalLoad())

                tag = index
                // The index comes from the tag, and the load is read from loads at click time, so
                // the editor receives the current entry at that position.
                setOnClickListener { riga ->
                    val indice = riga.tag as Int
                    apriDatiCarico(bundleOf("ACTION" to "ACTION_EDIT", "INDICE_CARICO" to indice, "DATI_CARICO" to loads[indice]))
                }
            }

            binding.carichiLayout.addView(textView)
        }

        // With no loads the result line is hidden and the empty placeholder shows instead.
        if (loads.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.risultatoTextView.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.risultatoTextView.visibility = View.VISIBLE
        }
    }

    override fun isImperialMetricFragment(): Boolean = true

    /**
     * Builds the report from the live views, so it needs a view to exist. The report holds a
     * three-column parameter table and one text block per load with its current. After those come
     * the result line and the footer.
     */
    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        builder.setHeader(FragmentUtils.createHeader(element.title, this))

        val table = PdfTable(ColumnWidths(intArrayOf(50, 30, 20))).apply {
            add(
                binding.tensioneEsercizioTextView,
                binding.tensioneEsercizioSpinner,
            )
            // The voltage rows are visible only in custom mode, so a preset export lists just the
            // spinner choice and the factor.
            if (binding.tensioneConcatenataRow.isVisible) {
                add(
                    binding.tensioneConcatenataTextView,
                    binding.tensioneConcatenataEditText,
                    binding.umisuraTensioneConcatenataTextView,
                )
            }
            if (binding.tensioneMonofaseRow.isVisible) {
                add(
                    binding.tensioneMonofaseTextView,
                    binding.tensioneMonofaseEditText,
                    binding.umisuraTensioneMonofaseTextView,
                )
            }
            add(
                binding.fattoreTextView,
                binding.fattoreEditText,
            )
        }
        builder.add(table, 30)
        builder.add(SpaceBlock(40, 0), 0)

        loads.forEach { load ->
            val block = TextBlock(
                load.description + "  -  " + currentFormatter.format(3, load.computeTotalLoad())
            ).apply {
                margin = Margin(0, 15)
                padding = Padding(6, 6, 6, 6)
            }
            builder.add(block, 0)
        }

        builder.addResult(binding.risultatoTextView)
        builder.addFooter()
        return builder.build()
    }

    /** Opens the load editor, which hands its load back under "REQUEST_KEY_DATI_CALCOLO". */
    private fun apriDatiCarico(arguments: Bundle) =
        getNavigation().showFragment(FragmentDatiCarico().also { it.arguments = arguments }, true, true)

    /**
     * The guide describes the calculation and the four inputs: operating voltage, line voltage,
     * phase voltage and factor.
     */
    override fun getCalculationSpecs() = GuideContent().apply {
        description = DescrizioneGuida(R.string.guida_corrente_impiego)

        parameters = listOf(
            ParametroGuida(
                R.string.tensione_esercizio,
                R.string.guida_tensione_esercizio_corrente_impiego
            ),
            ParametroGuida(
                R.string.tensione_concatenata,
                R.string.guida_tensione_concatenata
            ),
            ParametroGuida(
                R.string.tensione_monofase,
                R.string.guida_tensione_monofase
            ),
            ParametroGuida(
                R.string.fattore_contemporaneita,
                R.string.guida_fattore_contemporaneita,
            ),
        )
    }

    /**
     * Keys for the saved-instance bundle: the load list plus the two voltage field texts.
     */
    private object Keys {
        const val KEY_LISTA_CARICHI = "LISTA_CARICHI"

        const val TENSIONE_CONCATENATA = "TENSIONE_CONCATENATA"
        const val TENSIONE_MONOFASE = "TENSIONE_MONOFASE"
    }

    companion object {
        /**
         * Holds the spinner choice between visits; onPause writes it and onViewCreated reads it.
         */
        private const val PREF_TENSIONE_ESERCIZIO = "tensione_esercizio_corrente_impiego"

        /**
         * Legge un valore numerico da un `EditText`, restituendo 0 se il campo è vuoto.
         */
        fun readDoubleOrZero(editText: EditText) = try {
            // Any exception other than NessunParametroException, which stands for an empty field,
            // passes through to the caller.
            ViewUtils.readDouble(editText)
        } catch (_: NessunParametroException) {
            0.0
        }
    }
}
