/*
 * Computes, for the cable described by the form, its operating current and its current-carrying
 * capacity, and shows the nominal currents that SceltaDispositivoProtezione.correntiNominali
 * returns for them. It can also export the inputs and results as a PDF. onCreateView builds the
 * view binding by hand, and onViewCreated hands the views to the base-class helpers and wires the
 * results animator. The calculate button runs doCalculate, which delegates to
 * isImperialMetricFragment. That method reads the load input, derives the current when none was
 * entered, and gets the capacity from calcolaCorrente through the shared calcolatore. The binding
 * is the state every method shares: it exists only between onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBindings

import animation.ResultAnimator

import columns.ColumnWidths

import databinding.FragmentDimensionamentoDispositivoProtezioneCeiBinding

import electrical.CalcoliIntensita
import electrical.DatiCalcoloSezione
import it.Bratatix.calcolielettrici.calcoli.SceltaDispositivoProtezione

import formatting.NumberFormatter

import guide.GuideContent

import it.Bratatix.calcolielettrici.calcoli.SezioneInsufficienteException
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.ConduttoriParalleloSpinner
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.TypedSpinner
import it.lannono.calcolielettrici.huawei.R

import pdf.PdfDocumentBuilder

import pdf.PdfTable

import utils.FragmentUtils

/**
 * Relies on many base-class members: calcolatore, posa, conduttoreSpinner, buildCalcoloInput,
 * bindViews, inizializza, and the ad, billing and message helpers. onViewCreated passes the views
 * to bindViews and inizializza before the calculate button is wired, so no calculation can start
 * from the button earlier.
 */
