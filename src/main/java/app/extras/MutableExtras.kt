/*
 * A writable BaseMediaBrowser that starts from another one's state entries, or from EmptyExtras by
 * default, and where setExtra stores or replaces one value per key.
 */
package app.extras

import app.auto.browser.BaseMediaBrowser

class MutableExtras : BaseMediaBrowser {
    constructor() : this(EmptyExtras)

    fun setExtra(key: AppConfig, newValue: Any?) {
        state[key] = newValue
    }

    constructor(initialExtras: BaseMediaBrowser) : super(1) {
        state.putAll(initialExtras.state)
    }
}
