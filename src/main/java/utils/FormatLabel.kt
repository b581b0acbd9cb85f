package utils

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

/** [label] as a row caption: followed by a colon ("Peak voltage:"). */
fun formatLabel(context: Context, label: String): String = label + context.getString(R.string.punt_colon)
