package electrical

/** The quantities of the reactance screen in base units (Hz, H, F, Ω); 0 where not given. */
class CalculationValues {
    var frequenza = 0.0
    var induttanza = 0.0
    var capacitanza = 0.0
    var reattanza = 0.0
}
