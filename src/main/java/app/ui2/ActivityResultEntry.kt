package app.ui2

import androidx.activity.result.ActivityResult

/**
 * The maker's apps that the internal interstitial can promote. An entry may react to the result
 * of the activity it was launched for.
 */
enum class ActivityResultEntry {
    ELECTRICAL_CALCULATIONS,
    LIGHTING_CALCULATIONS,
    ELECTRICAL_COST,
    COMPUTER_SCIENCE_CALCULATIONS,
    PV_CALCULATIONS,
    RASP_CONTROLLER;

    val onActivityResult: ((ActivityResult) -> Unit)? = null
}
