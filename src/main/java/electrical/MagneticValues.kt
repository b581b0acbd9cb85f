package electrical

/**
 * One magnetic flux density in seven units (1 T = 10 000 G). computeAll() fills the units still at
 * zero from the first non-zero one, in the order µT, mT, T, kT, G, kG, MG.
 */
class MagneticValues {
    var microtesla = 0.0
    var millitesla = 0.0
    var tesla = 0.0
    var kilotesla = 0.0
    var gauss = 0.0
    var kilogauss = 0.0
    var megagauss = 0.0

    fun computeAll() {
        val t = when {
            microtesla != 0.0 -> microtesla / 1e6
            millitesla != 0.0 -> millitesla / 1e3
            tesla != 0.0 -> tesla
            kilotesla != 0.0 -> kilotesla * 1e3
            gauss != 0.0 -> gauss / 1e4
            kilogauss != 0.0 -> kilogauss / 10
            else -> megagauss * 100
        }
        if (microtesla == 0.0) microtesla = t * 1e6
        if (millitesla == 0.0) millitesla = t * 1e3
        if (tesla == 0.0) tesla = t
        if (kilotesla == 0.0) kilotesla = t / 1e3
        if (gauss == 0.0) gauss = t * 1e4
        if (kilogauss == 0.0) kilogauss = t * 10
        if (megagauss == 0.0) megagauss = t / 100
    }
}
