/*
 * Shows a screen that converts a rotation speed entered in one of four units into the other three,
 * using a radius for the linear-speed units. onCreateView looks up each required view and builds
 * the binding. onViewCreated fills the unit spinners and the label list and wires the calculate
 * button. showResults writes one table row for each unit other than the input one. The label list,
 * the first spinner's items and the result list must stay in the same order, because the table
 * pairs them by position.
 */
package it.Bratatix.calcolielettrici.ui.conversions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import guida.GuideInfo

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

import tabella.TableHelper

import binding.ConversioneRpmBinding

import utils.setSpinnerItems
import utils.setSpinnerResItems
import utils.setupEditTexts

class FragmentConversioneRpm : GeneralFragmentCalcolo()
{

    /**
     * Help content: a description plus one entry per term, each pairing a label string with its
     * explanation string.
     */
    override fun getGuida() = GuideInfo().apply {
        descrizione = DescrizioneGuida(
            R.string.guida_conversione_rpm
        )

        parametri = listOf(
            ParametroGuida(
                R.string.guida_parametro_velocita_angolare,
                R.string.guida_velocita_angolare
            ),
            ParametroGuida(
                R.string.guida_parametro_velocita_lineare,
                R.string.guida_velocita_lineare
            ),
            ParametroGuida(R.string.giri, R.string.guida_giri),
            ParametroGuida(R.string.unit_rpm, R.string.guida_rpm),
            ParametroGuida(R.string.unit_rad_sec, R.string.guida_rads),
            ParametroGuida(R.string.unit_meter_sec, R.string.guida_metri_secondo),
            ParametroGuida(R.string.unit_feet_sec, R.string.guida_piedi_secondo),
            ParametroGuida(R.string.raggio, R.string.guida_raggio)
        )
    }

    private var _binding: ConversioneRpmBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    private var tableHelper: TableHelper? = null
    /**
     * Unit labels in the order rpm, rad/s, m/s, ft/s, filled in onViewCreated. They are also the
     * giri spinner's items, so a spinner position doubles as an index into this list and into the
     * result list.
     */
    private lateinit var etichette: List<String?>

    companion object {
        // Index of the rpm label, which is passed as the unit for the giri field's reading.
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_conversione_rpm, container, false)
        // id always holds the last view looked up, so when a lookup returns null the exception
        // below names exactly that missing view.
        var id = R.id.calcola_button
        val calcolaButton = ViewBindings.findChildViewById<Button>(view, id)
        if (calcolaButton != null) {
            id = R.id.giri_edittext
            val giriEdittext = ViewBindings.findChildViewById<EditText>(view, id)
            if (giriEdittext != null) {
                id = R.id.raggio_edittext
                val raggioEdittext = ViewBindings.findChildViewById<EditText>(view, id)
                if (raggioEdittext != null) {
                    id = R.id.risultati_tablelayout
                    val risultatiTablelayout = ViewBindings.findChildViewById<TableLayout>(view, id)
                    if (risultatiTablelayout != null) {
                        id = R.id.root_layout
                        val rootLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                        if (rootLayout != null) {
                            // The root is the ScrollView itself and is passed twice: as the
                            // binding root and as its scroll view field.
                            val scrollView = view as ScrollView
                            id = R.id.umisura_giri_spinner
                            val umisuraGiriSpinner = ViewBindings.findChildViewById<Spinner>(view, id)
                            if (umisuraGiriSpinner != null) {
                                id = R.id.umisura_raggio_spinner
                                val umisuraRaggioSpinner = ViewBindings.findChildViewById<Spinner>(view, id)
                                if (umisuraRaggioSpinner != null) {
                                    _binding = ConversioneRpmBinding(
                                        scrollView, calcolaButton, giriEdittext, raggioEdittext,
                                        risultatiTablelayout, rootLayout, scrollView,
                                        umisuraGiriSpinner, umisuraRaggioSpinner
                                    )
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new helper is built on each view creation because the table belongs to the freshly
        // inflated view.
        tableHelper = TableHelper(binding.risultatiTablelayout)
        tableHelper?.setup()

        etichette = listOf(
            getString(R.string.unit_rpm),
            getString(R.string.unit_rad_sec),
            getString(R.string.unit_meter_sec),
            getString(R.string.unit_feet_sec)
        )

        setupEditTexts(
            binding.giriEdittext,
            binding.raggioEdittext
        )
        // Stays hidden until the first successful calculation, when showResults makes it visible.
        binding.risultatiTablelayout.visibility = View.INVISIBLE

        binding.umisuraGiriSpinner.setSpinnerItems(etichette)
        binding.umisuraRaggioSpinner.setSpinnerResItems(
            R.string.unit_meter, R.string.unit_centimeter, R.string.unit_foot, R.string.unit_inch
        )

        binding.calcolaButton.setOnClickListener {

            // The selected label text, not its position, tells the converter which unit the
            // entered speed is in.
            val umisura = binding.umisuraGiriSpinner.selectedItem.toString()

            // A null reading ends the click with no calculation. The label and unit are passed
            // along for the field's messages.
            val giri = binding.giriEdittext.getDouble(R.string.giri, etichette[DEFAULT_INDEX].orEmpty())
                ?: return@setOnClickListener

            val umisuraRaggio = binding.umisuraRaggioSpinner.selectedItemPosition

            val raggio = binding.raggioEdittext.getDouble(R.string.raggio, R.string.unit_mm)
                ?: return@setOnClickListener

            // A null result means the inputs could not be converted, so an error message is shown
            // instead of the table.
            val risultati = Conversioni.calcolaConversioniRpm(
                umisura, giri, umisuraRaggio, raggio
            )

            if (risultati != null) {
                showResults(risultati)
            }
            else {
                invalidParameters(R.string.parametri_non_validi)
            }

        }

    }

    /**
     * Rebuilds the table from scratch on each call. For each of the four labels except the one at
     * the giri spinner's position, it adds a row with that label and the valori entry at the same
     * index, so valori needs at least four entries. Example: with rad/s selected (position 1), the
     * rows are rpm with valori[0], m/s with valori[2] and ft/s with valori[3].
     */
    fun showResults(valori: List<String?>) {
        binding.risultatiTablelayout.removeAllViews()
        binding.risultatiTablelayout.visibility = View.VISIBLE
        for (that in etichette.indices) {
            if (that != binding.umisuraGiriSpinner.selectedItemPosition) {
                // Inflated with the table as parent so it gets the right layout params, but not
                // attached, since addView attaches it below.
                val riga = LayoutInflater.from(requireContext()).inflate(
                    R.layout.riga_risultati, binding.risultatiTablelayout, false
                ) as TableRow

                val inputTextview = riga.findViewById<TextView>(R.id.input_textview)
                val risultatoTextview = riga.findViewById<TextView>(R.id.risultato_textview)

                inputTextview.text = etichette[that]
                risultatoTextview.text = valori[that]
                binding.risultatiTablelayout.addView(riga)
            }
        }
    }

}
