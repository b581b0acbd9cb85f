/*
 * Estimates the storage space and the bandwidth needed to record video from a number of cameras,
 * using the standard, resolution, frame rate, codec, quality, hours and days entered on a form,
 * and can export the inputs and the result as a PDF. onCreateView looks up every view and wraps
 * them in FormViews. onViewCreated fills the spinners and wires the listeners. calcola then reads
 * the selected spinner positions and the text fields into a VideoParams and writes the figures
 * into the result label. The binding is only usable between onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.content.Context
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import app.binding.FormViews
import columns.ColumnWidths
import electrical.VideoCodec
import electrical.VideoParams
import electrical.VideoStandard
import utils.hideKeyboard
import utils.FragmentUtils
import guide.GuideContent
import app.enums.CalculateClickListener
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import java.util.Locale
import pdfutils.PdfUtils
import formatting.NumberFormatter
import pdf.PdfTable
import pdfelements.TextBlock
import pdfelements.TextStyle
import pdf.PdfDocumentBuilder
import app.core.ValueFormatter
import views.setItems
import views.setArrayAdapter
import views.readDouble
import views.readInt
import widgets.setOnItemSelected

class FragmentDimensioneVideo : GeneralFragmentCalcolo() {

    private var _binding: FormViews? = null
    /**
     * Throws a NullPointerException if it is read before onCreateView or after onDestroyView,
     * because _binding is null at those times.
     */
    private val binding get() = _binding!!
    lateinit var animationRisultati: ResultAnimator
    /**
     * The order of this array sets the order of the resolution spinner, so calcola can map that
     * spinner's selected position straight back to an index here.
     */
    val standards = VideoStandard.entries.toTypedArray()

    /**
     * Returns true only when calcola has shown a result, and false when input is missing or
     * invalid or the billing screen was opened instead.
     */
    override fun doCalculate(): Boolean = calcola()

    override fun getCalculationSpecs(): GuideContent {
        val guide = GuideContent()
        val p0 = DescrizioneGuida(0)
        p0.resIds = intArrayOf(R.string.guida_dimensionamento_hard_disk_tvcc)
        guide.description = p0

        // The colour-encoding entry pairs each option name with its own description, so the guide
        // can explain NTSC and PAL separately.
        val p1 = ParametroGuida(
            R.string.codifica_colore,
            "NTSC", getString(R.string.guida_ntsc),
            "",
            "PAL", getString(R.string.guida_pal)
        )
        val p2 = ParametroGuida(R.string.risoluzione, R.string.guida_risoluzione)
        val p3 = ParametroGuida(R.string.frame, R.string.guida_fps)
        val p4 = ParametroGuida(R.string.codec, R.string.guida_codec)
        val p5 = ParametroGuida(R.string.qualita, R.string.guida_qualita_cattura)
        val p6 = ParametroGuida(R.string.num_telecamere, R.string.guida_num_telecamere)
        val p7 = ParametroGuida(R.string.ore_al_giorno, R.string.guida_ore_al_giorno)
        val p8 = ParametroGuida(R.string.giorni_di_registrazione, R.string.guida_giorni_registrazione)

        guide.parameters = listOf(p1, p2, p3, p4, p5, p6, p7, p8)
        return guide
    }

    /**
     * The PDF holds the title, the caption in small centred text, a three-column table with one
     * row per input, and then the result text that PdfUtils adds from the result label.
     */
    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        builder.addTitle(element.title)

        val didascalia = TextBlock(binding.secondLabel.text)
        didascalia.setStyle(TextStyle.SMALL)
        didascalia.setAlignment(Layout.Alignment.ALIGN_CENTER)
        builder.addElement(didascalia, 15)

        // The column widths add up to 100, so they are probably percentages of the page width.
        val layout = ColumnWidths(50, 30, 20)
        val table = PdfTable(layout)
        table.addSpinnerRow(binding.ninthLabel as TextView, binding.fifthSpinner as Spinner)
        table.addSpinnerRow(binding.seventhLabel as TextView, binding.fourthSpinner as Spinner)
        table.addSpinnerRow(binding.thirdLabel, binding.secondSpinner as Spinner)
        table.addSpinnerRow(binding.firstLabel, binding.firstSpinner)
        table.addSpinnerRow(binding.sixthLabel as TextView, binding.thirdSpinner as Spinner)
        table.addEditTextRow(binding.tenthLabel as TextView, binding.fourthInput as EditText)
        table.addEditTextRow(binding.fifthLabel as TextView, binding.thirdInput as EditText)
        table.addEditTextRow(binding.fourthLabel, binding.secondInput as EditText)
        builder.addElement(table, 30)

        // The result label is read as it stands, so the PDF shows whatever calcola last wrote
        // there.
        return PdfUtils.buildWithResult(builder, binding.eighthLabel as TextView, builder)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout root is inflated without attaching it, because the fragment machinery adds
        // the returned view to the container itself.
        val view = inflater.inflate(R.layout.fragment_dimensione_video, container, false)

        // a missing view aborts with the resource name of its id
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val calcolaButton = findRequired<Button>(R.id.calcola_button)
        val codecSpinner = findRequired<Spinner>(R.id.codec_spinner)
        val codecTextview = findRequired<TextView>(R.id.codec_textview)
        val didascaliaTextView = findRequired<TextView>(R.id.didascalia_textview)
        val frameSpinner = findRequired<Spinner>(R.id.frame_spinner)
        val frameTextview = findRequired<TextView>(R.id.frame_textview)
        val giorniEditText = findRequired<EditText>(R.id.giorni_edittext)
        val giorniTextview = findRequired<TextView>(R.id.giorni_textview)
        val oreEditText = findRequired<EditText>(R.id.ore_edittext)
        val oreTextview = findRequired<TextView>(R.id.ore_textview)
        val qualitaSpinner = findRequired<Spinner>(R.id.qualita_spinner)
        val qualitaTextview = findRequired<TextView>(R.id.qualita_textview)
        val risoluzioneSpinner = findRequired<Spinner>(R.id.risoluzione_spinner)
        val risoluzioneTextview = findRequired<TextView>(R.id.risoluzione_textview)
        val risultatoTextview = findRequired<TextView>(R.id.risultato_textview)
        // The root view itself is the ScrollView. It is passed twice to FormViews, at the first
        // and the seventeenth argument.
        val scrollView = view as ScrollView
        val standardSpinner = findRequired<Spinner>(R.id.standard_spinner)
        val standardTextview = findRequired<TextView>(R.id.standard_textview)
        val telecamereEditText = findRequired<EditText>(R.id.telecamere_edittext)
        val telecamereTextview = findRequired<TextView>(R.id.telecamere_textview)

        _binding = FormViews(
            scrollView, calcolaButton, codecSpinner, codecTextview,
            didascaliaTextView, frameSpinner, frameTextview, giorniEditText, giorniTextview,
            oreEditText, oreTextview, qualitaSpinner, qualitaTextview, risoluzioneSpinner,
            risoluzioneTextview, risultatoTextview, scrollView, standardSpinner, standardTextview,
            telecamereEditText, telecamereTextview
        )
        return scrollView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The animator is built after the binding exists, so that showResult and hideResult in
        // calcola act on the result label.
        animationRisultati = ResultAnimator(binding.eighthLabel as TextView)
        animationRisultati.setup()

        FragmentUtils.setupEditTexts(
            this,
            binding.fourthInput as EditText,
            binding.thirdInput as EditText,
            binding.secondInput as EditText
        )

        // spinner for standard “codifica colore”
        (binding.fifthSpinner as Spinner).setItems("PAL", "NTSC")
        // Locale.ENGLISH keeps the digits in ASCII whatever the device locale is, for example "25
        // fps" if the unit string is "fps".
        val frameRates = (1..30).map {
            String.format(Locale.ENGLISH, "%d %s", it, getString(R.string.unit_frame_per_second))
        }
        (binding.secondSpinner as Spinner).setArrayAdapter(frameRates)
        (binding.secondSpinner as Spinner).setSelection(24)

        // spinner for codec
        binding.firstSpinner.setItems(
            "MJPEG", "MPEG-2", "MPEG-4",
            "H.264", "H.264+",
            "H.265", "H.265+"
        )

        // spinner for quality
        val qualitaSpinner = binding.thirdSpinner as Spinner
        // The display order is standard, medium, high. calcola maps these positions to the factors
        // 1.0, 1.5 and 2.0.
        val qualityDisplay = intArrayOf(
            R.string.qualita_standard, R.string.qualita_media, R.string.qualita_alta
        ).map { qualitaSpinner.context.getString(it) }
        qualitaSpinner.setItems(qualityDisplay.toTypedArray())

        (binding.fourthSpinner as Spinner).setArrayAdapter(updateRisoluzioni(0))

        (binding.fifthSpinner as Spinner).setOnItemSelected {
            (binding.fourthSpinner as Spinner).setArrayAdapter(updateRisoluzioni(it))
        }

        binding.confirmButton.setOnClickListener(CalculateClickListener(this, 22))

        applyEdgeToEdgeInsets(binding.formScroll)
        hideKeyboard()
    }

    /**
     * Builds one label per entry of standards, in the same order, as "nome - pal" for index 0 or
     * "nome - ntsc" for index 1. Any other index throws IllegalArgumentException.
     */
    fun updateRisoluzioni(standardIndex: Int): ArrayList<String> {
        return when (standardIndex) {
            0 -> ArrayList<String>(standards.size).apply {
                standards.forEach {
                    val res = String.format("%s - %s", it.nome, it.pal)
                    add(res)
                }
            }
            1 -> ArrayList<String>(standards.size).apply {
                standards.forEach {
                    val res = String.format("%s - %s", it.nome, it.ntsc)
                    add(res)
                }
            }
            else -> {
                val msg = "Indice standard non valido: $standardIndex"
                throw IllegalArgumentException(msg)
            }
        }
    }

    fun calcola(): Boolean {
        hideKeyboard()
        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        } else {
            showInterstitialAd()
        }

        try {
            // The resolution position is used directly as an index into standards. This is valid
            // because updateRisoluzioni keeps the two in the same order.
            val standard = standards[(binding.fourthSpinner as Spinner).selectedItemPosition]

            // The defaults below are replaced by the spinner branches, and cameras is replaced
            // after the range check.
            val params = VideoParams()

            // defaults
            params.cameras = 1
            params.codec = VideoCodec.MJPEG
            val defaultCodec = params.codec
            val defaultQuality = 1.0
            params.quality = defaultQuality

            // standard
            val width = standard.width
            // A failed require throws IllegalArgumentException. The catch blocks below do not
            // handle it, so it leaves calcola uncaught.
            require(width > 0) { "Lunghezza immagine non valida: $width" }
            params.width = width
            // The height follows the encoding spinner while the width comes from the standard, so
            // one resolution entry gives two different frame sizes.
            val height = when ((binding.fifthSpinner as Spinner).selectedItemPosition) {
                0 -> standard.heightPal
                1 -> standard.heightNtsc
                else -> throw IllegalArgumentException("Posizione spinner standards non gestita")
            }
            require(height > 0) { "Altezza immagine non valida: $height" }
            params.height = height

            // fps
            params.setFps((binding.secondSpinner as Spinner).selectedItemPosition + 1)

            // codec
            params.codec = when (binding.firstSpinner.selectedItemPosition) {
                0 -> defaultCodec
                1 -> VideoCodec.MPEG2
                2 -> VideoCodec.MPEG4
                3 -> VideoCodec.H264
                4 -> VideoCodec.H264_PLUS
                5 -> VideoCodec.H265
                6 -> VideoCodec.H265_PLUS
                else -> throw IllegalArgumentException("Posizione spinner codec non valida")
            }

            // quality
            params.quality = when ((binding.thirdSpinner as Spinner).selectedItemPosition) {
                0 -> defaultQuality
                1 -> 1.5
                2 -> 2.0
                else -> throw IllegalArgumentException("Posizione spinner qualità non valida")
            }

            // Hours are read as a decimal and days as a whole number. Missing or badly formatted
            // values are expected to arrive as one of the two exceptions caught below.
            val ore = (binding.thirdInput as EditText).readDouble()
            val giorni = (binding.secondInput as EditText).readInt()
            params.setRecordingTime(giorni, ore)

            val count = (binding.fourthInput as EditText).readInt()
            // A camera count of 0 or 101 throws ParametroNonValidoException, which opens the
            // invalid-parameter dialog and hides the result.
            if (count !in 1..100) throw ParametroNonValidoException(count, R.string.num_telecamere)
            params.cameras = count

            // calcola
            val spazio = params.bitrate() / 8 * params.recordingTime / 1024
            // The bandwidth is the raw bitrate for all the cameras, printed with zero to two
            // decimals and the megabit-per-second unit.
            val bandwith = params.bitrate().toDouble()

            // show
            val context: Context = requireContext()
            val uGb = context.getString(R.string.unit_gigabyte)
            val uTb = context.getString(R.string.unit_terabyte)
            // Only the gigabyte and terabyte units are given. formatter.format formats spazio with
            // 3 as its first argument.
            val formatter = ValueFormatter(null, null, null, null, uGb, uTb, null)

            (binding.eighthLabel as TextView).text = String.format(
                "%s %s\n\n%s %s %s",
                getString(R.string.spazio_necessario),
                formatter.format(3, spazio),
                getString(R.string.bandwidth),
                NumberFormatter.formatDecimals(2, 0, bandwith),
                getString(R.string.unit_megabit_second)
            )

            // The label text is set before showResult runs, so the animation reveals the new
            // figures rather than the old ones.
            animationRisultati.showResult(binding.resultScroll)
            return true
        } catch (e: NessunParametroException) {
            // After either handled error the result is hidden, so an earlier result does not stay
            // on screen next to invalid inputs.
            showMissingParametersMessage()
            animationRisultati.hideResult()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
            animationRisultati.hideResult()
        }

        // This is reached only through the two catch blocks, because the success path has already
        // returned true.
        return false
    }

    companion object
}
