/*
 * Groups small stateless helpers in one object: string joins and StringBuilder chains, integer
 * arithmetic, logging, Parcel steps, a ViewModel factory call and one encrypted preference write.
 * Each helper works only on its arguments. Those given a StringBuilder change it in place, and
 * those that build one return it for further appends.
 */
package support

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.Logger
import androidx.lifecycle.viewmodel.CreationExtras
import security.prefs.EncryptedPrefs
import java.util.ArrayList
import kotlin.reflect.KClass
object MiscHelpers {

/** The system's keyboard service, which screens ask to hide the soft keyboard. */
@JvmStatic fun getInputMethodManager(context: android.content.Context): android.view.inputmethod.InputMethodManager =
    context.getSystemService(android.view.inputmethod.InputMethodManager::class.java)

/** A full phone number: the country's dial number followed by the local number. */
@JvmStatic fun phoneNumber(dialNumber: String, msisdn: String): String = dialNumber + msisdn

/** A dimension resource's size in whole pixels, as the feed rows size their pictures. */
@JvmStatic fun dimensionPixelSize(dimenId: Int, context: android.content.Context): Int =
    utils.getDimensionPixelSize(dimenId, context)

/**
 * Throws ClassCastException for any non-null argument. A null argument returns normally.
 */
fun throwIfNotNull(obj: Any?) { if (obj != null) throw ClassCastException() }

/**
 * A null b is appended as the text "null".
 */
fun logConcatenated(a: String, b: String?) {
    Logger.log(a + b)
}

fun removeAtIndex(list: ArrayList<*>?, name: String?, a: ArrayList<*>, idx: Int) {
    // The first list must be present; the given name is the failure message.
    if (list == null) throw NullPointerException(name)
    // Removes from a, not from list. An idx outside 0 until a.size throws
    // IndexOutOfBoundsException.
    a.removeAt(idx)
}

fun concatStrings(p1: String, p2: String): String = p1 + p2

/**
 * Passes the Java class behind klass, along with extras, to the factory's create.
 */
fun Factory.createViewModel(klass: KClass<out ViewModel>, extras: CreationExtras): ViewModel {
    return create(klass.java, extras)
}

/**
 * Multiplies before dividing, and the integer division truncates. For example, 7, 3, 2, 1 gives 21
 * / 2 = 10, plus 1, so 11. The product wraps if it overflows Int.
 */
fun scaleAndOffset(p1: Int, p4: Int, p5: Int, p6: Int): Int {
    return p1 * p4 / p5 + p6
}

/**
 * For a string whose hashCode is 10, iter 1 and n 3 give (1 + 10) * 3 = 33. Int overflow wraps.
 */
fun hashWithSeed(iter: Int, n: Int, s: String): Int = (iter + s.hashCode()) * n

/**
 * A List's hashCode depends on its elements and their order, so equal lists give equal results.
 */
fun hashListWithSeed(iter: Int, n: Int, s: List<Any?>): Int {
    return (iter + s.hashCode()) * n
}

/**
 * Reads one object from the parcel's current position into param and returns a5 + a4, so 3 and 2
 * give 5.
 */
fun <T : Parcelable> addFromParcel(creator: Parcelable.Creator<T?>, a: Parcel, param: ArrayList<Any?>, a4: Int, a5: Int): Int {
    param.add(creator.createFromParcel(a))
    return a5 + a4
}

/**
 * next() throws NoSuchElementException on an empty iterator, and the !! throws
 * NullPointerException on a null element. Otherwise the exception is returned, not thrown.
 */
fun cannotCastNext(entry: Iterator<Any?>): ClassCastException {
    entry.next()!!::class.java
    return ClassCastException()
}

/**
 * The char goes last, so 'x', "a", "b" gives "abx".
 */
fun concatWithChar(a: Char, b: String, c: String): String = b + c + a

/**
 * Strings and ints alternate, so 1, 2, "a", "b" gives "a1b2".
 */
fun joinIntsWithStrings(a: Int, b: Int, c: String, d: String): String = c + a + d + b

fun formatStringOfBytes(anInt: Int, aMask: String, anObject: String, array: Array<Any?>): String {
    // copyOf cuts or null-pads the array to anInt entries, and a negative anInt throws. Too few
    // arguments for the mask throws MissingFormatArgumentException.
    return String.format(aMask, *array.copyOf(anInt))
}

fun appendToString(statsText: RecyclerView, stringBuilder: StringBuilder): String {
    // Appends to the given builder in place and returns its full text. A missing adapter or layout
    // manager shows as "null".
    return stringBuilder.append(" " + statsText + ", adapter:" + statsText.adapter + ", layout:" + statsText.layoutManager + ", context:" + statsText.context).toString()
}

@JvmStatic fun concatPair(a: String, c: String): String = a + c

@JvmStatic fun concatThree(a: String, b: String, c: String): String = a + b + c

fun concatFour(value: String, aString: String, some: String, last: String): String = value + aString + some + last

/**
 * Reads the builder's current text without changing it.
 */
fun prependToBuilder(aString: String, value: StringBuilder): String = aString + value

/**
 * The builder is changed in place, and the returned text includes anything it held before.
 */
@JvmStatic fun appendIntAndString(builder: StringBuilder, value: Int, suffix: String): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendLongAndString(builder: StringBuilder, value: Long, suffix: String): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendTwoStrings(builder: StringBuilder, first: String, second: String): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

/** A builder that holds the five parts in order, for the caller to append more to. */
@JvmStatic fun buildFiveStrings(a: String, b: String, c: String, d: String, e: String): StringBuilder =
    StringBuilder(a).append(b).append(c).append(d).append(e)

/**
 * The order is a, x, b, y, c, so 3, 4, "(", ",", ")" gives "(3,4)".
 */
fun newStringBuilder(x: Int, y: Int, a: String, b: String, c: String): StringBuilder {
    return StringBuilder(a).append(x).append(b).append(y).append(c)
}

fun newStringBuilderWithSuffix(x: Int, a: String, b: String, c: String, d: String): StringBuilder {
    // x goes after b and c, so 7, "n=", "", "", "!" gives "n=7!".
    return StringBuilder(a).append(b).append(c).append(x).append(d)
}

fun builderOf(aString: String, value: String): StringBuilder = StringBuilder().append(aString).append(value)

fun joinWithParentheses(idx: Int, idx2: Int, s: String, n: String, e_n: String): String {
    // The same order as newStringBuilder, but it returns the finished String.
    return StringBuilder(s).append(idx).append(n).append(idx2).append(e_n).toString()
}

fun stringBuilderAppendAtEnd(obj: String, a: String, e_n: String, i: String, s: String): StringBuilder {
    return StringBuilder(obj).append(a).append(e_n).append(i).append(s)
}

fun joinWithSpace(idx: Int, str: String, e_n: String): String {
    return StringBuilder(str).append(idx).append(e_n).toString()
}

fun printList(list: List<Any>, parcel: Parcel): Iterator<Any> {
    // Only the size is written. Each element is left to whoever walks the returned iterator.
    parcel.writeInt(list.size)
    return list.iterator()
}

fun printWarning(idx: Int, str: String, tag: String) {
    // The tag comes first, and idx is appended after the message, so "count=" and 3 log "count=3".
    Log.w(tag, str + idx)
}

fun storeLongValue(value: Long?, prefs: EncryptedPrefs, key: String) {
    // A null value throws NullPointerException. The full long is stored, so 4294967297L is
    // stored as "4294967297".
    prefs.putEncrypted(key, value!!.toString())
}
}
