/*
 * Defines three board pinout sections and appends an install card below them. setupPinouts builds
 * one AttributeHolder per board and gives the third explicit pin labels. It passes all three to
 * addPinouts in display order, then inflates the card into rootLayout so it sits after the
 * sections.
 */
package it.Bratatix.calcolielettrici.ui.pages.pinouts

import android.view.LayoutInflater
import android.widget.Button

import it.lannono.calcolielettrici.huawei.R

import app.about.StoreSource
import app.attrs.AttributeHolder

class FragmentPinoutRaspberryPi : FragmentPinoutBase() {
    override fun setupPinouts() {
        val r40 = AttributeHolder(
            R.string.raspberry_40pin,
            R.drawable.pinout_raspberry_40pin,
            R.drawable.pinout_raspberry_40pin_light,
            R.array.raspberry_40pin
        )

        val r26 = AttributeHolder(
            R.string.raspberry_26pin,
            R.drawable.pinout_raspberry_26pin,
            R.drawable.pinout_raspberry_26pin_light,
            R.array.raspberry_26pin
        )

        val rpico = AttributeHolder(
            R.string.raspberry_pico,
            R.drawable.pinout_raspberry_pico,
            R.drawable.pinout_raspberry_pico_light,
            R.array.raspberry_pico
        ).apply {
            // The labels are 1 to 40 followed by D1, D2, D3 and LED, giving 44 names, so the pin
            // array may have at most 44 entries.
            val r = mutableListOf<String>()
            (1..40).forEach { i ->
                r.add(i.toString())
            }
            r.addAll(listOf("D1", "D2", "D3", "LED"))
            resourceNames = r.toTypedArray()
        }

        addPinouts(r40, r26, rpico)

        val rasp =
            LayoutInflater.from(requireContext()).inflate(R.layout.raspcontroller, null)
        rootLayout.addView(rasp)

        val button =
            rasp.findViewById<Button>(R.id.install_raspcontroller_button)
        button.setText(R.string.installa)
        // Each tap opens the store page for the given package id.
        button.setOnClickListener {
            StoreSource(requireContext(), null, 0).openStorePage("it.exampledev.raspcontroller.huawei")
        }
    }
}
