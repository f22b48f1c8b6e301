/*
 * Holds small, stateless helpers that act only on their arguments. Some pass a row's object key to
 * an OsList and return an advanced index. Others null-check a value and then build an exception,
 * status or list. The rest decode JSON with Gson, join strings or change lists.
 */
package io.realm

import android.os.Parcel
import android.widget.ImageView
import app.binding.DetailScreenBinding2
import com.galraro.data.user.model.User
import com.galraro.data.util.ZipStatus
import com.galraro.presentation.album.view.AlbumActivity
import io.realm.exceptions.RealmException
import io.realm.internal.OsList
import kotlin.jvm.internal.Intrinsics
import app.notification2.ViewUtils
import extensions.applyCountry

/**
 * Subtracts from, scales, then adds offset; value 5, from 1, scale 2, offset 3 gives (5-1)*2+3 =
 * 11.
 */
fun lerp(value: Float, from: Float, scale: Float, offset: Float): Float = (value - from) * scale + offset
/**
 * Reads the row's key as a Long, hands it to list.k, and returns index + offset so the caller can
 * step its position.
 */
fun addObjectKey(row: io.realm.internal.z_2, list: OsList, index: Int, offset: Int): Int {
    val valueAsLong: Long = row.objectKey
    list.k(valueAsLong)
    return index + offset
}
/**
 * Works like addObjectKey, but passes insertAt along with the key to list.U.
 */
fun insertObjectKey(row: io.realm.internal.z_2, list: OsList, insertAt: Long, index: Int, offset: Int): Int {
    val valueAsLong: Long = row.objectKey
    list.U(insertAt, valueAsLong)
    return index + offset
}
fun Throwable?.zipStatusOf(
    key: String,
    value: Any?,
    tunedThrowable: Throwable?
): ZipStatus<Any?> {
    // The receiver is only null-checked, with key as the name in the error; it does not go into
    // the returned status.
    Intrinsics.checkNotNullParameter(this, key)
    return ZipStatus(value, tunedThrowable)
}
fun createRealmException(r: BaseRealm, message: String): RealmException {
    // Calls r.c() before building the exception, which is returned, not thrown.
    r.c()
    return RealmException(message)
}
fun illegalStateOf(item: androidx.viewbinding.ViewBinding?, key: String, errorMessage: String): IllegalStateException {
    Intrinsics.checkNotNullParameter(item, key)
    return IllegalStateException(errorMessage)
}
fun fromJson(
    gson: com.google.gson.Gson,
    typeToken: Class<*>,
    json: String?
): Any? {
    // TypeToken.get wraps a raw class, so generic arguments are not kept; a null json gives null.
    return gson.fromJson(json, com.google.gson.reflect.TypeToken.get(typeToken))
}
fun ArrayList<*>.getFromEnd(index: Int): Any? {
    // Counts from the end: index 1 is the last element, so index must be 1..size.
    return this[size - index]
}
fun Int.concatWithInt(string: String): String {
    // The number goes after the string: 7.concatWithInt("id") gives "id7".
    return StringBuilder(string).append(this).toString()
}
fun concatFour(a: String, b: String, c: String, d: String) : String {
    return a + b + c + d
}
fun concatFive(a: String, b: String, c: String, d: String, e: String) : String {
    return StringBuilder(a).append(b).append(c).append(d).append(e).toString()
}
fun StringBuilder.appendAll(a: String, b: String, c: String) : String {
    return this.append(a).append(b).append(c).toString()
}
fun newBuilderWithTwo(number: Int, letter: String, string: String) : StringBuilder {
    // letter comes first, then number: (3, "a", "b") holds "a3b".
    return StringBuilder(letter).append(number).append(string)
}
fun newBuilderWithFour(number: Int, letter: String, a: String, b: String, c: String) : StringBuilder {
    return StringBuilder(letter).append(number).append(a).append(b).append(c)
}
fun newEmptyList(key: String, response: List<Any?>?) : ArrayList<Any?> {
    // response is only null-checked; a new empty list is always returned.
    Intrinsics.checkNotNullParameter(response, key)
    return ArrayList()
}
fun openAlbumView(imageView: ImageView?, dialogFragmentTag: String, targetView: ImageView, onClick: () -> Unit, imageDetail: AlbumActivity) : databinding.ActivityAlbumBinding {
    Intrinsics.checkNotNullExpressionValue(imageView, dialogFragmentTag)
    ViewUtils.bindClick(targetView, onClick)
    return imageDetail.binding
}
public fun addPair(id: Int?, value: Long?, list: ArrayList<Pair<Int?, Long?>>) {
    list.add(Pair(id,value))
}
public fun addIntValue(value: Number, list: ArrayList<Int>) {
    list.add(value.toInt())
}
public fun StringBuilder.appendPair(rightId: Int, input: String,replaceId: Int, to: String) {
    append(rightId).append(input) .append(replaceId).append(to)
}
public fun ArrayList<Any?>?.clearAndAddAll(key: String,selected: ArrayList<Any?>,response: ArrayList<Any?>, initialSelection: List<Any?>) {
    // selected is emptied and initialSelection is added to response, a separate list.
    Intrinsics.checkNotNullExpressionValue(this, key)
    selected.clear()
    response.addAll(initialSelection)
}
public fun List<Any?>?.addCountry(response: User, distinctDistrictInfo: List<Any?>) {
    Intrinsics.checkNotNull(this)
    // The safe cast skips elements that are not SearchResult.
    distinctDistrictInfo.forEach { (it as? com.galraro.data.search.model.SearchResult)?.applyCountry(response.country) }
}
