/*
 * Computes a current-carrying capacity with CopperInput.calcolaPortata from a chosen laying (posa)
 * plus the spinner and switch inputs on screen, and shows it in an animated result text.
 * onCreateView builds the view binding, onViewCreated fills the spinners and wires their
 * listeners, and a fragment result listener set in onCreate takes a new laying and refreshes the
 * section and temperature lists, the optional rows and the enabled controls. defaultValues is
 * shared working state: the list-building methods write the laying and insulation into it before
 * querying, and calculate overwrites every field it sets before computing. createPdfDocument reads
 * back the same views, so the report mirrors the screen, including which optional rows are
 * visible. The temperature index survives recreation through saved state and a delayed restore.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import app.binding.BindingCaduta
import app.core.ConfiguredWidget
import columns.ColumnWidths
import app.privacy.TempFormatter
import pdf.PdfDocumentBuilder
import electrical.CopperInput
import electrical.PosaCei
import electrical.PosaType
import utils.addPosa
import formatting.NumberFormatter
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.ConduttoriParalleloSpinner
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import java.util.Locale
import pdf.PdfTable
import views.ViewUtils

class FragmentPortataConduttoriIsolatiCei : GeneralFragmentCalcolo() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; every binding!! in this class relies on being called inside that window.
     */
    var binding: BindingCaduta? = null
    /**
     * Assigned in onViewCreated around the result text view; calculate shows it on success and
     * hides it on failure.
     */
    lateinit var animationRisultati: ResultAnimator
    /**
     * Assigned in onViewCreated before updateTemperatureSpinner first runs, which uses it to label
     * each temperature.
     */
    lateinit var tempFormatter: TempFormatter

    /**
     * Builds the help content: a description with two text resources, then one ParametroGuida per
     * input, in the same order as the rows that createPdfDocument writes.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guideContent = GuideContent()
        val descrizioneGuida = DescrizioneGuida(0)
        descrizioneGuida.descrizioni = intArrayOf(
            R.string.guida_portata_conduttore_isolato,
            R.string.guida_portata_conduttori_isolati_cei
        )
        guideContent.description = descrizioneGuida
        guideContent.parameters = listOf(
            ParametroGuida(
                R.string.posa,
                intArrayOf(R.string.guida_posa_cei)
            ),
            ParametroGuida(
                R.string.conduttore,
                intArrayOf(R.string.guida_conduttore)
            ),
            ParametroGuida(
                R.string.isolante,
                intArrayOf(R.string.guida_isolante_pvc_epr)
            ),
            ParametroGuida(
                R.string.sezione,
                intArrayOf(R.string.guida_sezione)
            ),
            ParametroGuida(
                R.string.temperatura_ambiente,
                intArrayOf(
                    R.string.guida_temperatura_ambiente,
                    R.string.guida_fattore_correzione_temp_ambiente_cei
                )
            ),
            ParametroGuida(
                R.string.conduttori_caricati,
                intArrayOf(R.string.guida_conduttori_caricati)
            ),
            ParametroGuida(
                R.string.thd,
                intArrayOf(R.string.guida_thd_terza_armonica)
            ),
            ParametroGuida(
                R.string.conduttori_di_fase_in_parallelo_label,
                intArrayOf(R.string.guida_conduttori_in_parallelo)
            ),
            ParametroGuida(
                R.string.circuiti_nella_stessa_conduttura,
                intArrayOf(R.string.guida_circuiti_stessa_conduttura_cei)
            ),
            ParametroGuida(
                R.string.cavi_in_parallelo_stesso_condotto,
                intArrayOf(R.string.guida_cavi_parallelo_stesso_condotto)
            )
        )
        return guideContent
    }

    /**
     * Lives on the fragment instance rather than the view, so values written by the last
     * calculation, indiceTemperatura in particular, outlast view recreation and serve as the reset
     * target in updateTemperatureSpinner.
     */
    val defaultValues: CopperInput = CopperInput()
    /**
     * Starts at the first entry of PosaCei.pose.
     */
    var posa: PosaCei = PosaCei.pose.first()

    /**
     * Delegates to calculate, so callers through the base class get the same billing, ad and
     * result handling as the button.
     */
    public override fun doCalculate(): Boolean = calculate()

    /**
     * Returns true only when a result was computed and shown. It returns false with no calculation
     * when the billing path is taken, and false after hiding the result when any exception occurs.
     */
    fun calculate(): Boolean {
        // When the flag is set, the billing screen opens and the calculation is skipped entirely;
        // otherwise an interstitial is shown and the calculation goes ahead.
        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        } else {
            showInterstitialAd()
        }

        // Everything from here is inside the try, so a null binding (view already destroyed) or a
        // failure inside CopperInput is caught rather than crashing.
        return try {
            val binding = this.binding!!
            // Each input is copied from the current spinner position, not from a value the user
            // typed, so the indices must line up with the lists built in onViewCreated,
            // populateSectionSpinner and updateTemperatureSpinner from the same CopperInput state.
            defaultValues.posa = posa
            defaultValues.isolamento = binding.isolamentoSpinner.selectedItemPosition
            defaultValues.conduttoriCaricati = binding.conduttoriCaricatiSpinner.selectedItemPosition
            defaultValues.indiceThd = binding.distorsioneArmonicaSpinner.selectedItemPosition
            defaultValues.indiceSezione = binding.sezioneSpinner.selectedItemPosition
            // The conductor comes from the custom spinner's own accessor rather than a position
            // index.
            defaultValues.conduttore = binding.conduttoreSpinner.selectedConductor
            defaultValues.indiceTemperatura = binding.temperaturaSpinner.selectedItemPosition
            // Soil resistivity and laying depth (CEI-UNEL 35026) are not carried: no laying of
            // PosaCei.pose is buried, so their rows stay hidden.
            defaultValues.indiceCircuiti = binding.numCircuitiSpinner.selectedItemPosition
            // Parallel conductors are taken as a count from the custom spinner, not as a list
            // position like the other spinners.
            defaultValues.conduttoriInParallelo = binding.conduttoriInParalleloSpinner.getSelectedNumberOfConductors()
            // The switch value is read even when updateEnabledState has disabled it; a disabled
            // control still reports its last state.
            defaultValues.riduzioneCaviParallelo = binding.riduzioneCaviParalleloSwitch.isChecked

            // The whole computation happens inside CopperInput from the fields set above; the
            // result is a plain number.
            val portataCorrettaA = defaultValues.calcolaPortata(true)

            // The number is turned into display text through ConfiguredWidget before being shown;
            // the scroll view is then passed to the animator, which reveals the result.
            binding.risultatoTextview.text = ConfiguredWidget(requireContext(), 1).format(2, portataCorrettaA)
            animationRisultati.show(binding.scrollview)

            true
        } catch (e: Exception) {
            // The trace is only logged; the user sees the result hidden and the caller receives
            // false.
            e.printStackTrace()
            animationRisultati.hide()

            false
        }
    }

    /**
     * Registers the listener in onCreate, not onCreateView, so it is tied to the fragment's
     * lifecycle and stays registered across view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A result posted under REQUEST_KEY_POSA_SELEZIONATA to the activity's fragment manager is
        // handled here. Its bundle must carry a PosaCei under "POSA"; a missing or other value
        // makes the cast throw.
        activityFragmentManager.setFragmentResultListener(
                "REQUEST_KEY_POSA_SELEZIONATA",
                this,
        ) { _, bundle ->
            val vecchiaPosa = posa
            posa = bundle.getSerializable("POSA") as PosaCei
            // The laying is shown by name in the read-only field next to the picker button.
            binding!!.posaEdittext.setText(posa.name)
            // Sections are rebuilt before temperatures. Both read defaultValues.posa, which each
            // method sets itself, so the order only matters for which list is refreshed first.
            populateSectionSpinner()
            // The temperature selection is reset only when the buried flag changes. For example,
            // going from a non-buried to a buried laying gives false != true, which is true, so
            // the spinner jumps to defaultValues.indiceTemperatura. Between two non-buried
            // layings, false != false is false, and the selection is left to the repopulated
            // spinner.
            updateTemperatureSpinner(vecchiaPosa.interrata != posa.interrata)
            // Soil resistivity and depth rows follow the new laying's buried flag.
            updateRowVisibility()
            updateEnabledState()
        }
    }

    /**
     * Looks up every required child view in turn. Before each lookup, id is set to the view being
     * searched for, so if any is missing the exception at the end names the first absent one. Only
     * when all are found is the binding built and the root returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_portata_cavi_cei, container, false)

        var id = R.id.calcola_button
        val calcolaButton = ViewBindings.findChildViewById<Button>(view, R.id.calcola_button)
        if (calcolaButton != null) {
            id = R.id.conduttore_spinner
            val conduttoreSpinner = ViewBindings.findChildViewById<ConduttoreSpinner>(view, R.id.conduttore_spinner)
            if (conduttoreSpinner != null) {
                id = R.id.conduttore_textview
                val conduttoreTextView = ViewBindings.findChildViewById<TextView>(view, R.id.conduttore_textview)
                if (conduttoreTextView != null) {
                    id = R.id.conduttoriCaricatiSpinner
                    val conduttoricaricatispinner = ViewBindings.findChildViewById<Spinner>(view, R.id.conduttoriCaricatiSpinner)
                    if (conduttoricaricatispinner != null) {
                        id = R.id.conduttoriCaricatiTextView
                        val conduttoricaricatitextview = ViewBindings.findChildViewById<TextView>(view, R.id.conduttoriCaricatiTextView)
                        if (conduttoricaricatitextview != null) {
                            id = R.id.conduttori_in_parallelo_spinner
                            val conduttoriInParalleloSpinner = ViewBindings.findChildViewById<ConduttoriParalleloSpinner>(view, R.id.conduttori_in_parallelo_spinner)
                            if (conduttoriInParalleloSpinner != null) {
                                id = R.id.conduttori_in_parallelo_textview
                                val conduttoriInParalleloTextView = ViewBindings.findChildViewById<TextView>(view, R.id.conduttori_in_parallelo_textview)
                                if (conduttoriInParalleloTextView != null) {
                                    id = R.id.distorsioneArmonicaSpinner
                                    val distorsionearmonicaspinner = ViewBindings.findChildViewById<Spinner>(view, R.id.distorsioneArmonicaSpinner)
                                    if (distorsionearmonicaspinner != null) {
                                        id = R.id.distorsioneArmonicaTableRow
                                        val distorsionearmonicatablerow = ViewBindings.findChildViewById<TableRow>(view, R.id.distorsioneArmonicaTableRow)
                                        if (distorsionearmonicatablerow != null) {
                                            id = R.id.distorsioneArmonicaTextView
                                            val distorsionearmonicatextview = ViewBindings.findChildViewById<TextView>(view, R.id.distorsioneArmonicaTextView)
                                            if (distorsionearmonicatextview != null) {
                                                id = R.id.isolamento_spinner
                                                val isolamentoSpinner = ViewBindings.findChildViewById<Spinner>(view, R.id.isolamento_spinner)
                                                if (isolamentoSpinner != null) {
                                                    id = R.id.isolamento_textview
                                                    val isolamentoTextView = ViewBindings.findChildViewById<TextView>(view, R.id.isolamento_textview)
                                                    if (isolamentoTextView != null) {
                                                        id = R.id.num_circuiti_spinner
                                                        val numCircuitiSpinner = ViewBindings.findChildViewById<Spinner>(view, R.id.num_circuiti_spinner)
                                                        if (numCircuitiSpinner != null) {
                                                            id = R.id.num_circuiti_textview
                                                            val numCircuitiTextView = ViewBindings.findChildViewById<TextView>(view, R.id.num_circuiti_textview)
                                                            if (numCircuitiTextView != null) {
                                                                id = R.id.posa_button
                                                                val posaButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.posa_button)
                                                                if (posaButton != null) {
                                                                    id = R.id.posa_edittext
                                                                    val posaEditText = ViewBindings.findChildViewById<EditText>(view, R.id.posa_edittext)
                                                                    if (posaEditText != null) {
                                                                        id = R.id.posa_textview
                                                                        val posaTextView = ViewBindings.findChildViewById<TextView>(view, R.id.posa_textview)
                                                                        if (posaTextView != null) {
                                                                            id = R.id.profonditaPosaSpinner
                                                                            val profonditaposaspinner = ViewBindings.findChildViewById<Spinner>(view, R.id.profonditaPosaSpinner)
                                                                            if (profonditaposaspinner != null) {
                                                                                id = R.id.profonditaPosaTableRow
                                                                                val profonditaposatablerow = ViewBindings.findChildViewById<TableRow>(view, R.id.profonditaPosaTableRow)
                                                                                if (profonditaposatablerow != null) {
                                                                                    id = R.id.profonditaPosaTextView
                                                                                    val profonditaposatextview = ViewBindings.findChildViewById<TextView>(view, R.id.profonditaPosaTextView)
                                                                                    if (profonditaposatextview != null) {
                                                                                        id = R.id.resistivita_suolo_spinner
                                                                                        val resistivitaSuoloSpinner = ViewBindings.findChildViewById<Spinner>(view, R.id.resistivita_suolo_spinner)
                                                                                        if (resistivitaSuoloSpinner != null) {
                                                                                            id = R.id.resistivita_suolo_tablerow
                                                                                            val resistivitaSuoloTableRow = ViewBindings.findChildViewById<TableRow>(view, R.id.resistivita_suolo_tablerow)
                                                                                            if (resistivitaSuoloTableRow != null) {
                                                                                                id = R.id.resistivita_suolo_textview
                                                                                                val resistivitaSuoloTextView = ViewBindings.findChildViewById<TextView>(view, R.id.resistivita_suolo_textview)
                                                                                                if (resistivitaSuoloTextView != null) {
                                                                                                    id = R.id.riduzione_cavi_parallelo_switch
                                                                                                    val riduzioneCaviParalleloSwitch = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.riduzione_cavi_parallelo_switch)
                                                                                                    if (riduzioneCaviParalleloSwitch != null) {
                                                                                                        id = R.id.riduzione_cavi_parallelo_textview
                                                                                                        val riduzioneCaviParalleloTextView = ViewBindings.findChildViewById<TextView>(view, R.id.riduzione_cavi_parallelo_textview)
                                                                                                        if (riduzioneCaviParalleloTextView != null) {
                                                                                                            id = R.id.risultato_textview
                                                                                                            val risultatoTextView = ViewBindings.findChildViewById<TextView>(view, R.id.risultato_textview)
                                                                                                            if (risultatoTextView != null) {
                                                                                                                // The layout root must be a ScrollView; this cast
                                                                                                                // throws otherwise. The same object is passed to
                                                                                                                // BindingCaduta twice, as its root and as the scroll
                                                                                                                // view that the result animator later receives.
                                                                                                                val view2 = view as ScrollView
                                                                                                                id = R.id.sezione_spinner
                                                                                                                val sezioneSpinner = ViewBindings.findChildViewById<Spinner>(view, R.id.sezione_spinner)
                                                                                                                if (sezioneSpinner != null) {
                                                                                                                    id = R.id.sezione_textview
                                                                                                                    val sezioneTextView = ViewBindings.findChildViewById<TextView>(view, R.id.sezione_textview)
                                                                                                                    if (sezioneTextView != null) {
                                                                                                                        id = R.id.temperatura_spinner
                                                                                                                        val temperaturaSpinner = ViewBindings.findChildViewById<Spinner>(view, R.id.temperatura_spinner)
                                                                                                                        if (temperaturaSpinner != null) {
                                                                                                                            id = R.id.temperatura_textview
                                                                                                                            val temperaturaTextView = ViewBindings.findChildViewById<TextView>(view, R.id.temperatura_textview)
                                                                                                                            if (temperaturaTextView != null) {
                                                                                                                                binding = BindingCaduta(view2, calcolaButton, conduttoreSpinner, conduttoreTextView, conduttoricaricatispinner, conduttoricaricatitextview, conduttoriInParalleloSpinner, conduttoriInParalleloTextView, distorsionearmonicaspinner, distorsionearmonicatablerow, distorsionearmonicatextview, isolamentoSpinner, isolamentoTextView, numCircuitiSpinner, numCircuitiTextView, posaButton, posaEditText, posaTextView, profonditaposaspinner, profonditaposatablerow, profonditaposatextview, resistivitaSuoloSpinner, resistivitaSuoloTableRow, resistivitaSuoloTextView, riduzioneCaviParalleloSwitch, riduzioneCaviParalleloTextView, risultatoTextView, view2, sezioneSpinner, sezioneTextView, temperaturaSpinner, temperaturaTextView)
                                                                                                                                return view2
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

        // Reached only when a lookup returned null. id then holds the resource of that missing
        // view, which is turned into its resource name for the message.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    /**
     * Runs after onCreateView, so binding is set here. Each spinner is filled before the listeners
     * that depend on it are attached, and the section and temperature lists are built once at the
     * end with a reset selection.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created here rather than as a field initializer because it needs a Context, which
        // requireContext only provides once the fragment is attached.
        tempFormatter = TempFormatter(requireContext(), false)

        val binding = this.binding
        // Asserts the binding exists, so the local val below can be used without further checks in
        // the listeners created in this method.
        binding!!

        animationRisultati = ResultAnimator(binding.risultatoTextview)
        // The result is prepared, presumably hidden, before any calculation, so calculate can
        // later show it.
        animationRisultati.prepare()

        // Only two insulation choices are offered. Their positions are what calculate,
        // populateSectionSpinner and updateTemperatureSpinner pass to CopperInput as isolamento.
        ViewUtils.populateFromResources(binding.isolamentoSpinner, R.string.isolamento_pvc, R.string.isolamento_xlpe__epr)

        // Entries come straight from CopperInput.CONDUTTORI_CARICATI, so position i here is the
        // same index calculate sends back as conduttoriCaricati.
        ViewUtils.populate(binding.conduttoriCaricatiSpinner, CopperInput.CONDUTTORI_CARICATI.map {
            it.toString()
        })
        // The listener changes only visibility. createPdfDocument checks this row's visibility, so
        // the harmonic-distortion row reaches the report only when it is shown here.
        ViewUtils.setOnItemSelectedListener(binding.conduttoriCaricatiSpinner) {
            // The third-harmonic factor applies to three loaded conductors only.
            binding.distorsioneArmonicaTableRow.visibility = if (it == 1) View.VISIBLE else View.GONE
        }

        // Locale.ENGLISH keeps the number in ASCII digits whatever the device locale is. %d
        // requires each VALORI_THD entry to be an integral type, otherwise formatting throws.
        ViewUtils.populate(binding.distorsioneArmonicaSpinner, CopperInput.VALORI_THD.map {
            String.format(Locale.ENGLISH, "%d %s", it, getString(R.string.punt_percent))
        })
        // Starts at the first THD value each time the view is created; this selection is not saved
        // or restored.
        binding.distorsioneArmonicaSpinner.setSelection(0)

        // Number of circuits, indexed the same way as CopperInput.NUMERO_CIRCUITI.
        ViewUtils.populate(binding.numCircuitiSpinner, CopperInput.NUMERO_CIRCUITI.map { it.toString() })

        // Called before any laying change, so the optional rows match the initial posa from the
        // first frame.
        updateRowVisibility()

        binding.posaEdittext.setText(posa.name)

        // Opens the laying picker with the current posa. A choice comes back only through the
        // fragment result listener registered in onCreate.
        binding.posaButton.setOnClickListener {
            getNavigation().showFragment(FragmentTipoPosaCEI.Companion.newInstance(posa), true, true)
        }

        // Insulation affects which sections and temperatures are available, so both lists are
        // rebuilt. The temperature selection is not reset here.
        ViewUtils.setOnItemSelectedListener(binding.isolamentoSpinner) {
            populateSectionSpinner()
            updateTemperatureSpinner(false)
        }

        // Initial fill of both dependent lists; passing true makes the temperature spinner start
        // at defaultValues.indiceTemperatura.
        populateSectionSpinner()
        updateTemperatureSpinner(true)

        // The return value of calculate is ignored here; success or failure is visible only
        // through the result animation.
        binding.calcolaButton.setOnClickListener { calculate() }

        // Applies insets to the root view returned from onCreateView.
        applyEdgeToEdgeInsets(binding.root)

        // Only on recreation. The saved temperature index is applied 500 ms later on the main
        // looper, after the spinner has been repopulated above. The binding is checked again
        // because the view may be destroyed before the delay ends.
        if (savedInstanceState != null) {
            Handler(Looper.getMainLooper()).postDelayed(
                    {
                        if (this.binding != null) this.binding!!.temperaturaSpinner.setSelection(
                            savedInstanceState.getInt("INDICE_TEMPERATURA_AMBIENTE")
                        )
                    }, 500
            )
        }
    }

    /**
     * Disables the circuit count and the parallel-cable reduction controls for the one laying type
     * UNI_TUBO_INTERRATO_UN_CAVO_PER_TUBO, and enables them for every other type. Their values are
     * still read by calculate and written to the PDF.
     */
    fun updateEnabledState() {
        val enabled = posa.tipo != PosaType.UNI_TUBO_INTERRATO_UN_CAVO_PER_TUBO
        binding!!.riduzioneCaviParalleloTextview.isEnabled = enabled
        binding!!.riduzioneCaviParalleloSwitch.isEnabled = enabled
        binding!!.numCircuitiTextview.isEnabled = enabled
        binding!!.numCircuitiSpinner.isEnabled = enabled
    }

    /**
     * Rebuilds the temperature list for the current laying and insulation. resetSelection decides
     * whether the spinner is moved to the stored index after repopulating; the row label switches
     * between ground and ambient temperature according to the buried flag.
     */
    fun updateTemperatureSpinner(resetSelection: Boolean) {
        // posa and isolamento are written into the shared defaultValues first, because
        // temperatureDisponibili reads them to decide the list.
        defaultValues.posa = posa
        defaultValues.isolamento = binding!!.isolamentoSpinner.selectedItemPosition

        val temperature = defaultValues.temperatureDisponibili()
        // Each available temperature is converted to Double and formatted for display; the list
        // positions stay aligned with indiceTemperatura in CopperInput.
        val temperatureString = temperature.map { tempFormatter.format(it.toDouble()) }

        binding!!.temperaturaSpinner.let {
            ViewUtils.populate(it, temperatureString)

            if (resetSelection) {
                // Uses the index left in defaultValues by the last calculation, or its initial
                // value before any calculation.
                it.setSelection(defaultValues.indiceTemperatura)
            }
        }

        binding!!.temperaturaTextview.setText(
                if (posa.interrata) R.string.temperatura_terreno
                else R.string.temperatura_ambiente
        )
    }

    /**
     * Same pattern as updateTemperatureSpinner: it sets posa and isolamento in defaultValues, then
     * asks for sezioniDisponibili and shows each section as a formatted number followed by the mm²
     * unit string. The selection is not explicitly restored, so position i here is what calculate
     * later sends as indiceSezione.
     */
    fun populateSectionSpinner() {
        defaultValues.posa = posa
        defaultValues.isolamento = binding!!.isolamentoSpinner.selectedItemPosition

        binding!!.sezioneSpinner.let { spinner ->
            ViewUtils.populate(spinner, defaultValues.sezioniDisponibili().map {
                // Only %s placeholders are used, so the default locale used by this String.format
                // does not change the output; the number formatting happens in NumberFormatter.
                String.format("%s %s", NumberFormatter.format(it.toDouble()), getString(R.string.unit_mm2))
            })
        }
    }

    /**
     * Both rows share one visibility: shown for buried layings, gone otherwise. createPdfDocument
     * checks these same visibilities to decide whether to print them.
     */
    fun updateRowVisibility() {
        val visibility = if (posa.interrata) View.VISIBLE else View.GONE
        binding!!.resistivitaSuoloTablerow.visibility = visibility
        binding!!.profonditaPosaTableRow.visibility = visibility
    }

    /**
     * Builds the report from the current screen state, not from a stored calculation: labels and
     * selections are read from the views, and the result is the text currently in the result view.
     */
    override fun createPdfDocument(): PdfDocument {
        val pdfDocumentBuilder = PdfDocumentBuilder(requireContext())

        PdfDocumentBuilder.addTitle(pdfDocumentBuilder, element.title)
        // Adds a fixed text line after the title; the 10 is passed to NumberFormatter.addText as
        // is.
        NumberFormatter.addText(pdfDocumentBuilder, "CEI", 10)

        // Three columns whose widths sum to 100.
        val pdfTable = PdfTable(ColumnWidths(intArrayOf(50, 30, 20)))
        // The laying row is written by the addPosa extension from the posa object itself rather
        // than from the edit text.
        pdfTable.addPosa(binding!!.posaTextview, posa)
        pdfTable.addRow(binding!!.conduttoreTextview, binding!!.conduttoreSpinner)
        pdfTable.addRow(binding!!.isolamentoTextview, binding!!.isolamentoSpinner)
        pdfTable.addRow(binding!!.sezioneTextview, binding!!.sezioneSpinner)
        pdfTable.addRow(binding!!.temperaturaTextview, binding!!.temperaturaSpinner)
        // The optional rows are printed only when visible, which mirrors updateRowVisibility for
        // the soil rows and the loaded-conductor listener for the THD row.
        if (binding!!.resistivitaSuoloTablerow.visibility == View.VISIBLE) {
            pdfTable.addRow(binding!!.resistivitaSuoloTextview, binding!!.resistivitaSuoloSpinner)
        }
        if (binding!!.profonditaPosaTableRow.visibility == View.VISIBLE) {
            pdfTable.addRow(binding!!.profonditaPosaTextView, binding!!.profonditaPosaSpinner)
        }
        pdfTable.addRow(binding!!.conduttoriCaricatiTextView, binding!!.conduttoriCaricatiSpinner)
        if (binding!!.distorsioneArmonicaTableRow.visibility == View.VISIBLE) {
            pdfTable.addRow(binding!!.distorsioneArmonicaTextView, binding!!.distorsioneArmonicaSpinner)
        }
        pdfTable.addRow(binding!!.conduttoriInParalleloTextview, binding!!.conduttoriInParalleloSpinner)
        pdfTable.addRow(binding!!.numCircuitiTextview, binding!!.numCircuitiSpinner)
        // The switch row is written even when updateEnabledState has disabled it.
        pdfTable.addRow(binding!!.riduzioneCaviParalleloTextview, binding!!.riduzioneCaviParalleloSwitch)

        pdfDocumentBuilder.addTable(pdfTable, 30)

        // The result is taken from the text view, so it is empty or stale if no successful
        // calculation has run since the inputs changed.
        pdfDocumentBuilder.addResult(binding!!.risultatoTextview)
        return pdfDocumentBuilder.build()
    }

    /**
     * Reapplies the enabled state each time the fragment starts, so the controls match posa after
     * recreation as well as after a laying change.
     */
    override fun onStart() {
        super.onStart()
        updateEnabledState()
    }

    /**
     * Saves only the temperature index, and only while a view exists; binding is null after
     * onDestroyView, and the check guards the binding!! below.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (view != null) {
            outState.putInt("INDICE_TEMPERATURA_AMBIENTE", binding!!.temperaturaSpinner.selectedItemPosition)
        }
    }

    /**
     * Drops the binding so that no view is used after destruction; later calls that reach
     * binding!! throw, and calculate catches that and returns false.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object
}
