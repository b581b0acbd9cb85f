/*
 * Base for paywall screens that styles the window around onCreate: on some API levels it first
 * turns on edge-to-edge with a transparent status bar, then hides the action bar, paints the decor
 * view with the billing background color and picks light or dark system bar icons from that
 * color's darkness.
 */
package it.lannono.butils.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import app.changelog.ColorHelper
import it.lannono.androidutils.ui.MyActivity
import it.lannono.calcolielettrici.huawei.R

open class ActivityPaywallBase : MyActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applies from API 30 up to, but not including, 35.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()  // rende la status bar trasparente
            window.statusBarColor = Color.TRANSPARENT
        }

        super.onCreate(savedInstanceState)

        supportActionBar?.hide()

        val backgroundColor = ContextCompat.getColor(this, R.color.butils_activity_billing_background_color)
        window.decorView.setBackgroundColor(backgroundColor)
        val isBackgroundColorDark = ColorHelper.fromColor(backgroundColor).isDark()

        val windowInsetControllerCompat = WindowCompat.getInsetsController(window, window.decorView)

        // Light appearance means dark icons, so a dark background gets light icons and a light
        // background gets dark ones.
        windowInsetControllerCompat.isAppearanceLightStatusBars = !isBackgroundColorDark  // colore icone status bar se la status bar è trasparente
        windowInsetControllerCompat.isAppearanceLightNavigationBars = !isBackgroundColorDark  // colore icone navbar se la navbar è trasparente
    }
}
