package purchases

import java.util.Date

/**
 * One purchase as the licence screen lists it: a subscription has an expiration date, a one-time
 * purchase none; [isValid] marks a one-time (lifetime) purchase.
 */
class PurchaseItem(
    val productName: String,
    val productId: String,
    val purchaseDate: Date?,
    val expirationDate: Date?,
    val isValid: Boolean,
    val isTrialling: Boolean,
)
