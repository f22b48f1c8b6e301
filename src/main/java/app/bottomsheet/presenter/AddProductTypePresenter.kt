/*
 * Reads the add-product type from the launch bundle and tells the selection view whether
 * everything starts selected, based on the explicit-content setting and that type.
 */
package app.bottomsheet.presenter

import android.os.Build
import android.os.Bundle
import app.base.Presenter
import app.mapping.SettingRepoHolder
import app.productpicker.ProductSelectView
import com.galraro.data.playlist.model.AddProductType

class AddProductTypePresenter(val facade: SettingRepoHolder) : Presenter {

    lateinit var view: ProductSelectView
    var addProductType: AddProductType = AddProductType.SONG

    /**
     * A null bundle skips both the type read and the setAllSelected call, which leaves the SONG
     * default and leaves the view untouched.
     */
    override fun onCreate(bundle: Bundle?) {
        bundle?.apply {
            addProductType = (if (Build.VERSION.SDK_INT >= 34) {
                getSerializable("add_product_type", AddProductType::class.java)
            } else {
                getSerializable("add_product_type") as? AddProductType
            }) ?: AddProductType.SONG
            // Everything starts selected only if explicit content is enabled and the type is not
            // DRANERA_RADIO_INSERT_NON_EXPLICIT.
            view.setAllSelected(
                facade.settingRepository.isExplicitContentEnabled && addProductType != AddProductType.DRANERA_RADIO_INSERT_NON_EXPLICIT
            )
        }
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }
}
