package electrical

/** UL 248 fuse classes listed by the NEC: rated voltage, rated current and interrupting rating. */
enum class FuseClassEntry(
    val className: String,
    val voltage: String,
    val current: String,
    val interruptRating: String
) {
    L("L", "600 V", "601 - 6000 A", "200 kA"),
    R("RK1/RK5", "250 V / 600 V", "0 - 600 A", "200 kA"),
    J("J", "600 V", "0 - 600 A", "200 kA"),
    CC("CC/CD", "600 V", "0 - 30 A (CD: 35 - 60 A)", "200 kA"),
    T("T", "300 V / 600 V", "0 - 1200 A", "200 kA"),
    G("G", "480 V / 600 V", "0 - 60 A", "100 kA"),
    K("K1/K5", "250 V / 600 V", "0 - 600 A", "50 - 200 kA"),
    H("H", "250 V / 600 V", "0 - 600 A", "10 kA")
}
