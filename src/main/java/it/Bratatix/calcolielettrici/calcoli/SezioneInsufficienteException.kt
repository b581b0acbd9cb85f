package it.Bratatix.calcolielettrici.calcoli

/**
 * The section being tried cannot carry the load; the sizing loops catch it and try the next one.
 */
class SezioneInsufficienteException : Exception()
