package electrical

import androidx.annotation.StringRes
import it.lannono.calcolielettrici.huawei.R

/** Types of protection of an ATEX marking: the letters marked and what they mean. */
enum class ProtezioneAtex(val nome: String, @StringRes val descrizione: Int) {
    D("d", R.string.atex_protezione_d),
    E("e", R.string.atex_protezione_e),
    IA("ia", R.string.atex_protezione_ia),
    IB("ib", R.string.atex_protezione_ib),
    IC("ic", R.string.atex_protezione_ic),
    P("p", R.string.atex_protezione_p),
    O("o", R.string.atex_protezione_o),
    Q("q", R.string.atex_protezione_q),
    M("m", R.string.atex_protezione_m),
    N("n", R.string.atex_protezione_n),
    T("t", R.string.atex_protezione_t)
}
