package electrical

import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente

/**
 * The electrical data of one load: current type, voltage (V), cos φ and the one quantity typed for
 * it ([storedValue], of kind [storedKind]: W, VA, var, or A given directly as [fixedCurrent]).
 */
class CableInput {
    enum class Kind { ACTIVE_POWER, APPARENT_POWER, REACTIVE_POWER, CURRENT }

    var type: TipoCorrente = TipoCorrente.MONOFASE
    var voltage = 0.0
    var cosPhi = 0.0
    var storedValue = 0.0
    var storedKind = Kind.ACTIVE_POWER

    /** The current given directly, 0 when a power was typed. */
    val fixedCurrent get() = if (storedKind == Kind.CURRENT) storedValue else 0.0

    fun setActivePower(watt: Double) = store(watt, Kind.ACTIVE_POWER)
    fun setApparentPower(voltAmpere: Double) = store(voltAmpere, Kind.APPARENT_POWER)
    fun setReactivePower(voltAmpereReactive: Double) = store(voltAmpereReactive, Kind.REACTIVE_POWER)
    fun setDirectValue(ampere: Double) = store(ampere, Kind.CURRENT)

    fun store(value: Double, kind: Kind) {
        storedValue = value
        storedKind = kind
    }

    fun toDatiLeggeOhm() = DatiLeggeOhm().also {
        it.tipoCorrente = type
        it.tensione = voltage
        it.phi = cosPhi.takeIf { phi -> phi != 0.0 }
        when (storedKind) {
            Kind.ACTIVE_POWER -> it.potenzaAttiva = storedValue
            Kind.APPARENT_POWER -> it.potenzaApparente = storedValue
            Kind.REACTIVE_POWER -> it.potenzaReattiva = storedValue
            Kind.CURRENT -> it.corrente = storedValue
        }
    }
}
