package databinding

import android.view.View
import android.widget.ListView
import android.widget.Spinner
import it.lannono.calcolielettrici.huawei.R

/** Views of fragment_posa (installation-method picker): the list and the cable-type filter. */
class FragmentPosaBinding(val root: View, val primary: ListView, val secondary: Spinner) {
    companion object {
        fun bind(view: View) = FragmentPosaBinding(
            view, view.findViewById(R.id.posa_listview), view.findViewById(R.id.posa_tipo_cavo_spinner)
        )
    }
}
