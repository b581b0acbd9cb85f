package W0

import it.lannono.calcolielettrici.huawei.R

/** IEC 60269 fuse categories: the code and the string that explains it. */
enum class FuseStandard(val nome: String, val tensione: Int) {
    GG("gG", R.string.fusibile_gg),
    GM("gM", R.string.fusibile_gm),
    AM("aM", R.string.fusibile_am),
    GR("gR", R.string.fusibile_gr),
    AR("aR", R.string.fusibile_ar),
    GS("gS", R.string.fusibile_gs),
    GPV("gPV", R.string.fusibile_gpv),
    GTR("gTr", R.string.fusibile_gtr)
}
