/*
 * Lists the sort orders with their wire strings. Each SerializedName equals its type value, so
 * Gson output and code that reads type give the same text.
 */
package app.interceptors

import com.google.gson.annotations.SerializedName

enum class SortOrder(val type: String) {
    @SerializedName("popularity")
    POPULARITY("popularity"),
    @SerializedName("newest")
    NEWEST("newest"),
    @SerializedName("newrelease")
    NEW_RELEASE("newrelease"),
    @SerializedName("oldrelease")
    OLD_RELEASE("oldrelease"),
    @SerializedName("atoz")
    ALPHABETICAL("atoz")
}
