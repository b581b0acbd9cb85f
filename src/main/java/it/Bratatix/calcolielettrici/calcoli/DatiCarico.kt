/*
 * Holds one electrical load: its description, count, user input and unit, plus a CableInput that
 * holds the power or direct value used for current calculations. setLoadValue converts the input
 * through its unit family into loadValues and records which unit was chosen. computePercentage and
 * computeTotalLoad then combine loadValues with baseValue, factor and quantity, and both give no
 * value while load is zero. writeToParcel and CREATOR move the same fields in the same order, so
 * instances can pass through a Parcel.
 */
package it.Bratatix.calcolielettrici.calcoli

import android.os.Parcel
import android.os.Parcelable
import electrical.CableInput
import electrical.CalcoliIntensita
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import app.core.Kilowatt
import app.core.MetricHorsepower
import app.core.Watt
import app.core.Horsepower
import app.core.UnitBase
import app.core.ApparentPowerScale
import app.core.MechanicalPowerScale
import app.core.ReactivePowerScale
import app.core.ConduttoreLunghezzaUnita

/**
 * Classe per contenere i dati di un singolo carico in unità di misura varie.
 */
class DatiCarico : Parcelable {

    /** Descrizione/nome del carico */
    var description: String? = null

    /**
     * Works as a gate: while it is 0.0, computePercentage returns null and computeTotalLoad
     * returns 0.0, whatever loadValues holds.
     */
    var load = 0.0

    /** Quantità di elementi uguali a questo */
    var quantity: Int = 1

    /** Valore in input (qualsiasi unità) */
    var inputValue = 0.0

    /** Unità utilizzata nell'input, indice da [unitsCarico] */
    var unitIndex = 0
    /**
     * True only when the last unit passed to setLoadValue was a Horsepower.
     */
    var isNominalValue = false

    val loadValues = CableInput()
    /**
     * Divisor in computePercentage, which returns current * 100 / baseValue.
     */
    var baseValue = 100.0
    /**
     * Multiplier applied together with quantity in computeTotalLoad.
     */
    var factor: Double = 1.0

    /**
     * Valore calcolato da [loadValues] riferito a [baseValue]; null se [load] è zero.
     */
    fun computePercentage(): Double? {
        return if (load == 0.0) {
            null
        } else {
            // Example: a computed current of 12 A with baseValue 40 gives 12 * 100 / 40 = 30.0.
            val intensità = CalcoliIntensita.computeCurrent(loadValues)
            (intensità * 100) / baseValue
        }
    }

    fun computeTotalLoad(): Double {
        if (load == 0.0)
            return 0.0

        // A nonzero fixedCurrent replaces the computed percentage, so fixedCurrent 5.0 with
        // quantity 3 and factor 0.8 gives 0.8 * 3 * 5.0 = 12.0.
        val totale =
            if (loadValues.fixedCurrent == 0.0)
                computePercentage() ?: 0.0
            else
                loadValues.fixedCurrent

        return factor * quantity * totale
    }

    @Throws(ParametroNonValidoException::class)
    fun setLoadValue(amount: Double, umisuraCarico: UnitBase) {
        // Each unit family sends the amount to a different setter on loadValues. Any other
        // UnitBase throws before inputValue, unitIndex and isNominalValue are touched, so they
        // keep their previous values.
        when (umisuraCarico) {
            is MechanicalPowerScale -> loadValues.setActivePower(umisuraCarico.toWatt(amount))
            is ApparentPowerScale -> loadValues.setApparentPower(umisuraCarico.toVoltAmpere(amount))
            is ReactivePowerScale -> loadValues.setReactivePower(umisuraCarico.toVoltAmpereReactive(amount))
            is ConduttoreLunghezzaUnita -> loadValues.setDirectValue(amount)
            else -> throw ParametroNonValidoException("Umisura carico non valida: ${umisuraCarico.javaClass.simpleName}")
        }

        inputValue = amount
        // Any horsepower is stored under the index of MetricHorsepower.instance. indexOf gives
        // -1 for a unit not in unitsCarico.
        unitIndex = unitsCarico.indexOf(if (umisuraCarico is Horsepower) MetricHorsepower.instance else umisuraCarico)
        isNominalValue = umisuraCarico is Horsepower
    }

    override fun describeContents() = 0

    /**
     * The field order must match createFromParcel exactly, because Parcel values are read back by
     * position; the CableInput kind is written as its enum ordinal.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeDouble(baseValue)

        parcel.writeDouble(load)
        parcel.writeInt(quantity)
        parcel.writeDouble(inputValue)
        parcel.writeInt(unitIndex)
        parcel.writeInt(if (isNominalValue) 1 else 0)

        parcel.writeDouble(loadValues.storedValue)
        parcel.writeInt(loadValues.storedKind.ordinal)
        parcel.writeDouble(factor)
    }

    companion object {
        @JvmField
        var counter = 0

        @JvmField
        val unitsCarico = arrayOf<UnitBase>(
            Watt.instance, Kilowatt.instance, MetricHorsepower.instance
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<DatiCarico> {
            override fun createFromParcel(parcel: Parcel) = DatiCarico().apply {
                description = parcel.readString()
                baseValue = parcel.readDouble()
                load = parcel.readDouble()
                quantity = parcel.readInt()
                inputValue = parcel.readDouble()
                unitIndex = parcel.readInt()
                isNominalValue = parcel.readInt() == 1
                // The kind is looked up by ordinal, so CableInput.Kind must have the same entry
                // order when the parcel is read as when it was written.
                loadValues.store(parcel.readDouble(), CableInput.Kind.entries[parcel.readInt()])
                factor = parcel.readDouble()
            }

            override fun newArray(size: Int) = arrayOfNulls<DatiCarico>(size)
        }
    }

}
