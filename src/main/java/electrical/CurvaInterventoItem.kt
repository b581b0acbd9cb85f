package electrical

import it.lannono.calcolielettrici.huawei.R

/** Tripping curves of miniature circuit breakers: magnetic trip range in multiples of In. */
enum class CurvaInterventoItem(val titleRes: Int, val iconRes: Int, val subtitle: String, val descriptionRes: Int) {
    Z(R.string.curva_z, R.drawable.curva_z, "2 - 3 In", R.string.curva_z_descrizione),
    B(R.string.curva_b, R.drawable.curva_b, "3 - 5 In", R.string.curva_b_descrizione),
    C(R.string.curva_c, R.drawable.curva_c, "5 - 10 In", R.string.curva_c_descrizione),
    K(R.string.curva_k, R.drawable.curva_k, "8 - 12 In", R.string.curva_k_descrizione),
    D(R.string.curva_d, R.drawable.curva_d, "10 - 20 In", R.string.curva_d_descrizione)
}
