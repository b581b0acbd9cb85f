package electrical

import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

/**
 * One phase angle φ as degrees, radians, sinφ, cosφ and tanφ. One of them is given (fromX, or
 * [cos] set directly), then calculate() fills the rest. A sine or cosine outside −1…1 gives NaN.
 */
class PhiConverter {
    var degrees = Double.NaN
    var radians = Double.NaN
    var sin = Double.NaN
    var cos = Double.NaN
    var tan = Double.NaN
    private var lastCos = Double.NaN

    fun fromDegrees(value: Double) { radians = Math.toRadians(value) }

    fun fromRadians(value: Double) { radians = value }

    fun fromSin(value: Double) { radians = asin(value) }

    fun fromTan(value: Double) { radians = atan(value) }

    /** 60° gives cosφ 0.5, sinφ 0.866 and tanφ 1.732; cosφ 0.5 gives 60°. */
    fun calculate() {
        if (!cos.isNaN() && (radians.isNaN() || (!lastCos.isNaN() && cos != lastCos))) radians = acos(cos)
        degrees = Math.toDegrees(radians)
        sin = sin(radians)
        cos = cos(radians)
        tan = tan(radians)
        lastCos = cos
    }
}
