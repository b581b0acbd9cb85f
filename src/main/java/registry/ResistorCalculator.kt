package registry

import calculators.ElementOrderManager
import calculators.FavoriteCard
import elements.CalculatorEntry
import it.lannono.calcolielettrici.huawei.R
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentCablaggioEthernet
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentCodiceColoreRca
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentColoriFibraOttica
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutAppleDockConnector
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutAppleLightning
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutDisplay16x2
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutDisplayPort
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutDvi
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutEthernetPoe
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutFirewire
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutHdmi
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutIoLink
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutIso10487
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutJack
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutLed
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutMidi
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutMolex
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutObd2
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutPs2
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutRJ
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutRS232
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutSata
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutScart
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutSdCard
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutSimCard
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutThunderbolt
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutUSB
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutVga
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutXlr
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentAcronimiDispositivi
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentTabAnsi
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentClassiFusibiliNec
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentClassiIsolamento
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentCurveIntervento
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentConnettoriNema
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentDiametriTubazioni
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentTabReattanzaCavi
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentRisoluzioniCCTV
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentSiPrefix
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentSigleFusibiliIec
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentTabSimboli

/**
 * The calculator registry: the tabs of ActivityMain, favourites first, each with the elements
 * (screens) it lists, in their default order.
 */
class ResistorCalculator {
    companion object {
        /** Calculators (ui/pages/main). */
        private val calcoli = listOf<CalculatorEntry>(
        )

        /** Formula pages (ui/pages/formulario). */
        private val formulario = listOf<CalculatorEntry>(
        )

        /** Unit conversions (ui/pages/conversions). */
        private val conversioni = listOf<CalculatorEntry>(
        )

        /** Motors (ui/pages/motor). */
        private val motori = listOf<CalculatorEntry>(
        )

        /** Pinouts (ui/pages/pinouts). */
        private val pinout = listOf<CalculatorEntry>(
            CalculatorEntry(R.string.cablaggio_ethernet, FragmentCablaggioEthernet::class.java, R.drawable.ico_calcolo, false, "cablaggio_ethernet", null),
            CalculatorEntry(R.string.codice_colori_rca, FragmentCodiceColoreRca::class.java, R.drawable.ico_calcolo, false, "codice_colore_rca", null),
            CalculatorEntry(R.string.colori_fibra_ottica, FragmentColoriFibraOttica::class.java, R.drawable.ico_calcolo, false, "colori_fibra_ottica", null),
            CalculatorEntry(R.string.pinout_apple_dock_connector, FragmentPinoutAppleDockConnector::class.java, R.drawable.ico_calcolo, false, "pinout_apple_dock_connector", null),
            CalculatorEntry(R.string.pinout_apple_lightning, FragmentPinoutAppleLightning::class.java, R.drawable.ico_calcolo, false, "pinout_apple_lightning", null),
            CalculatorEntry(R.string.display16x2, FragmentPinoutDisplay16x2::class.java, R.drawable.ico_calcolo, false, "pinout_display16x2", null),
            CalculatorEntry(R.string.displayport, FragmentPinoutDisplayPort::class.java, R.drawable.ico_calcolo, false, "pinout_display_port", null),
            CalculatorEntry(R.string.pinout_dvi, FragmentPinoutDvi::class.java, R.drawable.ico_calcolo, false, "pinout_dvi", null),
            CalculatorEntry(R.string.pinout_ethernet_poe, FragmentPinoutEthernetPoe::class.java, R.drawable.ico_calcolo, false, "pinout_ethernet_poe", null),
            CalculatorEntry(R.string.pinout_firewire, FragmentPinoutFirewire::class.java, R.drawable.ico_calcolo, false, "pinout_firewire", null),
            CalculatorEntry(R.string.pinout_hdmi, FragmentPinoutHdmi::class.java, R.drawable.ico_calcolo, false, "pinout_hdmi", null),
            CalculatorEntry(R.string.pinout_iolink, FragmentPinoutIoLink::class.java, R.drawable.ico_calcolo, false, "pinout_io_link", null),
            CalculatorEntry(R.string.pinout_iso_10487, FragmentPinoutIso10487::class.java, R.drawable.ico_calcolo, false, "pinout_iso10487", null),
            CalculatorEntry(R.string.pinout_jack, FragmentPinoutJack::class.java, R.drawable.ico_calcolo, false, "pinout_jack", null),
            CalculatorEntry(R.string.pinout_led, FragmentPinoutLed::class.java, R.drawable.ico_calcolo, false, "pinout_led", null),
            CalculatorEntry(R.string.pinout_midi, FragmentPinoutMidi::class.java, R.drawable.ico_calcolo, false, "pinout_midi", null),
            CalculatorEntry(R.string.pinout_molex, FragmentPinoutMolex::class.java, R.drawable.ico_calcolo, false, "pinout_molex", null),
            CalculatorEntry(R.string.obd2, FragmentPinoutObd2::class.java, R.drawable.ico_calcolo, false, "pinout_obd2", null),
            CalculatorEntry(R.string.pinout_ps2, FragmentPinoutPs2::class.java, R.drawable.ico_calcolo, false, "pinout_ps2", null),
            CalculatorEntry(R.string.pinout_rj, FragmentPinoutRJ::class.java, R.drawable.ico_calcolo, false, "pinout_rj", null),
            CalculatorEntry(R.string.pinout_rs232, FragmentPinoutRS232::class.java, R.drawable.ico_calcolo, false, "pinout_rs232", null),
            CalculatorEntry(R.string.sata, FragmentPinoutSata::class.java, R.drawable.ico_calcolo, false, "pinout_sata", null),
            CalculatorEntry(R.string.pinout_scart, FragmentPinoutScart::class.java, R.drawable.ico_calcolo, false, "pinout_scart", null),
            CalculatorEntry(R.string.sdcard, FragmentPinoutSdCard::class.java, R.drawable.ico_calcolo, false, "pinout_sd_card", null),
            CalculatorEntry(R.string.sim_card, FragmentPinoutSimCard::class.java, R.drawable.ico_calcolo, false, "pinout_sim_card", null),
            CalculatorEntry(R.string.thunderbolt, FragmentPinoutThunderbolt::class.java, R.drawable.ico_calcolo, false, "pinout_thunderbolt", null),
            CalculatorEntry(R.string.pinout_usb, FragmentPinoutUSB::class.java, R.drawable.ico_calcolo, false, "pinout_usb", null),
            CalculatorEntry(R.string.pinout_vga, FragmentPinoutVga::class.java, R.drawable.ico_calcolo, false, "pinout_vga", null),
            CalculatorEntry(R.string.pinout_xlr, FragmentPinoutXlr::class.java, R.drawable.ico_calcolo, false, "pinout_xlr", null),
        )

        /** Reference tables (ui/pages/resources). */
        private val risorse = listOf<CalculatorEntry>(
            CalculatorEntry(R.string.acronimi_dispositivi, FragmentAcronimiDispositivi::class.java, R.drawable.ico_calcolo, false, "acronimi_dispositivi", null),
            CalculatorEntry(R.string.numeri_ansi, FragmentTabAnsi::class.java, R.drawable.ico_calcolo, true, "numeri_ansi", null),
            CalculatorEntry(R.string.classi_fusibili_nec, FragmentClassiFusibiliNec::class.java, R.drawable.ico_calcolo, false, "classi_fusibili_nec", null),
            CalculatorEntry(R.string.classi_isolamento, FragmentClassiIsolamento::class.java, R.drawable.ico_calcolo, false, "classi_isolamento", null),
            CalculatorEntry(R.string.curve_intervento, FragmentCurveIntervento::class.java, R.drawable.ico_calcolo, false, "curve_intervento", null),
            CalculatorEntry(R.string.connettori_nema, FragmentConnettoriNema::class.java, R.drawable.ico_calcolo, false, "connettori_nema", null),
            CalculatorEntry(R.string.diametri_tubazioni, FragmentDiametriTubazioni::class.java, R.drawable.ico_calcolo, false, "diametri_tubazioni", null),
            CalculatorEntry(R.string.reattanza_cavi, FragmentTabReattanzaCavi::class.java, R.drawable.ico_calcolo, true, "reattanza_cavi", null),
            CalculatorEntry(R.string.risoluzioni_cctv, FragmentRisoluzioniCCTV::class.java, R.drawable.ico_calcolo, false, "risoluzioni_cctv", null),
            CalculatorEntry(R.string.prefissi_si, FragmentSiPrefix::class.java, R.drawable.ico_calcolo, false, "si_prefix", null),
            CalculatorEntry(R.string.sigle_fusibili_iec, FragmentSigleFusibiliIec::class.java, R.drawable.ico_calcolo, false, "sigle_fusibili_iec", null),
            CalculatorEntry(R.string.simboli_elettrici, FragmentTabSimboli::class.java, R.drawable.ico_calcolo, false, "simboli", null),
        )

        @JvmStatic
        val calculatorTabs: List<FavoriteCard> = listOf(
            FavoriteCard(ElementOrderManager.FAVOURITES, R.string.preferiti, LinkedHashSet()),
            FavoriteCard("calcoli", R.string.calcoli, LinkedHashSet(calcoli)),
            FavoriteCard("formulario", R.string.formulario, LinkedHashSet(formulario)),
            FavoriteCard("conversioni", R.string.conversioni, LinkedHashSet(conversioni)),
            FavoriteCard("motori", R.string.motori, LinkedHashSet(motori)),
            FavoriteCard("pinout", R.string.pinout, LinkedHashSet(pinout)),
            FavoriteCard("risorse", R.string.risorse, LinkedHashSet(risorse))
        )

        /** Every element of the registry, tab after tab. */
        @JvmStatic
        val calculatorVector: List<CalculatorEntry> =
            calcoli + formulario + conversioni + motori + pinout + risorse
    }
}
