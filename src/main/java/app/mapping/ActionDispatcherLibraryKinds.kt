// The library's own lambdas that R8 merged into ActionDispatcher: no project code creates these kinds
// (the project builds it with kinds 2, 9, 21 and 23 to 25). Left out of the build for good because they
// copy the non-public internals of Tink (the engine factory's provider policy) and the ads SDK (the ad
// request builder with its emulator test device, kind 11), and CleverTap's in-app trigger matching
// (the condition evaluator that its companion held; nothing calls it).
// The lines stand as they were in ActionDispatcher.
package app.mapping

import ads.AdRequestData
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import crypto.EngineFactory
import crypto.EngineSupplier
import di.AppModule
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import javax.crypto.NoSuchPaddingException
import predicates.ElementPredicate
import com.clevertap.android.sdk.inapp.evaluation.TriggerOperator as ConditionOperator
import com.clevertap.android.sdk.inapp.evaluation.TriggerValue as ConditionValue
import rules.ValueMappers
import java.util.Locale

/**
 * Builds crypto engines and fills ad requests through the untyped target, and holds static
 * matchers that check a condition value against an actual value. create() casts target to
 * EngineFactory and asks it for an engine once per installed provider until one succeeds;
 * addNetworkExtras() casts the same target to AdRequestData, so target's real type decides which
 * of the two may be called without a ClassCastException. In the companion, evaluate() picks a
 * matcher by operator: matchesComparison for LessThan and GreaterThan, matchesEquals for Equals
 * and NotEquals, and matchesContains for Contains and NotContains. listContainsValue serves
 * matchesEquals when one side is a list and the other a single value.
 */
class ActionDispatcherLibraryKinds(@JvmField val target: Any?, @JvmField val kind: Int) : EngineSupplier {

    /** Tries the preferred security providers in order and falls back to the default one. */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun create(): Any? {
        // The order here is the order of preference; Security.getProvider returns null for a name
        // that is not installed, and such names are skipped.
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val providers = ArrayList<Provider>()
        // The bound of 2 matches the length of providerNames.
        for (i in 0 until 2) {
            val provider = Security.getProvider(providerNames[i])
            if (provider != null) {
                providers.add(provider)
            }
        }
        var firstError: Exception? = null
        // The first provider whose createWith returns wins; an exception only moves on to the next
        // provider.
        for (provider in providers) {
            try {
                return (target as EngineFactory).createWith(provider)
            } catch (e: Exception) {
                if (firstError == null) {
                    firstError = e
                }
            }
        }
        // Reached when neither provider is installed or every attempt threw; anything this last
        // call throws goes to the caller.
        return (target as EngineFactory).createWith(null)
    }

    /**
     * The bundle is stored under the AdMobAdapter class name as its key, so a second call with
     * that key replaces the first bundle.
     */
    fun addNetworkExtras(bundle: Bundle) {
        val request = target as AdRequestData
        val name = AdMobAdapter::class.java.name
        request.networkExtras.putBundle(name, bundle)
        // When the bundle's _emulatorLiveAds flag is true, that test-device entry is removed from
        // the request's test devices.
        if (AdMobAdapter::class.java == AdMobAdapter::class.java && bundle.getBoolean("_emulatorLiveAds")) {
            request.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB")
        }
    }