class FragmentDimensionamentoDispositivoProtezioneCEI :
    FragmentCalcoloSezioneAvanzataBaseCei() {

    /**
     * Non-null only from the end of a successful onCreateView until onDestroyView. Every binding!!
     * in this class throws NullPointerException if it is reached outside that window, for example
     * from a callback that arrives after the view is destroyed.
     */
    var binding: FragmentDimensionamentoDispositivoProtezioneCeiBinding? = null

    /**
     * Assigned in onViewCreated around the current results table and reassigned for every new
     * view. If isImperialMetricFragment runs before the first onViewCreated, it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var animationRisultati: ResultAnimator

    /**
     * Calcola la portata del cavo impostando i parametri selezionati.
     */
    fun calcolaCorrente(calcoloInput: DatiCalcoloSezione): Double {
        // The section is passed as a zero-based spinner position, in the same index form as the
        // insulation, temperature, THD and circuit-count values below.
        val sezione = binding!!.sezioneSpinner.selectedItemPosition
        // calcolatore is a shared object mutated in place. Every field listed here is
        // reassigned on each call, so these settings never carry over from an earlier run.
        val calcolo = calcolatore
        calcolo.indiceSezione = sezione
        // posa is a base-class value rather than a read from a view here; the posa edit text and
        // button are only handed to inizializza.
        calcolo.posa = posa
        calcolo.conduttore = conduttoreSpinner.selectedConductor
        calcolo.isolamento = binding!!.isolamentoSpinner.selectedItemPosition
        calcolo.indiceTemperatura = binding!!.temperaturaAmbienteSpinner.selectedItemPosition
        calcolo.indiceThd = binding!!.distorsioneArmonicaSpinner.selectedItemPosition
        calcolo.riduzioneCaviParallelo = binding!!.caviInParalleloStessoCondottoSwitch.isChecked
        // Spinner positions are zero-based, so the first entry (position 0) becomes 1 conductor
        // per phase and position 3 becomes 4.
        calcolo.conduttoriInParallelo = binding!!.conduttoriInParalleloSpinner.selectedItemPosition + 1
        calcolo.indiceCircuiti = binding!!.numCircuitiSpinner.selectedItemPosition
        // Conduttori carichi in base al tipo di corrente (e alla distorsione armonica nel trifase)
        // Type 0 takes two loaded conductors, 1 and 2 three (2 with the third harmonic factor).
        calcolo.conduttoriCaricati = minOf(when (calcoloInput.type.ordinal) {
            // Traced through minOf with cap 1: ordinals 0 and 1 give 0, ordinal 2 gives 1, and
            // ordinal 3 gives 1 with or without a THD entry past position 0, because its 2 is
            // capped to 1. So conduttoriCaricati ends up 0 or 1. Ordinals above 3 throw
            // NoWhenBranchMatchedException, which isImperialMetricFragment does not catch.
            0, 1 -> 0
            2 -> 1
            // THD position 0, or -1 when nothing is selected, picks 1; any later position picks 2
            // before the cap is applied.
            3 -> if (binding!!.distorsioneArmonicaSpinner.selectedItemPosition <= 0) 1 else 2
            else -> throw NoWhenBranchMatchedException()
        }, 1)
        // The returned capacity is shown in the portata result row and passed as the second
        // argument to correntiNominali.
        return calcolo.calcolaPortata(true)
    }

    /**
     * Calcola i risultati.
     *
     * @return `true` se almeno un risultato è stato mostrato,
     * `false` altrimenti.
     */
    override fun isImperialMetricFragment(): Boolean {
        // Runs before the billing check, so the keyboard closes even when no calculation follows.
        FragmentUtils.hideKeyboard(this)

        // When isCalculationEnabled is true, the method opens the billing activity and returns
        // false. It then computes nothing, shows no ad and leaves the results untouched.
        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        }

        // Requested before any input is parsed, so the ad is shown even when the input then turns
        // out to be missing or invalid.
        showInterstitialAd()
        try {
            // Throws NessunParametroException or ParametroNonValidoException for bad load input;
            // both are handled at the end of this method, which then returns false.
            val calcoloInput = buildCalcoloInput(
                binding!!.caricoEdittext,
                binding!!.umisuraCaricoSpinner
            )

            // A current of exactly 0.0 is treated as not entered, and CalcoliIntensita derives it
            // from the other inputs. An entered value such as 16 is used as it stands.
            val corrente = when {
                // Corrente di impiego non inserita
                calcoloInput.current == 0.0 -> CalcoliIntensita.calculateCurrent(calcoloInput)

                else -> calcoloInput.current
            }

            // Holds the cable capacity from calcolaPortata, despite the name. It is the value
            // shown in the portata row.
            val correnteDispositivoProtezione: Double = calcolaCorrente(calcoloInput)

            // Keeps the not-available string when the returned list is empty or when
            // SezioneInsufficienteException is thrown. In both cases the results are still shown,
            // with this placeholder in the protection row.
            var corrismenteDispositivoProtezioneTextView =
                getString(R.string.valore_non_disponibile)

            try {
                val correntiNominali = SceltaDispositivoProtezione.correntiNominali(
                    corrente,
                    correnteDispositivoProtezione,
                    binding!!.dispositivoProtezioneSpinner.selectedItemPosition
                )
                // For example, a list [16, 20, 25] becomes "16 - 20 - 25" followed by a space and
                // the ampere unit string.
                if (correntiNominali.isNotEmpty()) {
                    corrismenteDispositivoProtezioneTextView = "%s %s".format(
                        correntiNominali.joinToString(" - "),
                        getString(R.string.unit_ampere)
                    )
                }
            } catch (_: SezioneInsufficienteException) {
                // Only a message is shown here. The method carries on, displays the operating
                // current and capacity, and still returns true.
                FragmentUtils.showMessage(this, R.string.usa_sezione_maggiore)
            }

            // Mostro i risultati
            binding!!.risultatiTablelayout.visibility = View.VISIBLE

            // The operating current and the capacity are formatted the same way, through
            // NumberFormatter.format(2, 0, value) followed by a space and the ampere unit.
            binding!!.risultatoCorrenteImpiegoTextview.text = "%s %s".format(
                NumberFormatter.format(2, 0, corrente),
                getString(R.string.unit_ampere)
            )
            binding!!.risultatoDispositivoProtezioneTextview.text = corrismenteDispositivoProtezioneTextView
            binding!!.risultatoPortataTextview.text = "%s %s".format(
                NumberFormatter.format(2, 0, correnteDispositivoProtezione),
                getString(R.string.unit_ampere)
            )

            // The table is made visible through its flag just above, and only then is the animator
            // run against the scroll view.
            animationRisultati.show(binding!!.scrollview)

            return true
        } catch (e: NessunParametroException) {
            // Mostro il messaggio se mancano parametri di input
            showMissingParametersMessage()
            // Hides any results from an earlier run, so they do not stay on screen beside a
            // missing-input message.
            animationRisultati.hide()
        } catch (e: ParametroNonValidoException) {
            // Unlike the missing-input path, this path hands the exception itself to a dialog
            // instead of showing a fixed message.
            showInvalidParameterDialog(e)
            animationRisultati.hide()
        }

        // Reached only after one of the two caught exceptions.
        return false
    }

    /**
     * Builds the PDF from the live widgets, not from a stored snapshot. It therefore reflects the
     * form as it is now and whatever text the result views hold, which may come from an earlier
     * run. It needs the binding and an attached context, because requireContext throws otherwise.
     */
    override fun createPdfDocument(): PdfDocument {
        val context = requireContext()
        val documento = PdfDocumentBuilder(context)
        documento.addTitle(element.title)
        NumberFormatter.addSubtitle(documento, "CEI", 10)

        // Three columns in relative widths 50, 30 and 20: label, value and, for rows that pass a
        // third view such as the voltage and load units, the unit.
        val tabellaDati = PdfTable(ColumnWidths(intArrayOf(50, 30, 20)))
        tabellaDati.addTipoCorrente(binding!!.tipocorrenteView)
        tabellaDati.addRow(
            binding!!.tensioneTextview,
            binding!!.tensioneEdittext,
            binding!!.umisuraTensioneTextview
        )
        tabellaDati.addRow(
            binding!!.caricoTextview,
            binding!!.caricoEdittext,
            binding!!.umisuraCaricoSpinner
        )
        // The optional rows follow the form's state. cosphi is added only when its label is
        // enabled, and the soil resistivity, laying depth and harmonic rows only when their table
        // rows are visible. Inputs the user cannot see therefore never appear in the export.
        if (binding!!.cosphiTextview.isEnabled) {
            tabellaDati.addRow(
                binding!!.cosphiTextview,
                binding!!.cosphiEdittext
            )
        }
        tabellaDati.addRow(binding!!.posaTextview, binding!!.posaEdittext)
        tabellaDati.addRow(
            binding!!.temperaturaAmbienteTextview,
            binding!!.temperaturaAmbienteSpinner
        )
        if (binding!!.resistivitaSuoloTablerow.visibility == View.VISIBLE) {
            tabellaDati.addRow(
                binding!!.resistivitaSuoloTextview,
                binding!!.resistivitaSuoloSpinner
            )
        }
        if (binding!!.profonditaPosaTableRow.visibility == View.VISIBLE) {
            tabellaDati.addRow(
                binding!!.profonditaPosaTextView,
                binding!!.profonditaPosaSpinner
            )
        }
        tabellaDati.addRow(
            binding!!.conduttoreTextview,
            binding!!.conduttoreSpinner
        )
        tabellaDati.addRow(
            binding!!.isolamentoTextview,
            binding!!.isolamentoSpinner
        )
        tabellaDati.addRow(
            binding!!.sezioneTextview,
            binding!!.sezioneSpinner
        )
        tabellaDati.addRow(
            binding!!.conduttoriInParalleloTextview,
            binding!!.conduttoriInParalleloSpinner
        )
        tabellaDati.addRow(
            binding!!.numCircuitiTextview,
            binding!!.numCircuitiSpinner
        )
        if (binding!!.distorsioneArmonicaTableRow.visibility == View.VISIBLE) {
            tabellaDati.addRow(
                binding!!.distorsioneArmonicaTextView,
                binding!!.distorsioneArmonicaSpinner
            )
        }
        tabellaDati.addRow(
            binding!!.dispositivoProtezioneTextview,
            binding!!.dispositivoProtezioneSpinner
        )
        tabellaDati.addRow(
            binding!!.caviInParalleloStessoCondottoTextview,
            binding!!.caviInParalleloStessoCondottoSwitch
        )
        documento.addTable(tabellaDati, 30)

        // Two columns, 60 and 40, pairing each result label with the current text of its result
        // view.
        val tabellaRisultati = PdfTable(ColumnWidths(intArrayOf(60, 40)))
        tabellaRisultati.addRow(
            binding!!.etichettaCorrenteImpiegoTextview,
            binding!!.risultatoCorrenteImpiegoTextview
        )
        tabellaRisultati.addRow(
            binding!!.etichettaDispositivoProtezioneTextview,
            binding!!.risultatoDispositivoProtezioneTextview
        )
        tabellaRisultati.addRow(
            binding!!.etichettaPortataTextview,
            binding!!.risultatoPortataTextview
        )
        documento.addTable(tabellaRisultati, 35)
        return documento.build()
    }

    /**
     * The calculate button and any other caller of doCalculate run the same path and get back its
     * Boolean.
     */
    override fun doCalculate() =
        isImperialMetricFragment()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the returned root is attached by the fragment
        // framework, not here.
        val view = inflater.inflate(
            R.layout.fragment_dimensionamento_dispositivo_protezione_cei,
            container,
            false
        )
        // id always holds the ID of the lookup in progress. When a lookup returns null and
        // return@run leaves the block, the exception after the block names exactly that missing
        // view.
        var id = R.id.calcola_button
        // Every lookup is required. The first null stops the sequence and leaves binding null, and
        // later lookups are not attempted.
        run {
            val calcolaButton = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = R.id.carico_edittext
            val caricoEdittext = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = R.id.carico_textview
            val caricoTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.cavi_in_parallelo_stesso_condotto_switch
            val caviInParalleloStessoCondottoSwitch =
                ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@run
            id = R.id.cavi_in_parallelo_stesso_condotto_textview
            val caviInParalleloStessoCondottoTextview =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.conduttore_spinner
            val conduttoreSpinner =
                ViewBindings.findChildViewById<ConduttoreSpinner>(view, id) ?: return@run
            id = R.id.conduttore_textview
            val conduttoreTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.conduttori_in_parallelo_spinner
            val conduttoriInParalleloSpinner =
                ViewBindings.findChildViewById<ConduttoriParalleloSpinner>(view, id) ?: return@run
            id = R.id.conduttori_in_parallelo_textview
            val conduttoriInParalleloTextview =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.cosphi_edittext
            val cosphiEdittext = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = R.id.cosphi_textview
            val cosphiTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.dispositivo_protezione_spinner
            val dispositivoProtezioneSpinner =
                ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.dispositivo_protezione_textview
            val dispositivoProtezioneTextview =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.distorsioneArmonicaSpinner
            val distorsioneArmonicaSpinner =
                ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.distorsioneArmonicaTableRow
            val distorsioneArmonicaTableRow =
                ViewBindings.findChildViewById<TableRow>(view, id) ?: return@run
            id = R.id.distorsioneArmonicaTextView
            val distorsioneArmonicaTextView =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.etichetta_corrente_impiego_textview
            val etichettaCorrenteImpiegoTextview =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.etichetta_dispositivo_protezione_textview
            val etichettaDispositivoProtezioneTextview =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.etichetta_portata_textview
            val etichettaPortataTextview =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.isolamento_spinner
            val isolamentoSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.isolamento_textview
            val isolamentoTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.num_circuiti_spinner
            val numCircuitiSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.num_circuiti_textview
            val numCircuitiTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.posa_button
            val posaButton = ViewBindings.findChildViewById<ImageButton>(view, id) ?: return@run
            id = R.id.posa_edittext
            val posaEdittext = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = R.id.posa_textview
            val posaTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.profonditaPosaSpinner
            val profonditaPosaSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.profonditaPosaTableRow
            val profonditaPosaTableRow =
                ViewBindings.findChildViewById<TableRow>(view, id) ?: return@run
            id = R.id.profonditaPosaTextView
            val profonditaPosaTextView =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.resistivita_suolo_spinner
            val resistivitaSuoloSpinner =
                ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.resistivita_suolo_tablerow
            val resistivitaSuoloTablerow =
                ViewBindings.findChildViewById<TableRow>(view, id) ?: return@run
            id = R.id.resistivita_suolo_textview
            val resistivitaSuoloTextview =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.risultati_tablelayout
            val risultatiTablelayout =
                ViewBindings.findChildViewById<TableLayout>(view, id) ?: return@run
            id = R.id.risultato_corrente_impiego_textview
            val risultatoCorrenteImpiegoTextview =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.risultato_dispositivo_protezione_textview
            val risultatoDispositivoProtezioneTextview =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.risultato_portata_textview
            val risultatoPortataTextview =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The root is cast to ScrollView rather than looked up. A layout with a different root
            // type fails here with ClassCastException, not with the missing-view message.
            val scrollView = view as ScrollView
            id = R.id.sezione_spinner
            val sezioneSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.sezione_textview
            val sezioneTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.temperatura_ambiente_spinner
            val temperaturaAmbienteSpinner =
                ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.temperatura_ambiente_textview
            val temperaturaAmbienteTextview =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tensione_edittext
            val tensioneEdittext = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = R.id.tensione_textview
            val tensioneTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tipocorrente_view
            val tipocorrenteView =
                ViewBindings.findChildViewById<TipoCorrenteView>(view, id) ?: return@run
            id = R.id.umisura_carico_spinner
            val umisuraCaricoSpinner =
                ViewBindings.findChildViewById<TypedSpinner>(view, id) ?: return@run
            id = R.id.umisura_tensione_textview
            val umisuraTensioneTextview =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run

            // scrollView is passed twice, as the binding root and as the scrollview field that the
            // results animator receives, so both refer to the same view.
            binding = FragmentDimensionamentoDispositivoProtezioneCeiBinding(
                scrollView, calcolaButton, caricoEdittext, caricoTextview,
                caviInParalleloStessoCondottoSwitch, caviInParalleloStessoCondottoTextview,
                conduttoreSpinner, conduttoreTextview, conduttoriInParalleloSpinner,
                conduttoriInParalleloTextview, cosphiEdittext, cosphiTextview,
                dispositivoProtezioneSpinner, dispositivoProtezioneTextview,
                distorsioneArmonicaSpinner, distorsioneArmonicaTableRow, distorsioneArmonicaTextView,
                etichettaCorrenteImpiegoTextview, etichettaDispositivoProtezioneTextview,
                etichettaPortataTextview, isolamentoSpinner, isolamentoTextview,
                numCircuitiSpinner, numCircuitiTextview, posaButton, posaEdittext, posaTextview,
                profonditaPosaSpinner, profonditaPosaTableRow, profonditaPosaTextView,
                resistivitaSuoloSpinner, resistivitaSuoloTablerow, resistivitaSuoloTextview,
                risultatiTablelayout, risultatoCorrenteImpiegoTextview,
                risultatoDispositivoProtezioneTextview, risultatoPortataTextview,
                scrollView, sezioneSpinner, sezioneTextview, temperaturaAmbienteSpinner,
                temperaturaAmbienteTextview, tensioneEdittext, tensioneTextview,
                tipocorrenteView, umisuraCaricoSpinner, umisuraTensioneTextview
            )
            // The code after this block runs only when one of the lookups failed.
            return binding!!.root
        }
        // getResourceName turns the failing ID into its full resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the superclass call so the fragment holds no views while it outlives its
        // view. Any binding!! from here until the next onCreateView throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments are positional, and nulls fill the slots for which this fragment passes no
        // view. Adding a view means putting it in its matching slot.
        bindViews(
            binding!!.tipocorrenteView,
            binding!!.tensioneEdittext,
            binding!!.umisuraCaricoSpinner,
            null,
            binding!!.cosphiTextview,
            binding!!.cosphiEdittext,
            null,
            null,
            binding!!.conduttoreSpinner,
            null,
            null,
            binding!!.dispositivoProtezioneSpinner
        )
        // Same positional rule. The resistivity, depth and harmonic table rows passed here are the
        // ones whose visibility createPdfDocument checks.
        inizializza(
            binding!!.posaEdittext,
            binding!!.posaButton,
            binding!!.temperaturaAmbienteTextview,
            binding!!.temperaturaAmbienteSpinner,
            binding!!.resistivitaSuoloSpinner,
            binding!!.resistivitaSuoloTablerow,
            binding!!.profonditaPosaSpinner,
            binding!!.profonditaPosaTableRow,
            binding!!.isolamentoSpinner,
            binding!!.numCircuitiTextview,
            binding!!.numCircuitiSpinner,
            null,
            binding!!.distorsioneArmonicaTableRow,
            binding!!.distorsioneArmonicaSpinner,
            null,
            binding!!.sezioneSpinner,
            binding!!.caviInParalleloStessoCondottoTextview,
            binding!!.caviInParalleloStessoCondottoSwitch
        )

        // Created after both setup calls and hidden at once, so the results table stays hidden
        // until the first calculation shows it.
        animationRisultati = ResultAnimator(binding!!.risultatiTablelayout)
        animationRisultati.hideImmediately()

        FragmentUtils.configureEditTexts(
            this,
            binding!!.tensioneEdittext,
            binding!!.caricoEdittext,
            binding!!.cosphiEdittext
        )

        // Clicks go through doCalculate, so overriding doCalculate changes what the button does.
        binding!!.calcolaButton.setOnClickListener { doCalculate() }

        applyEdgeToEdgeInsets(binding!!.root)

        // Defaults are applied before the deferred restore, so anything restored from
        // savedInstanceState is not overwritten by them afterwards.
        applyDefaultValues()
        ripristinaStatoPosticipato(savedInstanceState)
    }

    override fun getCalculationSpecs(): GuideContent {
            // A new GuideContent is built on every call. Its description carries the two string
            // resources in the order listed.
            val guida = GuideContent()
            val descrizione = DescrizioneGuida(0)
            descrizione.resIds = intArrayOf(
                R.string.guida_scelta_dispositivo_protezione,
                R.string.guida_dispositivo_protezione_cei
            )
            guida.descrizione = descrizione
            // Fourteen parameter entries, in the same order as the PDF data table, but with no
            // entries for soil resistivity or laying depth. The tensione entry is the only one
            // that takes a third string resource.
            guida.parametri = listOf(
                ParametroGuida(
                    R.string.tipo_corrente,
                    R.string.guida_tipo_corrente
                ),
                ParametroGuida(
                    R.string.tensione,
                    R.string.guida_tensione,
                    R.string.guida_inserimento_tensione
                ),
                ParametroGuida(R.string.carico, R.string.guida_carico),
                ParametroGuida(
                    R.string.fattore_potenza,
                    R.string.guida_fattore_potenza
                ),
                ParametroGuida(
                    R.string.posa,
                    R.string.guida_posa_cei
                ),
                ParametroGuida(
                    R.string.temperatura_ambiente,
                    R.string.guida_temperatura_ambiente
                ),
                ParametroGuida(
                    R.string.conduttore,
                    R.string.guida_conduttore
                ),
                ParametroGuida(
                    R.string.isolante,
                    R.string.guida_isolante_pvc_epr
                ),
                ParametroGuida(
                    R.string.sezione,
                    R.string.guida_sezione
                ),
                ParametroGuida(
                    R.string.conduttori_di_fase_in_parallelo_label,
                    R.string.guida_conduttori_in_parallelo
                ),
                ParametroGuida(
                    R.string.circuiti_nella_stessa_conduttura,
                    R.string.guida_circuiti_stessa_conduttura_cei
                ),
                ParametroGuida(
                    R.string.thd,
                    R.string.guida_thd_terza_armonica
                ),
                ParametroGuida(
                    R.string.protezione,
                    R.string.guida_dispositivo_protezione
                ),
                ParametroGuida(
                    R.string.cavi_in_parallelo_stesso_condotto,
                    R.string.guida_cavi_parallelo_stesso_condotto
                )
            )
            return guida
        }

}
