package app.deeplink

/** The parent product kinds of playable links, by the parent_product value the links carry. */
object ScreenRegistry {
    val types: Map<String, MediaType2> = MediaType2.entries.associateBy { it.productName }
}