    companion object {

        private fun createTarget(kind: Int): Any? {
            return when (kind) {

                11 -> {
                    val request = AdRequestData()
                    request.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB")
                    request
                }
                else -> null
            }
        }

        @JvmStatic
        fun matchesContains(expected: ConditionValue, actual: ConditionValue): Boolean {
            val actualString = actual.stringValue()
            val actualNormalized = actual.stringValueCleaned()
            if (actualString != null && expected.stringValue() != null) {
                // Substring test on the cleaned forms, case-sensitive because ignoreCase is false.
                return actualNormalized!!.contains(expected.stringValueCleaned()!!, false)
            }
            val expectedArray = expected.listValue()
            if (expected.isList() && actual.stringValue() != null) {
                // Expected elements that ElementPredicate(4) rejects are dropped, the rest go
                // through stringsForContains, and one of them occurring in the actual string is
                // enough.
                return expectedArray!!.asSequence()
                    .filterNot(ElementPredicate(4))
                    .mapNotNull(ValueMappers.stringsForContains)
                    .any { actualNormalized!!.contains(it, false) }
            }
            val actualArray = actual.listValue()
            if (!expected.isList() || !actual.isList()) {
                if (actual.isList() && expected.stringValue() != null) {
                    // Exact membership: the cleaned expected string must equal one of the actual
                    // list's string elements.
                    return actualArray!!.filterIsInstance<String>().toSet().contains(expected.stringValueCleaned())
                }
                return false
            }
            // Both lists: true when they share at least one String element; other element types
            // are ignored, so ["a","b"] against ["b","c"] is true.
            val actualStrings = actualArray!!.filterIsInstance<String>().toSet()
            return expectedArray!!.filterIsInstance<String>().any { actualStrings.contains(it) }
        }

        @JvmStatic
        fun listContainsValue(list: List<*>, value: Any?): Boolean {
            // A string is first matched as text, trimmed and lowercased, so " Yes " is compared as
            // "yes"; only then is it parsed as a number.
            if (value is String) {
                if (list.asSequence().mapNotNull(ValueMappers.stringsForEquals)
                        .any { it == value.trim().lowercase(Locale.ROOT) }
                ) {
                    return true
                }
                return list.asSequence().mapNotNull(ValueMappers.numbersForStringEquals).any {
                    val parsed = value.trim().lowercase(Locale.ROOT).toDoubleOrNull()
                    parsed != null && it.toDouble() == parsed
                }
            }
            // A number is matched numerically first, then against string elements parsed as
            // doubles, so 3 matches an element yielded as "3.0".
            if (value is Number) {
                val number = value.toDouble()
                if (list.asSequence().mapNotNull(ValueMappers.numbersForNumberEquals).any { it.toDouble() == number }) {
                    return true
                }
                return list.asSequence().mapNotNull(ValueMappers.stringsForNumberEquals).any {
                    val parsed = it.trim().lowercase(Locale.ROOT).toDoubleOrNull()
                    parsed != null && parsed == number
                }
            }
            // A Boolean is compared as the text "true" or "false"; a value of any other type never
            // matches.
            if (value is Boolean) {
                return list.asSequence().mapNotNull(ValueMappers.stringsForBooleanEquals).any { it == value.toString() }
            }
            return false
        }

        /** Checks whether [actual] satisfies [op] against [expected]; an unset actual value only matches NotSet. */
        @JvmStatic
        fun evaluate(op: ConditionOperator, expected: ConditionValue, actual: ConditionValue): Boolean {
            // With no actual value only NotSet holds; every other operator ends in false.
            if (actual.value == null) {
                if (op == ConditionOperator.NotSet) {
                    return true
                }
            } else {
                // Set holds for any present value; NotEquals and NotContains return true only when
                // the positive check fails and otherwise fall through to false.
                when (op) {
                    ConditionOperator.Set -> return true
                    ConditionOperator.LessThan -> return matchesComparison(expected, actual, true)
                    ConditionOperator.GreaterThan -> return matchesComparison(expected, actual, false)
                    ConditionOperator.Equals -> return matchesEquals(expected, actual)
                    ConditionOperator.NotEquals -> if (!matchesEquals(expected, actual)) return true
                    ConditionOperator.Between -> {
                        // Only the first two listed bounds are used, each a number or numeric
                        // string; fewer than two, or an unparseable one, ends in false.
                        val bounds = expected.listValue()?.takeIf { it.size >= 2 }?.take(2)?.map { bound ->
                            if (bound is String) bound.toDoubleOrNull()
                            else if (bound is Number) bound.toDouble()
                            else null
                        }
                        if (bounds != null && !bounds.contains(null)) {
                            val actualNumber = actual.numberValue()?.toDouble() ?: actual.stringValue()?.toDoubleOrNull()
                            // Both ends are inclusive and the lower bound must come first: [10,
                            // 20] with actual "15" matches, while [20, 10] never matches.
                            if (actualNumber != null && actualNumber <= bounds[1]!! && bounds[0]!! <= actualNumber) {
                                return true
                            }
                        }
                    }
                    ConditionOperator.Contains -> return matchesContains(expected, actual)
                    ConditionOperator.NotContains -> if (!matchesContains(expected, actual)) return true
                    // NotSet with a value present falls through to false.
                    ConditionOperator.NotSet -> {}
                }
            }
            return false
        }

        @JvmStatic
        fun matchesEquals(expected: ConditionValue, actual: ConditionValue): Boolean {
            // Two lists compare as sets, so order and duplicates are ignored: [1,2,2] equals
            // [2,1].
            val expectedArray = expected.listValue()
            if (expected.isList() && actual.isList()) {
                return expectedArray!!.toHashSet() == actual.listValue()!!.toHashSet()
            }
            if (actual.isList()) {
                return listContainsValue(actual.listValue()!!, expected.value)
            }
            if (expected.isList()) {
                return listContainsValue(expectedArray!!, actual.value)
            }
            // Single values: a numeric expected value is compared with the actual number or the
            // cleaned actual string parsed, so 5 equals "5.0"; a non-numeric expected value is
            // compared as cleaned text, or parsed when the actual value is a number.
            val expectedNumber = expected.numberValue()
            val actualNormalized = actual.stringValueCleaned()
            val actualNumber = actual.numberValue()
            if (expectedNumber != null) {
                val actualDouble = actualNumber?.toDouble() ?: actualNormalized?.toDoubleOrNull() ?: return false
                if (expectedNumber.toDouble() != actualDouble) {
                    return false
                }
            } else {
                val expectedNormalized = expected.stringValueCleaned()
                if (actualNumber == null) {
                    if (actual.stringValue() != null) {
                        return expectedNormalized == actualNormalized
                    }
                    return false
                }
                if (expectedNormalized == null) {
                    return false
                }
                val expectedDouble = expectedNormalized.toDoubleOrNull() ?: return false
                if (actualNumber.toDouble() != expectedDouble) {
                    return false
                }
            }
            return true
        }

        /** Compares the actual number with the first listed value if usable, otherwise with the expected single value. */
        @JvmStatic
        fun matchesComparison(expected: ConditionValue, actual: ConditionValue, lessThan: Boolean): Boolean {
            // An actual value that is neither a number nor a numeric string fails both LessThan
            // and GreaterThan.
            val actualNumber = actual.numberValue()?.toDouble() ?: actual.stringValue()?.toDoubleOrNull() ?: return false
            val first = expected.listValue()?.firstOrNull()
            // A usable first list element is the bound and the expected single value is then
            // ignored: LessThan with [100] and actual 42 is true; an unusable first element falls
            // back to the single value.
            if (first != null) {
                val bound: Number? = if (first is String) {
                    first.toDoubleOrNull()
                } else if (first is Number) {
                    first.toDouble()
                } else {
                    null
                }
                if (bound != null) {
                    val boundValue = bound.toDouble()
                    return if (lessThan) actualNumber < boundValue else actualNumber > boundValue
                }
            }
            val expectedNumber = expected.numberValue()?.toDouble() ?: expected.stringValue()?.toDoubleOrNull() ?: return false
            return if (lessThan) actualNumber < expectedNumber else actualNumber > expectedNumber
        }
    }
}
