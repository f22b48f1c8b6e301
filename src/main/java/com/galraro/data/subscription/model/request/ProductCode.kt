/*
 * Request body; Gson writes its field under the key "ProductCode".
 */
package com.galraro.data.subscription.model.request

import com.google.gson.annotations.SerializedName

data class ProductCode(

    @SerializedName("ProductCode")
    var productCode: String

)
