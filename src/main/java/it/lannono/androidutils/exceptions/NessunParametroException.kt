package it.lannono.androidutils.exceptions

/**
 * Thrown by the input readers when a field the calculation needs is empty.
 */
class NessunParametroException : Exception()
