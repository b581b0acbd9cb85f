package electrical

/**
 * What [SectionCalculator] finds: the line current [iB], the least rating the protective device
 * may have [iMin], and the first standard rating not below it ([standardI], null when none is).
 */
class SectionResult(val iB: Double, val iMin: Double, val standardI: Int?)
