/*
 * RxJava consumer storing each received string in ImageManager.currentUrl.
 */
package app.loader

import io.reactivex.rxjava3.functions.Consumer

object BaseUrlSetter : Consumer<String> {
    override fun accept(t: String) {
        ImageManager.currentUrl = t
    }
}
