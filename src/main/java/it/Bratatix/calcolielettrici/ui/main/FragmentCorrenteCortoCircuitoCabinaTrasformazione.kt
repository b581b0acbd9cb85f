/*
 * Reads the network, transformer and line inputs of a calculation screen, validates them into a
 * CalcoloPerdite with one CadutaParams per voltage side, and shows three groups of short-circuit
 * currents. onAttach builds the DefaultValues that onViewCreated later applies. onCreateView looks
 * up every view and packs them into the binding. onViewCreated fills the spinners, wires the
 * listeners and restores saved section choices. calcolaRisultati, createPdf and createGuide all
 * read that binding, which exists only between onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.main

import units.CalcoloOptionSezione
import units.FormatterRisultato
import formatting.NumberFormatter
import units.PerditeCarico
import export.PdfExporter
import defaults.DefaultValues
import columns.ColumnWidths
import calcoli.CadutaParams
import calcoli.CalcoloPerdite
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import binding.CorrenteCortoCircuitoCabinaBinding
import listeners.IsolamentoListener
import android.content.Context
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import listeners.ButtonClickListener
import cortocircuito.CampoTextWatcher
import cortocircuito.TipoInputRete
import cortocircuito.TipoLinea
import spinners.SezioneSpinnerListener
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo
import it.Bratatix.calcolielettrici.ui.view.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.view.ConduttoriParalleloSpinner
import it.Bratatix.calcolielettrici.ui.view.LunghezzaSpinner
import it.Bratatix.calcolielettrici.ui.view.UmisuraSezioneSpinner
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.TypedSpinner
import guide.GuideContent
import table.TableBuilder
import pdf.PdfBuilder
import animation.ResultAnimator
import widgets.SpinnerItem

/**
 * Gets its calculation flow from GeneralFragmentCalcolo: calcola delegates to calcolaRisultati,
 * and createPdf and createGuide supply the export and help content.
 */
