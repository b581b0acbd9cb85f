package app.core

/** Imperial (mechanical) horsepower: 550 ft·lbf/s, about 745.7 W. */
class ImperialHorsepower : Horsepower() {
	override fun getFactor() = 745.699872

	companion object {
		@JvmStatic
		val instance by lazy { ImperialHorsepower() }
	}
}
