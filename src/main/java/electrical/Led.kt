package electrical

/** LED colours with the colour drawn for them and their typical forward voltage range in volt. */
enum class Led(val nome: String, val colore: String, val tensione: String) {
    INFRAROSSO("Infrarosso", "#7B1F1F", "1.2 - 1.6"),
    ROSSO("Rosso", "#E53935", "1.8 - 2.1"),
    ARANCIO("Arancio", "#FB8C00", "2.0 - 2.2"),
    GIALLO("Giallo", "#FDD835", "2.1 - 2.4"),
    VERDE("Verde", "#43A047", "2.0 - 3.5"),
    BLU("Blu", "#1E88E5", "3.0 - 3.6"),
    BIANCO("Bianco", "#FFFFFF", "3.0 - 3.6"),
    VIOLA("Viola / UV", "#8E24AA", "3.1 - 4.4")
}
