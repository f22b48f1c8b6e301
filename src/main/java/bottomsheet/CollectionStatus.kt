package bottomsheet

/**
 * Whether a product is in the user's collection, as the product sheets show it. PENDING_UPDATE
 * stands while the answer is still being fetched; NONE where the product can't be collected.
 */
enum class CollectionStatus {
    NONE,
    PENDING_UPDATE,
    IN_COLLECTION,
    NOT_IN_COLLECTION
}
