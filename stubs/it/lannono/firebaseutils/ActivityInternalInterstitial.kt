// Stand-in for the maker's firebaseutils library activity that shows a full-screen promotion of
// one of the maker's other apps (extra "INTERNAL_INTERSTITIAL", an app.ui2.InterstitialEntry).
// The library is not published; this stand-in shows nothing and closes at once.
package it.lannono.firebaseutils

import android.app.Activity
import android.os.Bundle

class ActivityInternalInterstitial : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
