package app.deeplink

/**
 * The screens that the app's own links (and Android Auto's browse tree) open; key is the value of
 * the link's product_screen parameter.
 */
enum class ProductScreen(val key: String) {
    ROOT("root"),
    PRODUCT("product"),
    CONTENT("content"),
    LIBRARY("library"),
    HISTORY("history"),
    ARTIST("artist"),
    TAG("tag"),
    PLAYLIST("playlist"),
    ALBUM("album"),
    AUTO_PRODUCT_LIST("auto_product_list"),
    PODCAST("podcast"),
    AUDIOBOOK("audiobook")
}
