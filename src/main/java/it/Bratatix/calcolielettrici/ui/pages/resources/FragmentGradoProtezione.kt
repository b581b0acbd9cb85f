/*
 * A fragment that lets the user step through IP, IK and NEMA protection codes with up and down
 * buttons and shows a description for each selected value. Six integer indices are the shared
 * state. A click listener changes one index and then calls updateIp, updateIk or updateNema. That
 * method looks the index up in the IpProtectionData tables, writes the code and description into
 * the views, and disables any button that would step past either end of a table. The indices
 * survive recreation through the saved state bundle, and createPdfDocument builds its report from
 * the texts currently shown in the views.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import binding.FragmentGradoProtezioneBinding

import electrical.IpProtectionData

import pdfelements.TextBlock

import guide.GuideContent

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

import formatting.NumberFormatter

import pdf.PdfDocumentBuilder

class FragmentGradoProtezione : GeneralFragmentCalcolo() {
    /**
     * Non-null only between onCreateView and onDestroyView; every method here that uses binding!!
     * relies on being called inside that window.
     */
    private var binding: FragmentGradoProtezioneBinding? = null

    /**
     * Each picker field is a direct index into its IpProtectionData table. Nothing clamps it, so
     * the update methods disable the buttons at the ends to stop an index leaving the table, where
     * the lookup would throw.
     */
    private var pickerIp1 = 0
    private var pickerIp2 = 0
    private var pickerIp3 = 0
    private var pickerIp4 = 0
    private var pickerIk = 0
    private var pickerNema = 0

    /**
     * One two-digit label per entry of cifreImpatto, built in onViewCreated; updateIk reads it, so
     * it must be filled before the first updateIk call.
     */
    private lateinit var cifreIk: ArrayList<String>

    override fun isImperialMetricFragment() = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentGradoProtezioneBinding
            .inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any call that reaches binding!! throws, so no update or PDF method may run
        // once the view is gone.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        showInterstitialAd()
    }

    /**
     * The keys must match the ones read back in onViewCreated, which is why both sides use
     * StateKey.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.apply {
            putInt(StateKey.pickerIp1, pickerIp1)
            putInt(StateKey.pickerIp2, pickerIp2)
            putInt(StateKey.pickerIp3, pickerIp3)
            putInt(StateKey.pickerIp4, pickerIp4)
            putInt(StateKey.pickerIk, pickerIk)
            putInt(StateKey.pickerNema, pickerNema)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the position is used, not the impact value: index 3 becomes "03" and index 12
        // becomes "12".
        cifreIk = IpProtectionData.cifreImpatto
            .mapIndexedTo(ArrayList(IpProtectionData.cifreImpatto.size)) { index, _ -> if (index < 10) "0$index" else "$index" }

        // On first creation the bundle is null and every index stays 0; on recreation the restored
        // indices must be in place before the update calls at the end of this method.
        savedInstanceState?.run {
            pickerIp1 = getInt(StateKey.pickerIp1)
            pickerIp2 = getInt(StateKey.pickerIp2)
            pickerIp3 = getInt(StateKey.pickerIp3)
            pickerIp4 = getInt(StateKey.pickerIp4)
            pickerIk = getInt(StateKey.pickerIk)
            pickerNema = getInt(StateKey.pickerNema)
        }

        val binding = binding!!
        // Le cifre IP vanno sempre mostrate da sinistra a destra
        binding.inputIpLayout.layoutDirection = View.LAYOUT_DIRECTION_LTR

        binding.ipUp1.setOnClickListener {
            pickerIp1++
            updateIp()
        }
        binding.ipDown1.setOnClickListener {
            pickerIp1--
            updateIp()
        }
        binding.ipUp2.setOnClickListener {
            pickerIp2++
            updateIp()
        }
        binding.ipUp3.setOnClickListener {
            pickerIp3++
            updateIp()
        }
        binding.ipUp4.setOnClickListener {
            pickerIp4++
            updateIp()
        }
        binding.ipDown2.setOnClickListener {
            pickerIp2--
            updateIp()
        }
        binding.ipDown3.setOnClickListener {
            pickerIp3--
            updateIp()
        }
        binding.ipDown4.setOnClickListener {
            pickerIp4--
            updateIp()
        }

        binding.ikUp.setOnClickListener {
            pickerIk++
            updateIk()
        }
        binding.ikDown.setOnClickListener {
            pickerIk--
            updateIk()
        }
        binding.nemaUp.setOnClickListener {
            pickerNema++
            updateNema()
        }
        binding.nemaDown.setOnClickListener {
            pickerNema--
            updateNema()
        }

        // The edge-to-edge insets are applied to the root view before the views are first filled.
        applyEdgeToEdgeInsets(binding.root)

        // Fills every view once from the current indices, which also sets the initial enabled
        // state of each button.
        updateIp()
        updateIk()
        updateNema()
    }

    /**
     * Supplies the three guide entries, IP, IK and NEMA, each paired with its help string
     * resource.
     */
    override fun getCalculationSpecs() = GuideContent().apply {
        parametri = listOf(
            ParametroGuida(
                "IP",
                R.string.guida_grado_protezione_ip
            ),
            ParametroGuida(
                "IK",
                R.string.guida_grado_protezione_ik
            ),
            ParametroGuida(
                "NEMA",
                R.string.guida_grado_protezione_nema
            )
        )
    }

    override fun createPdfDocument(): PdfDocument {
        val binding = binding!!
        val context = requireContext()
        return PdfDocumentBuilder(context).apply {
            addTitle(element.title)

            // The IP section is written only if at least one shown digit is not the "-"
            // placeholder. Its heading joins the four displayed digit texts after "IP".
            if (binding.ipCifra1Textview.text != "-" || binding.ipCifra2Textview.text != "-"
                || binding.ipCifra3Textview.text != "-" || binding.ipCifra4Textview.text != "-"
            ) {
                addHeading("IP${binding.ipCifra1Textview.text}${binding.ipCifra2Textview.text}${binding.ipCifra3Textview.text}${binding.ipCifra4Textview.text}", 30)
                addBlock(TextBlock(binding.risultatoIpTextview), 10)
            }

            // "00" is the label for index 0, which updateIk treats as no IK grade selected, so the
            // IK section is left out of the report.
            if (binding.ikCifraTextview.text != "00") {
                addHeading("IK${binding.ikCifraTextview.text}", 40)
                addBlock(TextBlock(binding.risultatoIkTextview), 10)
            }

            // NEMA has no empty choice here, so its section is always written.
            addHeading("NEMA ${binding.nemaCifraTextview.text}", 40)
            addBlock(TextBlock(binding.risultatoNemaTextview), 10)

            // The current page is closed before build() produces the document.
            closePage()
        }.build()
    }

    private fun updateIp() {
        val binding = binding!!

        binding.ipCifra1Textview.text = IpProtectionData.primaCifraProtezione[pickerIp1]
        binding.ipCifra2Textview.text = IpProtectionData.secondaCifraProtezione[pickerIp2]
        binding.ipCifra3Textview.text = IpProtectionData.terzaCifraProtezione[pickerIp3]
        binding.ipCifra4Textview.text = IpProtectionData.quartaCifraProtezione[pickerIp4]

        // An up button is enabled only below the last index. With a table of 7 entries it works
        // for indices 0 to 5 and is disabled at 6.
        binding.ipUp1.isEnabled = pickerIp1 < IpProtectionData.primaCifraProtezione.size - 1
        binding.ipDown1.isEnabled = pickerIp1 > 0

        binding.ipUp2.isEnabled = pickerIp2 < IpProtectionData.secondaCifraProtezione.size - 1
        binding.ipDown2.isEnabled = pickerIp2 > 0

        binding.ipUp3.isEnabled = pickerIp3 < IpProtectionData.terzaCifraProtezione.size - 1
        binding.ipDown3.isEnabled = pickerIp3 > 0

        binding.ipUp4.isEnabled = pickerIp4 < IpProtectionData.quartaCifraProtezione.size - 1
        binding.ipDown4.isEnabled = pickerIp4 > 0

        // Descriptions equal to "-" are skipped. Every description after the first gets a leading
        // newline, so trim() removes the stray newline left when the first one is skipped.
        var risultato = ""

        val descrizione1 = getString(IpProtectionData.descrizionePrimaCifra[pickerIp1])
        if (descrizione1 != "-")
            risultato += "• $descrizione1"

        val descrizione2 = getString(IpProtectionData.descrizioneSecondaCifra[pickerIp2])
        if (descrizione2 != "-")
            risultato += "\n• $descrizione2"

        val descrizione3 = getString(IpProtectionData.descrizioneTerzaCifra[pickerIp3])
        if (descrizione3 != "-")
            risultato += "\n• $descrizione3"

        val descrizione4 = getString(IpProtectionData.descrizioneQuartaCifra[pickerIp4])
        if (descrizione4 != "-")
            risultato += "\n• $descrizione4"

        binding.risultatoIpTextview.text = risultato.trim()
    }

    private fun updateIk() {
        val binding = binding!!

        binding.ikCifraTextview.text = cifreIk[pickerIk]

        binding.ikUp.isEnabled = pickerIk < cifreIk.size - 1
        binding.ikDown.isEnabled = pickerIk > 0

        // Nessun grado IK selezionato
        if (pickerIk == 0) {
            // A dash stands in for the result instead of showing an impact energy of zero.
            binding.risultatoIkTextview.text = "-"
        } else {
            val ik = IpProtectionData.cifreImpatto[pickerIk]

            // The result is three parts joined by spaces: the energy label, the formatted impact
            // value and the joule unit.
            binding.risultatoIkTextview.text = String.format(
                "%s %s %s",
                getString(R.string.ik_energia_impatto),
                NumberFormatter.format(2, 0, ik),
                getString(R.string.unit_joule)
            )
        }
    }

    private fun updateNema() {
        val binding = binding!!

        // Unlike IP and IK, every NEMA index, including 0, shows its own description with no
        // placeholder case.
        binding.nemaCifraTextview.text = IpProtectionData.NEMA[pickerNema]

        binding.nemaUp.isEnabled = pickerNema < IpProtectionData.NEMA.size - 1
        binding.nemaDown.isEnabled = pickerNema > 0

        binding.risultatoNemaTextview.text = getString(IpProtectionData.descrizioneNEMA[pickerNema])
    }

    /**
     * These strings are the bundle keys; changing one means values saved under the old key are no
     * longer restored.
     */
    private object StateKey {
        const val pickerIp1 = "picker_ip1"
        const val pickerIp2 = "picker_ip2"
        const val pickerIp3 = "picker_ip3"
        const val pickerIp4 = "picker_ip4"
        const val pickerIk = "picker_ik"
        const val pickerNema = "picker_nema"
    }

    companion object
}
