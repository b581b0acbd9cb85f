package app.ui.adapters

import android.widget.Spinner
import android.widget.TextView
import electrical.DistribuzioneConstants
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentSistemiDistribuzione
import views.ViewUtils

// Refills the following letter spinner and shows the description of the selected letter
class SpinnerUpdateListener(
    val fragment: FragmentSistemiDistribuzione,
    val index: Int
) : (Int) -> Unit {
    /**
     * The argument is ignored; the letter is read back from the spinner at this index.
     */
    override fun invoke(ignoredInt: Int) {
            when (index) {
                0 -> {
                    val binding = fragment.binding!!
                    // Null when nothing is selected or the item is not a String; that null reaches
                    // getLetterDescription.
                    val selectedItem = (binding.sistemaSpinner as Spinner).selectedItem as? String
                    // First letter "I" offers its own list of second letters; any other value,
                    // null included, gets the general list.
                    if (selectedItem == "I") ViewUtils.setSpinnerItems(
                        binding.tipoSpinner as Spinner,
                        DistribuzioneConstants.secondLettersForI
                    ) else ViewUtils.setSpinnerItems(binding.tipoSpinner as Spinner, DistribuzioneConstants.secondLetters)
                    binding.sistemaDescription.text =
                        fragment.getLetterDescription(selectedItem, DistribuzioneConstants.firstLetterDescriptions)

                    // Runs after every letter change, so the result follows the current selection.
                    fragment.updateResult()
                }
                1 -> {
                    val binding = fragment.binding!!
                    val selectedItem = (binding.tipoSpinner as Spinner).selectedItem as? String
                    // Second letter "N" offers its own list of third letters.
                    if (selectedItem == "N") ViewUtils.setSpinnerItems(
                        binding.neutroSpinner as Spinner,
                        DistribuzioneConstants.thirdLettersForN
                    ) else ViewUtils.setSpinnerItems(binding.neutroSpinner as Spinner, DistribuzioneConstants.thirdLetters)
                    binding.tipoDescription.text =
                        fragment.getLetterDescription(selectedItem, DistribuzioneConstants.secondLetterDescriptions)

                    fragment.updateResult()
                }
                else -> {
                    // The third letter is the last one, so only its description changes and no
                    // spinner is refilled.
                    val binding = fragment.binding!!
                    val selectedItem = (binding.neutroSpinner as Spinner).selectedItem as? String
                    (binding.neutroDescription as TextView).text =
                        fragment.getLetterDescription(selectedItem, DistribuzioneConstants.thirdLetterDescriptions)

                    fragment.updateResult()
                }
            }
    }
}
