/*
 * Exception for an unacceptable parameter, carrying one of four kinds of payload. These are a
 * custom text, a message resource id, or an invalid value plus either a name or a label resource.
 * buildMessage needs a Context and produces the full user-facing text, resolving resources as it
 * goes. The message property works without a Context, so it cannot resolve resource strings.
 */
package it.Bratatix.androidutilsx.exceptions

import android.content.Context
import it.lannono.calcolielettrici.huawei.R
import formatting.NumberFormatter
import m0.o_2

/**
 * Eccezione utilizzata quando un parametro non è accettabile,
 * ad esempio quando l'utente inserisce un valore non numerico dove è richiesto un valore numerico.
 * Si può usare un messaggio di eccezione ad hoc oppure si può rappresentare l'oggetto
 * non valido usando la variabile pubblica [parametroNonValido] e il label dell'oggetto,
 * ad esempio Corrente, usando o [parameterLabelResId] o [parameterName].
 */
class ParametroNonValidoException : Exception {
    /**
     * Each constructor fills only its own group of fields; the rest stay null or 0, and both
     * methods use 0 and null to mean "not given".
     */
    var parametroNonValido: Any? = null
    var parameterLabelResId: Int = 0
    var parameterName: String? = null
    var resIdMessage = 0
    var customMessage: String? = null

    constructor() : super()

    constructor(message: String) : this() {
        customMessage = message
    }

    constructor(parametroNonValido: Any, parameterLabelResId: Int) : this() {
        this.parametroNonValido = parametroNonValido
        this.parameterLabelResId = parameterLabelResId
    }

    constructor(parametroNonValido: Any, parameterName: String?) : this() {
        this.parametroNonValido = parametroNonValido
        this.parameterName = parameterName
    }

    constructor(resIdMessage: Int) : this() {
        this.resIdMessage = resIdMessage
    }

    /**
     * Priority is customMessage, then resIdMessage, then the invalid value with its name, its
     * label resource, or nothing. For example, value 5.0 with parameterName set gives the
     * parametro_non_valido string, a newline, the name passed through o_2.u, " = ", and the
     * formatted 5.0.
     */
    fun buildMessage(context: Context): String {
        var message: String? = customMessage
        if (message == null) {
            message = if (this.resIdMessage != 0) {
                context.getString(resIdMessage)
            } else {
                if (getParameterValue() != null) {
                    if (parameterName != null) {
                        String.format(
                            "%s\n%s = %s",
                            context.getString(R.string.parametro_non_valido),
                            o_2.u(parameterName!!),
                            getParameterValue())
                    } else {
                        if (parameterLabelResId != 0) {
                            val parameterLabel = context.getString(parameterLabelResId)
                            String.format(
                                "%s\n%s = %s",
                                context.getString(R.string.parametro_non_valido),
                                o_2.u(parameterLabel),
                                getParameterValue()
                            )
                        } else {
                            String.format(
                                "%s %s",
                                context.getString(R.string.parametro_non_valido),
                                getParameterValue())
                        }
                    }

                } else {
                    // Used when no invalid value was given: just the generic string, passed
                    // through o_2.u.
                    o_2.u(context.getString(R.string.parametro_non_valido))
                }
            }
        }
        return message
    }

    fun getParameterValue(): String? {
        return when (val a5 = parametroNonValido) {
            null -> {
                null
            }
            is String -> {
                a5
            }
            is Double -> {
                // Doubles go through NumberFormatter with the arguments 10 and 0. Every other
                // non-null value uses its toString.
                NumberFormatter.format(a5, 10, 0)
            }
            else -> {
                a5.toString()
            }
        }
    }

    override val message: String
        get() {
            if (customMessage != null) {
                return customMessage!!
            }

            // A resource message needs a Context to resolve, so here it yields an empty string, as
            // does a missing value; buildMessage gives the full text.
            if (resIdMessage != 0 || getParameterValue() == null) {
                return ""
            }

            return if (parameterName != null) {
                String.format("%s = %s", o_2.u(parameterName!!), getParameterValue())
            } else {
                if (parameterLabelResId != 0) {
                    // Reached only when getParameterValue returned non-null above, so the value is
                    // shown alone without a label.
                    getParameterValue() as String
                } else {
                    getParameterValue() as String
                }
            }

        }
}
