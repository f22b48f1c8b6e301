/*
 * Declares an exception nested in ContentPresenter, carrying an optional message.
 */
package com.galraro.presentation.contents.presenter

class ContentPresenter {
    class ShelfInfoMissingException @JvmOverloads constructor(msg: String? = null): Exception(msg)
}
