/*
 * An exception describing an invalid parameter by error code, custom message, value with a
 * position, or value with a field name. Its message is rebuilt from the stored fields on each
 * read, so those fields may be changed after construction.
 */
package it.lannono.androidutils.exceptions

import utils.ToastUtils
import formatting.NumberFormatter

class ParametroNonValidoException : Exception {

    var errorCode: Int = 0
    var invalidValue: Any? = null
    var valueIndex: Int = 0;
    var fieldName: String? = null
    var customMessage: String? = null

    constructor() : super()

    constructor(errorCode: Int) {
        this.errorCode = errorCode
    }

    constructor(message: String) {
        this.customMessage = message
    }

    constructor(parametroNonValido: Any, fieldIndex: Int) {
        this.invalidValue = parametroNonValido
        this.valueIndex = fieldIndex
    }

    constructor(parametroNonValido: Any, fieldName: String) {
        this.invalidValue = parametroNonValido
        this.fieldName = fieldName
    }

    /**
     * The first match wins. A custom message comes first. A nonzero errorCode or a missing value
     * gives an empty string. A field name gives "formatted name = value", and otherwise the value
     * alone is used.
     */
    override val message: String
        get() = if (customMessage != null) {
            customMessage!!
        } else if (errorCode != 0 || getValueAsString() == null) {
            ""
        } else if (fieldName != null) {
            "${ToastUtils.formatFieldName(fieldName!!)} = ${getValueAsString()}"
        } else if (valueIndex != 0) {
            getValueAsString()!!
        } else {
            getValueAsString()!!
        }

    /**
     * Strings pass unchanged, Doubles go through NumberFormatter and anything else uses toString.
     * The result is null only when no value was stored.
     */
    fun getValueAsString(): String? {
        return if (invalidValue == null) {
            null
        } else if (invalidValue is String) {
            invalidValue as String
        } else if (invalidValue is Double) {
            NumberFormatter.format(10, 0, invalidValue as Double)
        } else {
            invalidValue.toString()
        }
    }
}
