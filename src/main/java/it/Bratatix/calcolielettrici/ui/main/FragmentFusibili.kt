/*
 * Builds the fuse screen: it inflates the layout, binds its views by hand, and then wires the
 * spinners, the number inputs and the calculate button to the inherited view model and the
 * listener classes. A binding is created in onCreateView and cleared in onDestroyView.
 * onViewCreated dereferences it with !!, so it relies on onCreateView having succeeded first. Both
 * fuse layouts start hidden. The band and dot spinners get their items from FuseViewModel, and a
 * DelayedAction is posted to the main looper 200 ms after setup. getBandDrawableRes turns each
 * BandColor into its band image.
 */
package it.Bratatix.calcolielettrici.ui.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import input.NumberInputHelper
import utils.DeviceUtils
import tasks.DelayedAction
import model.FuseViewModel
import model.FuseViewModel.BandColor
import model.FuseViewModel.FuseType
import it.lannono.calcolielettrici.huawei.R
import databinding.FragmentFusibiliBinding
import listeners.ButtonClickListener
import listeners.PuntoSpinnerListener
import spinner.SpinnerHelper.SpinnerItemSelectedListener

class FragmentFusibili : GeneralFragmentRetma() {

    /**
     * Lateinit wrappers around the two text views. They are assigned in onViewCreated, and any
     * access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var firstValueHelper: NumberInputHelper
    private lateinit var secondValueHelper: NumberInputHelper

    /**
     * Non-null only from a successful onCreateView until onDestroyView, so the fragment does not
     * hold views after they are destroyed.
     */
    private var binding: FragmentFusibiliBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fuse type is forced only on a fresh creation; on recreation with saved state the
        // assignment is skipped.
        if (savedInstanceState == null) {
            viewModel.fuseType = FuseType.FUSIBILE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_fusibili, container, false)
        // id dell'ultima view cercata, usato nel messaggio di errore se manca
        var id = R.id.calcola_button
        // Any missing view exits this block through return@run and falls through to the throw
        // below. Only a complete lookup reaches the return inside the block.
        run {
            val calcolaButton = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = R.id.diametro_conduttore_textview
            val diametroConduttoreTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.diametro_esterno_textview
            val diametroEsternoTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.fascia1_imageview
            val fascia1Imageview = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.fascia1_spinner
            val fascia1Spinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.fascia2_imageview
            val fascia2Imageview = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.fascia2_spinner
            val fascia2Spinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.fascia3_imageview
            val fascia3Imageview = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.fascia3_spinner
            val fascia3Spinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.fascia4_imageview
            val fascia4Imageview = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.fascia4_spinner
            val fascia4Spinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.info_layout
            val infoLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.layout_fusibile_fasce
            val layoutFusibileFasce = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.layout_fusibile_punto
            val layoutFusibilePunto = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.peso_textView
            val pesoTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.potere_interruzione_layout
            val potereInterruzioneLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.punto_fusibile_imageview
            val puntoFusibileImageview = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.punto_spinner
            val puntoSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@run
            id = R.id.risultato_punto_textview
            val risultatoPuntoTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.risultato_textview
            val risultatoTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // Casting the root throws ClassCastException if the layout root is not a ScrollView;
            // the same instance is passed twice to the binding constructor.
            val scrollView = view as ScrollView
            id = R.id.sezione_textview
            val sezioneTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.textView5
            val textView5 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.velocita_intervento_layout
            val velocitaInterventoLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            binding = FragmentFusibiliBinding(
                scrollView, calcolaButton, diametroConduttoreTextview, diametroEsternoTextview,
                fascia1Imageview, fascia1Spinner, fascia2Imageview, fascia2Spinner, fascia3Imageview,
                fascia3Spinner, fascia4Imageview, fascia4Spinner, infoLayout,
                layoutFusibileFasce, layoutFusibilePunto, pesoTextView, potereInterruzioneLayout, puntoFusibileImageview,
                puntoSpinner, risultatoPuntoTextview, risultatoTextview, scrollView, sezioneTextview,
                textView5, velocitaInterventoLayout
            )
            // This is a non-local return from onCreateView out of the inline run lambda, so the
            // throw is skipped.
            return scrollView
        }
        // Because id is updated before each lookup, the error names the exact resource that was
        // not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases every view reference it held; later code using binding!!
        // would throw until the next onCreateView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!

        firstValueHelper = NumberInputHelper(binding.diametroConduttoreTextview).apply { setup() }
        secondValueHelper = NumberInputHelper(binding.diametroEsternoTextview).apply { setup() }

        // Both the band layout and the dot layout start hidden.
        hideLayout(R.id.layout_fusibile_fasce)
        hideLayout(R.id.layout_fusibile_punto)

        // On tablets the bands are laid out side by side, otherwise stacked.
        binding.layoutFusibileFasce.orientation =
            if (DeviceUtils.isTablet(requireContext())) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL

        // Each band spinner is paired with its image view and its 1-based band index (1 to 4).
        setupFasciaSpinner(binding.fascia1Spinner, binding.fascia1Imageview, 1, false)
        setupFasciaSpinner(binding.fascia2Spinner, binding.fascia2Imageview, 2, false)
        setupFasciaSpinner(binding.fascia3Spinner, binding.fascia3Imageview, 3, false)
        setupFasciaSpinner(binding.fascia4Spinner, binding.fascia4Imageview, 4, false)
        binding.puntoSpinner.onItemSelectedListener =
            SpinnerItemSelectedListener(PuntoSpinnerListener(this))

        // Items are set after the listeners are attached, so each spinner's band list comes from
        // the view model.
        setSpinnerItems(binding.fascia1Spinner, viewModel.fascia1Values())
        setSpinnerItems(binding.fascia2Spinner, viewModel.fascia2Values())
        setSpinnerItems(binding.fascia3Spinner, viewModel.fascia3Values())
        setSpinnerItems(binding.fascia4Spinner, viewModel.fascia4Values())
        setSpinnerItems(binding.puntoSpinner, FuseViewModel.puntoValues)

        binding.calcolaButton.setOnClickListener(ButtonClickListener(this, 13))

        // The action runs on the main thread 200 ms after the view is set up.
        Handler(Looper.getMainLooper()).postDelayed(DelayedAction(this, 11), 200L)
    }

    /**
     * Null or any colour not listed returns 0, which means no drawable resource.
     */
    override fun getBandDrawableRes(color: BandColor?): Int = when(color) {
        BandColor.NERO -> R.drawable.fus_banda_nera
        BandColor.MARRONE -> R.drawable.fus_banda_marrone
        BandColor.ROSSA -> R.drawable.fus_banda_rossa
        BandColor.ARANCIO -> R.drawable.fus_banda_arancio
        BandColor.GIALLA -> R.drawable.fus_banda_gialla
        BandColor.VERDE -> R.drawable.fus_banda_verde
        BandColor.BLU -> R.drawable.fus_banda_blu
        BandColor.VIOLA -> R.drawable.fus_banda_viola
        BandColor.GRIGIA -> R.drawable.fus_banda_grigia
        BandColor.BIANCA -> R.drawable.fus_banda_bianca
        else -> 0
    }

    companion object

}
