/*
 * Base for horsepower variants: each subclass's getFactor gives watts per unit, which the final
 * toWatt multiplies in; all share one symbol.
 */
package app.core

import android.content.Context
import it.lannono.calcolielettrici.huawei.R

abstract class Horsepower : UnitBase(), MechanicalPowerScale {
	abstract fun getFactor(): Double
	final override fun toWatt(valore: Double) = valore * getFactor()
	final override fun getSymbol(context: Context) = context.getString(R.string.unit_horsepower)
}
