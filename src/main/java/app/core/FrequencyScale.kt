package app.core

/** Units of frequency; [toHertz] brings a value to hertz. */
interface FrequencyScale {
	fun toHertz(valore: Double): Double
}