class FragmentCorrenteCortoCircuitoCabinaTrasformazione :
    GeneralFragmentCalcolo() {

    /**
     * Holds the binding only while the view exists. It is set in onCreateView and cleared in
     * onDestroyView, so the view tree is not kept alive after that.
     */
    private var _binding: CorrenteCortoCircuitoCabinaBinding? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws a NullPointerException
     * through the !!, so any code that may run without a view must check first, as
     * onSaveInstanceState does.
     */
    private val binding: CorrenteCortoCircuitoCabinaBinding get() = _binding!!
    /**
     * Built in onViewCreated around the result layout. calcolaRisultati calls animate on success
     * and reset on a validation error.
     */
    private lateinit var animationRisultati: ResultAnimator

    companion object

    /**
     * Created in onAttach, which always runs before onViewCreated, so the init calls there find it
     * set; the number 8 is passed through as given.
     */
    private lateinit var defaultValues: DefaultValues

    override fun onAttach(context: Context) {
        super.onAttach(context)
        defaultValues = DefaultValues(context, 8)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The layout root must be a ScrollView, because the cast further down throws
        // ClassCastException otherwise.
        val root = inflater.inflate(2131558510, container, false)

        // Every view of the layout is required: the first missing one aborts with its resource name
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val calcolaButton = findRequiredView<Button>(2131362041)
        val conduttoreBassaSpinner = findRequiredView<ConduttoreSpinner>(2131362146)
        val conduttoreBassaLabel = findRequiredView<TextView>(2131362147)
        val conduttoreMediaSpinner = findRequiredView<ConduttoreSpinner>(2131362148)
        val conduttoreMediaLabel = findRequiredView<TextView>(2131362149)
        val conduttoriParalleloBassaSpinner = findRequiredView<ConduttoriParalleloSpinner>(2131362154)
        val conduttoriParalleloBassaLabel = findRequiredView<TextView>(2131362155)
        val conduttoriParalleloMediaSpinner = findRequiredView<ConduttoriParalleloSpinner>(2131362158)
        val conduttoriParalleloMediaLabel = findRequiredView<TextView>(2131362159)
        val risultato3Label = findRequiredView<TextView>(2131362337)
        val risultato1Label = findRequiredView<TextView>(2131362338)
        val risultato2Label = findRequiredView<TextView>(2131362339)
        val inputReteEdittext = findRequiredView<EditText>(2131362888)
        val tipoInputReteSpinner = findRequiredView<TypedSpinner>(2131362889)
        val lunghezzaBassaTensioneEdittext = findRequiredView<EditText>(2131363018)
        val lunghezzaBassaLabel = findRequiredView<TextView>(2131363019)
        val lunghezzaMediaTensioneEdittext = findRequiredView<EditText>(2131363022)
        val lunghezzaMediaLabel = findRequiredView<TextView>(2131363023)
        val perditeEdittext = findRequiredView<EditText>(2131363241)
        val perditeLabel = findRequiredView<TextView>(2131363242)
        val potenzaTrasformatoreEdittext = findRequiredView<EditText>(2131363291)
        val potenzaTrasformatoreLabel = findRequiredView<TextView>(2131363292)
        val layout = findRequiredView<LinearLayout>(2131363447)
        val risultato3 = findRequiredView<TextView>(2131363460)
        val risultato1 = findRequiredView<TextView>(2131363461)
        val risultato2 = findRequiredView<TextView>(2131363462)
        // The root itself serves as the results container; no lookup is needed because it is the
        // inflated view.
        val risultatiContainer = root as ScrollView
        val sezioneBassaTensioneSpinner = findRequiredView<Spinner>(2131363547)
        val sezioneBassaLabel = findRequiredView<TextView>(2131363548)
        val sezioneMediaTensioneSpinner = findRequiredView<Spinner>(2131363551)
        val sezioneMediaLabel = findRequiredView<TextView>(2131363552)
        val tensioneCortocircuitoEditext = findRequiredView<EditText>(2131363698)
        val tensioneCortocircuitoLabel = findRequiredView<TextView>(2131363699)
        val tensionePrimarioEdittext = findRequiredView<EditText>(2131363713)
        val tensionePrimarioLabel = findRequiredView<TextView>(2131363715)
        val tensioneSecondarioEdittext = findRequiredView<EditText>(2131363716)
        val tensioneSecondarioLabel = findRequiredView<TextView>(2131363718)
        val tipoLineaSpinner = findRequiredView<TypedSpinner>(2131363776)
        val tipoLineaLabel = findRequiredView<TextView>(2131363777)
        val inputReteUnitLabel = findRequiredView<TextView>(2131363874)
        val umisuraLunghezzaBassaTensioneSpinner = findRequiredView<LunghezzaSpinner>(2131363882)
        val umisuraLunghezzaMediaTensioneSpinner = findRequiredView<LunghezzaSpinner>(2131363883)
        val perditeSpinner = findRequiredView<TypedSpinner>(2131363891)
        val potenzaTrasformatoreUnitLabel = findRequiredView<TextView>(2131363894)
        val umisuraSezioneBassaTensioneSpinner = findRequiredView<UmisuraSezioneSpinner>(2131363915)
        val umisuraSezioneMediaTensioneSpinner = findRequiredView<UmisuraSezioneSpinner>(2131363917)
        val tensioneCortocircuitoUnitLabel = findRequiredView<TextView>(2131363930)
        val tensionePrimarioUnitLabel = findRequiredView<TextView>(2131363935)
        val tensioneSecondarioUnitLabel = findRequiredView<TextView>(2131363936)

        // Arguments are positional and many share a type (TextView, EditText), so a swapped pair
        // still compiles but binds the wrong view; the order must follow the binding constructor
        // exactly. risultatiContainer appears twice, first and again after risultato2.
        _binding = CorrenteCortoCircuitoCabinaBinding(
            risultatiContainer, calcolaButton, conduttoreBassaSpinner, conduttoreBassaLabel,
            conduttoreMediaSpinner, conduttoreMediaLabel, conduttoriParalleloBassaSpinner, conduttoriParalleloBassaLabel,
            conduttoriParalleloMediaSpinner, conduttoriParalleloMediaLabel, risultato3Label, risultato1Label, risultato2Label,
            inputReteEdittext, tipoInputReteSpinner, lunghezzaBassaTensioneEdittext, lunghezzaBassaLabel, lunghezzaMediaTensioneEdittext,
            lunghezzaMediaLabel, perditeEdittext, perditeLabel, potenzaTrasformatoreEdittext, potenzaTrasformatoreLabel,
            layout, risultato3, risultato1, risultato2, risultatiContainer,
            sezioneBassaTensioneSpinner, sezioneBassaLabel, sezioneMediaTensioneSpinner, sezioneMediaLabel,
            tensioneCortocircuitoEditext, tensioneCortocircuitoLabel, tensionePrimarioEdittext, tensionePrimarioLabel, tensioneSecondarioEdittext,
            tensioneSecondarioLabel, tipoLineaSpinner, tipoLineaLabel, inputReteUnitLabel,
            umisuraLunghezzaBassaTensioneSpinner, umisuraLunghezzaMediaTensioneSpinner, perditeSpinner, potenzaTrasformatoreUnitLabel,
            umisuraSezioneBassaTensioneSpinner, umisuraSezioneMediaTensioneSpinner, tensioneCortocircuitoUnitLabel, tensionePrimarioUnitLabel,
            tensioneSecondarioUnitLabel
        )

        // Returning the same root that went into the binding keeps the fragment's view and
        // binding.root identical.
        return risultatiContainer
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference after super lets the destroyed views be collected; later binding
        // reads will throw until onCreateView runs again.
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onSaveInstanceState can run after onDestroyView, when _binding is null, so the section
        // spinners are saved only while a view exists.
        if (view != null) {
            // These keys must match the strings passed to restoreSezioneSpinnerState in
            // onViewCreated, or the restore finds nothing.
            GeneralFragmentCalcolo.saveSezioneSpinnerState(outState, binding.sezioneMediaTensioneSpinner, binding.umisuraSezioneMediaTensioneSpinner, "_binding.sezioneMediaTensioneSpinner")
            GeneralFragmentCalcolo.saveSezioneSpinnerState(outState, binding.sezioneBassaTensioneSpinner, binding.umisuraSezioneBassaTensioneSpinner, "_binding.sezioneBassaTensioneSpinner")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The animator must exist before any calculation, because calcolaRisultati calls animate
        // or reset on it unconditionally.
        animationRisultati = ResultAnimator(binding.layout)
        animationRisultati.setup()

        // Covers all eight numeric fields; inputReteEdittext is among them even though
        // calcolaRisultati also accepts the literal text "∞" there.
        setupDecimalInput(
            this,
            binding.inputReteEdittext,
            binding.tensionePrimarioEdittext,
            binding.tensioneSecondarioEdittext,
            binding.potenzaTrasformatoreEdittext,
            binding.tensioneCortocircuitoEditext,
            binding.perditeEdittext,
            binding.lunghezzaMediaTensioneEdittext,
            binding.lunghezzaBassaTensioneEdittext
        )

        // The order of these two items sets the selectable choices that calcolaRisultati matches
        // in its when; an item not listed there goes to its else branch.
        binding.tipoInputReteSpinner.setItems(
            arrayOf<SpinnerItem>(
                TipoInputRete.POTENZA_CORTOCIRCUITO,
                TipoInputRete.CORRENTE_CORTOCIRCUITO
            )
        )
        // The argument 9 is passed through unchanged to IsolamentoListener.
        binding.tipoInputReteSpinner.setOnItemSelectedListener(IsolamentoListener(this, 9))

        binding.tipoLineaSpinner.setItems(
            arrayOf<SpinnerItem>(
                TipoLinea.LINEA_AEREA,
                TipoLinea.CAVO_MULTIPOLARE,
                TipoLinea.CAVO_UNIPOLARE
            )
        )

        // Chooses how perditeEdittext is read: CalcoloOptionSezione takes the number as is, and
        // PerditeCarico treats it as a percentage of the transformer power.
        binding.perditeSpinner.setItems(arrayOf<SpinnerItem>(
            CalcoloOptionSezione.instance,
            PerditeCarico.instance
        ))

        // Each unit spinner gets its own listener bound to the matching section spinner, so medium
        // and low voltage change independently; 7 is passed unchanged.
        binding.umisuraSezioneMediaTensioneSpinner.setOnItemSelectedListener(
                SezioneSpinnerListener(
                        binding.sezioneMediaTensioneSpinner,
                        7,
                        binding.umisuraSezioneMediaTensioneSpinner))
        binding.umisuraSezioneBassaTensioneSpinner.setOnItemSelectedListener(
                SezioneSpinnerListener(
                        binding.sezioneBassaTensioneSpinner,
                        7,
                        binding.umisuraSezioneBassaTensioneSpinner))

        // Both watchers are property initializers, set when the fragment is constructed, so they
        // are already non-null here even though they are declared further down.
        binding.inputReteEdittext.addTextChangedListener(inputReteWatcher)
        binding.potenzaTrasformatoreEdittext.addTextChangedListener(potenzaWatcher)

        // The argument 3 is passed through unchanged to ButtonClickListener.
        binding.calcolaButton.setOnClickListener(ButtonClickListener(this, 3))

        // Defaults are applied before the restore calls below, so anything the restore sets is not
        // overwritten by them.
        defaultValues.initTensioni(
            TipoCorrente.TRIFASE,
            binding.tensioneSecondarioEdittext,
            binding.tensionePrimarioEdittext
        )
        defaultValues.initLunghezza(binding.umisuraLunghezzaMediaTensioneSpinner)
        defaultValues.initLunghezza(binding.umisuraLunghezzaBassaTensioneSpinner)
        defaultValues.initSezione(binding.umisuraSezioneMediaTensioneSpinner)
        defaultValues.initSezione(binding.umisuraSezioneBassaTensioneSpinner)

        // Keys mirror those used in onSaveInstanceState; savedInstanceState is null on a first
        // launch and is handed on as is.
        GeneralFragmentCalcolo.restoreSezioneSpinnerState(savedInstanceState, binding.sezioneMediaTensioneSpinner, binding.umisuraSezioneMediaTensioneSpinner, "_binding.sezioneMediaTensioneSpinner")
        GeneralFragmentCalcolo.restoreSezioneSpinnerState(savedInstanceState, binding.sezioneBassaTensioneSpinner, binding.umisuraSezioneBassaTensioneSpinner, "_binding.sezioneBassaTensioneSpinner")
    }

    /**
     * Keeps the base class entry point and the public calcolaRisultati on one code path.
     */
    override fun calcola() =
        calcolaRisultati()

    /**
     * Returns true only after all three result views are filled and the animation has started. It
     * returns false when the calculation is blocked or when a missing or invalid parameter is
     * reported. Any other exception, such as IllegalArgumentException from an unhandled spinner
     * item or a failed cast, is not caught here and propagates to the caller.
     */
    fun calcolaRisultati(): Boolean {
        hideKeyboard()

        // The blocked check comes before any input is read, so a blocked calculation leaves the
        // fields and results untouched.
        if (isCalculationBlocked()) {
            showCalculationBlockedMessage()
            return false
        }

        reloadActivity()

        try {
            val calcoloPerdite = CalcoloPerdite()

            // Only one of potenzaCortocircuito or correnteCortocircuito is set on calcoloPerdite,
            // depending on the selected input type.
            when (binding.tipoInputReteSpinner.selectedItem) {
                TipoInputRete.POTENZA_CORTOCIRCUITO -> {
                    // The exact text "∞" stands for an unbounded network power. It becomes
                    // POSITIVE_INFINITY, which passes the check below; any other text goes through
                    // textToDouble.
                    val potenzaCortocircuito = if (binding.inputReteEdittext.text.toString() != "∞")
                        binding.inputReteEdittext.textToDouble()
                    else Double.POSITIVE_INFINITY
                    // Zero is accepted for the power (only negatives fail), whereas the current
                    // branch below rejects zero as well.
                    if (potenzaCortocircuito < 0) {
                        throw ParametroNonValidoException(potenzaCortocircuito, 2131953803)
                    }
                    calcoloPerdite.potenzaCortocircuito = potenzaCortocircuito
                }
                TipoInputRete.CORRENTE_CORTOCIRCUITO -> {
                    val correnteCortocircuito = binding.inputReteEdittext.textToDouble()
                    if (correnteCortocircuito <= 0) {
                        throw ParametroNonValidoException(
                            correnteCortocircuito,
                            2131952343
                        )
                    }
                    calcoloPerdite.correnteCortocircuito = correnteCortocircuito
                }
                else -> throw IllegalArgumentException("Posizione spinner tipo di input rete non gestito: ${binding.tipoInputReteSpinner.selectedText}")
            }

            // Each value is validated before it is stored, so the first invalid field ends the run
            // and later fields are not read.
            val V1 = binding.tensionePrimarioEdittext.textToDouble()
            if (V1 <= 0)
                throw ParametroNonValidoException(V1, 2131954142)
            calcoloPerdite.tensionePrimaria = V1

            val V2 = binding.tensioneSecondarioEdittext.textToDouble()
            if (V2 <= 0)
                throw ParametroNonValidoException(V2, 2131954144)
            calcoloPerdite.tensioneSecondaria = V2

            val St = binding.potenzaTrasformatoreEdittext.textToDouble()
            if (St <= 0)
                throw ParametroNonValidoException(St, 2131953811)
            calcoloPerdite.potenzaTrasformatore = St

            val ur = binding.tensioneCortocircuitoEditext.textToDouble()
            // The accepted range is (0, 100]: 6 passes, 100 passes, 0 and 100.5 throw.
            if (ur <= 0 || ur > 100)
                throw ParametroNonValidoException(ur, 2131954130)
            calcoloPerdite.tensioneCortocircuitoPercentuale = ur

            // The PerditeCarico branch reads the power field again instead of reusing St; for
            // example 1.2 with 630 gives 1.2 × 630 / 100 = 7.56.
            val P = when (binding.perditeSpinner.selectedItem) {
                is CalcoloOptionSezione -> {
                    binding.perditeEdittext.textToDouble()
                }
                is PerditeCarico -> {
                    // Losses given as a percentage of the transformer power
                    binding.perditeEdittext.textToDouble() * binding.potenzaTrasformatoreEdittext.textToDouble() / 100
                }
                else -> throw IllegalArgumentException("Posizione spinner perdite non gestita: ${binding.perditeSpinner.selectedItemPosition}")
            }
            // Zero losses pass; only a negative result, from either branch, is rejected.
            if (P < 0)
                throw ParametroNonValidoException(P, 2131953731)
            calcoloPerdite.perdite = P

            // The cast assumes the selection is one of the three TipoLinea items set in
            // onViewCreated; anything else throws outside the caught exceptions.
            val tipoLinea = (binding.tipoLineaSpinner.selectedItem as TipoLinea).valore
            calcoloPerdite.tipoLinea = tipoLinea

            val cadutaMedia = CadutaParams()
            val lunghezzaMediaText = binding.lunghezzaMediaTensioneEdittext.textToDouble()
            // With no unit selected the length becomes 0.0 whatever number was typed; otherwise
            // toMetri converts the typed value.
            val LMedia = binding.umisuraLunghezzaMediaTensioneSpinner.selectedItem
                    ?.toMetri(lunghezzaMediaText) ?: 0.0
            cadutaMedia.lunghezza = LMedia
            val sezioneMedia = binding.sezioneMediaTensioneSpinner.selectedItemPosition
            // Passes the position index, not the item, together with the selected unit, so the
            // pairing relies on the section list that SezioneSpinnerListener keeps in step with
            // that unit.
            cadutaMedia.setPosaSezione(sezioneMedia, binding.umisuraSezioneMediaTensioneSpinner.selectedItem)
            cadutaMedia.numeroConduttori = binding.conduttoriParalleloMediaSpinner.selectedNumberOfConductors
            cadutaMedia.conduttore = binding.conduttoreMediaSpinner.selectedConductor
            calcoloPerdite.cadutaMedia = cadutaMedia

            val cadutaBassa = CadutaParams()
            val lunghezzaBassaText = binding.lunghezzaBassaTensioneEdittext.textToDouble()
            val L2 = binding.umisuraLunghezzaBassaTensioneSpinner.selectedItem
                    ?.toMetri(lunghezzaBassaText) ?: 0.0
            cadutaBassa.lunghezza = L2
            val sezioneBassa = binding.sezioneBassaTensioneSpinner.selectedItemPosition
            cadutaBassa.setPosaSezione(sezioneBassa,
                    binding.umisuraSezioneBassaTensioneSpinner.selectedItem)
            cadutaBassa.numeroConduttori = binding.conduttoriParalleloBassaSpinner.selectedNumberOfConductors
            cadutaBassa.conduttore = binding.conduttoreBassaSpinner.selectedConductor
            // Only the low-voltage side sets numeroFasi; the medium-voltage CadutaParams keeps
            // whatever value it is constructed with.
            cadutaBassa.numeroFasi = 2
            calcoloPerdite.cadutaBassa = cadutaBassa

            val numberFormatter = NumberFormatter(requireContext(), 1)
            // 0.866 ≈ √3/2 gives the line-to-line value from the three-phase one
            val emediaTensione = FormatterRisultato.format(numberFormatter, calcoloPerdite.correnteMediaTensione())
            // Each current method is called twice, once for the plain value and once scaled; a
            // three-phase value of 10 gives 8.66.
            val fasiMedia = FormatterRisultato.format(numberFormatter, calcoloPerdite.correnteMediaTensione() * 0.866)
            val ebassaTensione = FormatterRisultato.format(numberFormatter, calcoloPerdite.correnteBassaTensione())
            val fasiBassa = FormatterRisultato.format(numberFormatter, calcoloPerdite.correnteBassaTensione() * 0.866)
            val ecorrenteCortocircuito = FormatterRisultato.format(numberFormatter, calcoloPerdite.calcolaCorrenteCortocircuito())
            val fasiCircuito = FormatterRisultato.format(numberFormatter, calcoloPerdite.calcolaCorrenteCortocircuito() * 0.866)
            // Only the short-circuit group gets a line-to-PE value, so risultato3 has three lines
            // while the other two have two.
            val IPE = FormatterRisultato.format(numberFormatter, calcoloPerdite.correnteLinePE())
            // risultato1 shows the medium-voltage currents, risultato2 the low-voltage ones and
            // risultato3 the short-circuit one; createPdf pairs each with its label in the same
            // order.
            binding.risultato1.text = String.format("L1-L2-L3: %s\nL-L: %s", emediaTensione, fasiMedia)
            binding.risultato2.text = String.format("L1-L2-L3: %s\nL-L: %s", ebassaTensione, fasiBassa)
            binding.risultato3.text = String.format(
                "L1-L2-L3: %s\nL-L: %s\nL-PE: %s",
                ecorrenteCortocircuito, fasiCircuito, IPE
            )

            // Runs only after all three texts are set, so the animation always shows complete
            // results.
            animationRisultati.animate(binding.risultatiContainer)
            return true
        } catch (e: NessunParametroException) {
            mostraErroreNessunParametro()
            // Both error paths reset the animation, so results from an earlier successful run do
            // not stay animated after a failed run.
            animationRisultati.reset()
        } catch (e: ParametroNonValidoException) {
            mostraErroreParametroNonValido(e)
            animationRisultati.reset()
        }

        return false
    }

    /**
     * The second argument tells the two watchers apart; 0 goes with the network input field and 1
     * with the transformer power field, as attached in onViewCreated.
     */
    private val inputReteWatcher = CampoTextWatcher(this, 0)

    private val potenzaWatcher = CampoTextWatcher(this, 1)

    /**
     * Reads views through the binding, so it must only be called while the view exists.
     */
    override fun createPdf(): PdfDocument {
        val pdfBuilder = PdfBuilder(requireContext()).apply {
            setHeader(elemento.titolo)
        }

        // Input rows follow the on-screen field order. Rows given only a label and a spinner pass
        // two views to a three-column table whose widths total 100.
        TableBuilder(ColumnWidths(50, 30, 20)).apply {
            // The first cell is the input type spinner itself rather than a label, so the row
            // reflects whether power or current was chosen.
            addRow(binding.tipoInputReteSpinner, binding.inputReteEdittext, binding.inputReteUnitLabel)
            addRow(binding.tensionePrimarioLabel, binding.tensionePrimarioEdittext, binding.tensionePrimarioUnitLabel)
            addRow(binding.tensioneSecondarioLabel, binding.tensioneSecondarioEdittext, binding.tensioneSecondarioUnitLabel)
            addRow(binding.potenzaTrasformatoreLabel, binding.potenzaTrasformatoreEdittext, binding.potenzaTrasformatoreUnitLabel)
            addRow(binding.tensioneCortocircuitoLabel, binding.tensioneCortocircuitoEditext, binding.tensioneCortocircuitoUnitLabel)
            addRow(binding.perditeLabel, binding.perditeEdittext, binding.perditeSpinner)
            addRow(binding.lunghezzaMediaLabel, binding.lunghezzaMediaTensioneEdittext, binding.umisuraLunghezzaMediaTensioneSpinner)
            addRow(binding.tipoLineaLabel, binding.tipoLineaSpinner)
            addRow(binding.sezioneMediaLabel, binding.sezioneMediaTensioneSpinner, binding.umisuraSezioneMediaTensioneSpinner)
            addRow(binding.conduttoriParalleloMediaLabel, binding.conduttoriParalleloMediaSpinner)
            addRow(binding.conduttoreMediaLabel, binding.conduttoreMediaSpinner)
            addRow(binding.lunghezzaBassaLabel, binding.lunghezzaBassaTensioneEdittext, binding.umisuraLunghezzaBassaTensioneSpinner)
            addRow(binding.sezioneBassaLabel, binding.sezioneBassaTensioneSpinner, binding.umisuraSezioneBassaTensioneSpinner)
            addRow(binding.conduttoriParalleloBassaLabel, binding.conduttoriParalleloBassaSpinner)
            addRow(binding.conduttoreBassaLabel, binding.conduttoreBassaSpinner)

            // The input table is handed to pdfBuilder here, inside apply, before the results table
            // is built; 30 is passed unchanged.
            pdfBuilder.addTable(this, 30)
        }

        // The results table is not added to pdfBuilder here. It is handed to PdfExporter.export
        // below, with pdfBuilder passed both first and last and 35 in between.
        val resultsTableBuilder = TableBuilder(ColumnWidths(60, 40)).apply {
            addRow(binding.risultato1Label, binding.risultato1)
            addRow(binding.risultato2Label, binding.risultato2)
            addRow(binding.risultato3Label, binding.risultato3)
        }

        return PdfExporter.export(pdfBuilder, resultsTableBuilder, 35, pdfBuilder)
    }

    /**
     * Each ParametroGuida pairs a title resource with description resources. The first seven
     * titles are the same IDs that calcolaRisultati passes to ParametroNonValidoException, so an
     * error and its help entry share a title.
     */
    override fun createGuide(): GuideContent {
        val guida = GuideContent()
        guida.descrizione = DescrizioneGuida(intArrayOf(2131952654))
        guida.parametri = listOf(
            ParametroGuida(2131953803, intArrayOf(2131952868)),
            ParametroGuida(2131952343, intArrayOf(2131952657)),
            ParametroGuida(2131954142, intArrayOf(2131952971)),
            ParametroGuida(2131954144, intArrayOf(2131952974)),
            ParametroGuida(2131953811, intArrayOf(2131952870)),
            ParametroGuida(2131954130, intArrayOf(2131952964)),
            ParametroGuida(2131953731, intArrayOf(2131952842)),
            ParametroGuida(2131953432, intArrayOf(2131952791)),
            ParametroGuida(2131954173, intArrayOf(2131952995)),
            ParametroGuida(2131953973, intArrayOf(2131952930)),
            ParametroGuida(2131952295, intArrayOf(2131952632)),
            ParametroGuida(2131952286, intArrayOf(2131952631)),
            ParametroGuida(2131953430, intArrayOf(2131952790)),
            ParametroGuida(2131953972, intArrayOf(2131952930)),
            ParametroGuida(2131952293, intArrayOf(2131952632))
        )
        return guida
    }
}
