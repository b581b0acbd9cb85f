package g1

import android.view.View
import android.widget.Toast
import it.Bratatix.calcolielettrici.ui.various.FragmentAbout
import it.lannono.calcolielettrici.huawei.R

/** Shows the update check on the about page: the update row when one is available, the button again after a check. */
class UpdateStateListener(private val fragment: FragmentAbout) {
    fun onState(available: Boolean, fromButton: Boolean) {
        val binding = fragment.binding ?: return
        binding.updateRow.visibility = if (available) View.VISIBLE else View.GONE
        binding.updateButton.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        if (fromButton && !available) Toast.makeText(fragment.requireContext(), R.string.nessun_aggiornamento, Toast.LENGTH_SHORT).show()
    }

    fun onError() {
        val binding = fragment.binding ?: return
        binding.updateButton.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        Toast.makeText(fragment.requireContext(), R.string.nessun_aggiornamento, Toast.LENGTH_SHORT).show()
    }
}
