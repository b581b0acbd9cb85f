package it.Bratatix.calcolielettrici.calcoli

/**
 * Materiale del conduttore. Ordinal 0 reads the copper tables and 1 the aluminium ones.
 */
enum class Conduttore {
    RAME, ALLUMINIO
}
