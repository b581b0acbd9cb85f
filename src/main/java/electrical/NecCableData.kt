package electrical

/**
 * Reactance XL of conductors in ohms per 1000 ft (NEC Chapter 9, Table 9), for PVC or aluminium
 * conduit and for steel conduit, by conductor size.
 */
class NecCableData {
    val labels = listOf(
        "14", "12", "10", "8", "6", "4", "3", "2", "1", "1/0", "2/0", "3/0", "4/0",
        "250", "300", "350", "400", "500", "600", "750", "1000"
    )
    val pvcAluminumValues = doubleArrayOf(
        0.058, 0.054, 0.050, 0.052, 0.051, 0.048, 0.047, 0.045, 0.046, 0.044, 0.043, 0.042, 0.041,
        0.041, 0.041, 0.040, 0.040, 0.039, 0.039, 0.038, 0.037
    )
    val steelValues = doubleArrayOf(
        0.073, 0.068, 0.063, 0.065, 0.064, 0.060, 0.059, 0.057, 0.057, 0.055, 0.054, 0.052, 0.051,
        0.052, 0.051, 0.050, 0.049, 0.048, 0.048, 0.048, 0.046
    )
    val count get() = labels.size
}
