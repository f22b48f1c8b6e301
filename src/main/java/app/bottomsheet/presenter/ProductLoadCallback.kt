/*
 * Receives the outcome of one product load for AddToPlaylistPresenter: kind 0 treats its argument
 * as a track list, and any other kind treats it as a Throwable. Both branches clear productsSource
 * so that loadProducts can run again. On success the tracks are appended and shown with true. A
 * 404 shows the tracks loaded so far with false, or, if there are none, an empty state. Any other
 * error shows the error container.
 */
package app.bottomsheet.presenter

import app.notification2.ViewUtils

import retrofit2.HttpException

class ProductLoadCallback(val presenter: AddToPlaylistPresenter, val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val s = arg as List<com.galraro.data.track.model.Track>
                presenter.productsSource = null
                // Appends rather than replaces, so products keeps every page loaded so far.
                presenter.products.addAll(s)
                presenter.view.showTracks(presenter.products, true)
            }

            else -> {
                val s = arg as Throwable
                presenter.productsSource = null

                // A 404 means no more tracks, not a failure.
                if (s is HttpException && s.code() == 404) {
                    if (presenter.products.isNotEmpty()) {
                        presenter.view.showTracks(presenter.products, false)
                    } else {
                        // Throws if productListType is null; onCreate sets it to at least
                        // UNSUPPORTED whenever a bundle was given.
                        val productListType = presenter.productListType!!
                        val binding = presenter.view.binding
                        ViewUtils.hide(binding.rvProducts, null)
                        ViewUtils.hide(binding.pbLoading, null)
                        ViewUtils.show(binding.llItemsEmptyContainer, null)
                        ViewUtils.hide(binding.llLoadingError, null)
                        // Only ordinals 4 and 5 have an empty state; ordinal 4 takes the first
                        // resource of each pair below and 5 the second, and any other ordinal
                        // throws.
                        when (productListType.ordinal) {
                            4, 5 -> {
                                ViewUtils.show(binding.ivStarredItemsEmpty, null)
                                binding.tvItemsEmptyTitle.setText(if (productListType.ordinal == 4) 2131952584 else 2131952590)
                                binding.tvItemsEmptyDescription.setText(if (productListType.ordinal == 4) 2131952583 else 2131952589)
                            }
                            else -> {
                                throw IllegalStateException("Empty state for product type: ${productListType} not implemented")
                            }
                        }
                    }
                } else {
                    // Any non-404 error hides the list, spinner and empty state, and shows only
                    // the error container.
                    val binding = presenter.view.binding
                    ViewUtils.hide(binding.rvProducts, null)
                    ViewUtils.hide(binding.pbLoading, null)
                    ViewUtils.hide(binding.llItemsEmptyContainer, null)
                    ViewUtils.show(binding.llLoadingError, null)
                }
            }
        }
    }
}
