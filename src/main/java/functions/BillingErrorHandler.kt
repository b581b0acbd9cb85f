package functions

/**
 * A callback that receives one value (a selected position, a result, a document) and may give one
 * back. The app's shared callback classes implement it and pick their branch by their own kind.
 */
interface BillingErrorHandler : (Any?) -> Any? {
    override fun invoke(value: Any?): Any?
}
