/*
 * Lets one class act as both a single-argument RxJava Function and an eight-argument Function8
 * zipper for the splash flow. The single-argument apply either turns a LoginStatus step into a
 * SplashStatusResult or wraps a value in a ZipStatus with no exception. The eight-argument apply
 * merges eight ZipStatus results, rethrowing a stored exception or returning the version-check
 * data. Companion instances fix the variant each caller gets.
 */
package app.login.state

import com.galraro.data.setting.model.ApplicationSettings
import com.galraro.data.util.ZipStatus
import auth.LoginStatus
import auth.SplashStep
import auth.UpdateStatus
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function8

/**
 * Shared implementation for the splash flow; [variant] selects which mapping [apply] performs.
 */
class SplashZipMapper(@JvmField val variant: Int) :
    Function8<ZipStatus<UpdateStatus>, ZipStatus<*>,
        ZipStatus<*>, ZipStatus<*>, ZipStatus<*>, ZipStatus<*>,
        ZipStatus<*>, ZipStatus<ApplicationSettings>, UpdateStatus>,
    Function<Any, Any> {

    /**
     * The variant picks the branch, and the input is cast to the type that branch expects, so
     * passing the wrong type throws ClassCastException. Variant 1, and any value above 8, falls to
     * the else branch and is treated as a List.
     */
    override fun apply(it: Any): Any {
        return when (variant) {
            // This when has no else branch, so it must cover every SplashStep entry. Each step
            // maps to the LoginState of the same meaning, with a null second field.
            0 -> when ((it as LoginStatus).status) {
                SplashStep.BOARDING_REQUIRED -> SplashStatusResult(
                    LoginState.REQUIRE_ON_BOARDING,
                    null
                )
                SplashStep.LANGUAGE_SELECTION_REQUIRED -> SplashStatusResult(
                    LoginState.REQUIRE_LANGUAGE,
                    null
                )
                SplashStep.TERMS_REQUIRED -> SplashStatusResult(
                    LoginState.REQUIRE_TERMS,
                    null
                )
                SplashStep.OTP_REQUIRED -> SplashStatusResult(LoginState.REQUIRE_OTP, null)
                SplashStep.SUB_REQUIRED -> SplashStatusResult(LoginState.SUB_REQUIRED, null)
                SplashStep.LOGIN_SUCCESS -> SplashStatusResult(LoginState.LOGIN_SUCCESS, null)
                SplashStep.FAMILY_PROFILE_LOGIN_SUCCESS -> SplashStatusResult(
                    LoginState.FAMILY_PROFILE_LOGIN_SUCCESS,
                    null
                )
                SplashStep.DEVICE_LOGIN_SUCCESS -> SplashStatusResult(
                    LoginState.DEVICE_LOGIN_SUCCESS,
                    null
                )
            }
            // Variants 2 through 9 differ only in the cast. Each wraps the value with a null
            // exception, which the eight-argument apply reads as success.
            2 -> ZipStatus(it as List<*>, null)
            3 -> ZipStatus(it as ApplicationSettings, null)
            4 -> ZipStatus(it as UpdateStatus, null)
            5 -> ZipStatus(it as List<*>, null)
            6 -> ZipStatus(it as String, null)
            7 -> ZipStatus(it as List<*>, null)
            8 -> ZipStatus(it as String, null)
            else -> ZipStatus(it as List<*>, null)
        }
    }


    /**
     * Checks run in the elvis order shown. For example, if translationZip and termsZip both hold
     * exceptions, the translation one is thrown.
     */
    override fun apply(
        checkVersionZip: ZipStatus<UpdateStatus>,
        translationZip: ZipStatus<*>,
        appImageZip: ZipStatus<*>,
        contentLanguageZip: ZipStatus<*>,
        thumborZip: ZipStatus<*>,
        termsZip: ZipStatus<*>,
        otpProviderZip: ZipStatus<*>,
        appSettingsZip: ZipStatus<ApplicationSettings>
    ): UpdateStatus {
        // The first failure found is rethrown; the app image zip is not checked.
        (checkVersionZip.exception ?: translationZip.exception ?: contentLanguageZip.exception
        ?: thumborZip.exception ?: termsZip.exception ?: otpProviderZip.exception
        ?: appSettingsZip.exception)?.let { throw it }
        // This point is reached only when none of the checked zips holds an exception. Null data
        // would fail this cast.
        return checkVersionZip.data as UpdateStatus
    }

    /**
     * LIST_ZIP_1 (variant 1) and LIST_ZIP_5 (variant 9) have no explicit branch, so both use the
     * else list wrap.
     */
    companion object {
        @JvmField
        val LOGIN_STEP = SplashZipMapper(0)

        @JvmField
        val LIST_ZIP_1 = SplashZipMapper(1)

        @JvmField
        val LIST_ZIP_2 = SplashZipMapper(2)

        @JvmField
        val SETTINGS_ZIP = SplashZipMapper(3)

        @JvmField
        val UPDATE_STATUS_ZIP = SplashZipMapper(4)

        @JvmField
        val LIST_ZIP_3 = SplashZipMapper(5)

        @JvmField
        val STRING_ZIP_1 = SplashZipMapper(6)

        @JvmField
        val LIST_ZIP_4 = SplashZipMapper(7)

        @JvmField
        val STRING_ZIP_2 = SplashZipMapper(8)

        @JvmField
        val LIST_ZIP_5 = SplashZipMapper(9)
    }
}
