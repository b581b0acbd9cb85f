package calcoli

/**
 * Fault currents of a PV array made of [numeroCampi] sub-arrays (fields), each of
 * [stringhePerCampo] strings in parallel, every string with the short-circuit current
 * [iscStc] (A, at STC).
 *
 * IEC 62548 (and IEC 60364-7-712): the highest short-circuit current of a string is
 * I_SC MAX = 1.25 × I_SC STC; a fault in one string is fed by the other strings in parallel,
 * (N − 1) × I_SC MAX, and a fault in a sub-array cable by the other sub-arrays.
 */
class CorrentiGuastoStringhe(val stringhePerCampo: Int, val numeroCampi: Int, val iscStc: Double) {

    val iscMax get() = 1.25 * iscStc

    val totaleStringhe get() = stringhePerCampo * numeroCampi

    /** String cable, fault current from its own string. */
    val icc1 get() = iscMax

    /** String cable, fault current fed back by all the other strings of the array. */
    val icc2 get() = (totaleStringhe - 1) * iscMax

    /** Sub-array cable (combiner box to inverter), fault current from its own sub-array. */
    val icc3 get() = stringhePerCampo * iscMax

    /** Sub-array cable, fault current fed back by the other sub-arrays. */
    val icc4 get() = (numeroCampi - 1) * stringhePerCampo * iscMax
}
