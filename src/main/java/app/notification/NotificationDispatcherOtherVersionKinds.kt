// NotificationDispatcher's list and value functions (kinds 19 and 6 look lists up in Realm, 20 and 18 hand on a
// station or playlist, 17 compares the carousel cache, 26 combines eight values, and the rest store the image
// server's token), moved here verbatim: they come from another version of the app (lookups and members that exist
// nowhere here), and no project code constructs NotificationDispatcher with these kinds (only 9, 16, 24 and 28).
package app.notification

import app.notification2.ViewUtils
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.page.PageRepository
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.station.model.Station
import io.realm.c0_2
import java.io.IOException
import kotlin.reflect.KClass
import lookup.IdListRequest
import okhttp3.ResponseBody
import reactive.CombineFunction
import store.RealmListAction
import util.ResultMatcher
import io.reactivex.rxjava3.functions.Function

class NotificationDispatcherOtherVersionKinds(target: Any?, val kind: Int) : Function<Any, Any> {

    var target: Any? = target

    @Throws(IOException::class)
    override fun apply(input: Any): Any {
        return when (kind) {
            19 -> {
                val l = input as List<*>
                ViewUtils.realmListQuery(RealmListAction(5, l)).map(ResultMatcher(4, l))
            }
            20 -> target as Station
            6 -> {
                val l = input as List<Audiobook>
                val ids = l.map { it.id }
                ViewUtils.realmQuery(IdListRequest(ids, 7)).map(ResultMatcher(0, l))
            }
            18 -> target as Playlist
            17 -> {
                val list = input as List<*>
                val pageRepository = target as PageRepository
                val cache = pageRepository.cache
                // Typed cache lookup for a String value; only the String branch is ever taken.
                val valueClass: KClass<*> = String::class
                val carouselJson: Any? = when (valueClass) {
                    String::class -> cache.getDecrypted("carousel_cache")
                    Boolean::class -> cache.getDecrypted("carousel_cache")?.toBoolean() as String?
                    Short::class -> cache.getDecrypted("carousel_cache")?.toShort() as String?
                    Int::class -> cache.getDecrypted("carousel_cache")?.toInt() as String?
                    Long::class -> cache.getDecrypted("carousel_cache")?.toLong() as String?
                    Double::class -> cache.getDecrypted("carousel_cache")?.toDouble() as String?
                    Float::class -> cache.getDecrypted("carousel_cache")?.toFloat() as String?
                    else -> cache.getDecrypted("carousel_cache")?.let { c0_2.h(cache.serializer, String::class.java, it) }
                }
                val fresh = pageRepository.gson.toJson(list)
                // True when the cached JSON matches the list serialized now. The comparison is
                // plain string equality, so any change in field order counts as a change.
                Pair(carouselJson == fresh, list)
            }
            26 -> {
                val arr = input as Array<Any?>
                // The combine function takes exactly eight values.
                if (arr.size != 8) throw IllegalArgumentException("Array of size 8 expected but got ${arr.size}")
                (target as CombineFunction).combine(arr[0], arr[1], arr[2], arr[3], arr[4], arr[5], arr[6], arr[7])
            }
            else -> {
                val tokenJson = (input as ResponseBody).string()
                // Drops the first and last character, e.g. a quoted body "abc" becomes abc. A body
                // shorter than two characters makes substring throw.
                val token = tokenJson.substring(1, tokenJson.length - 1)
                (target as ImageManager).encryptedPrefs.putEncrypted("thumbor_url", token)
                token
            }
        }
    }
}
