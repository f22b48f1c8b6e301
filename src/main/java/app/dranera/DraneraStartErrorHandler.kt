/*
 * Logs the SDK error name when a radio session fails to start, calls onFailure, and then shuts the
 * social radio down with a UserActionHost built from the context. The status argument is not read.
 */
package app.dranera

import android.content.Context
import app.dispatch4.Logger
import com.galraro.radio.SocialRadio
import com.galraro.radio.model.SocialRadioError
import com.galraro.radio.model.SocialRadioStatus

class DraneraStartErrorHandler(
	private val onFailure: () -> Unit,
	private val socialRadio: SocialRadio,
	private val context: Context
) : (SocialRadioError, SocialRadioStatus?) -> Unit {

	override fun invoke(radioSDKError: SocialRadioError, status: SocialRadioStatus?) {
		Logger.error("Dranera RadioSDK --> ERROR: start radio session error ${radioSDKError.name}")
		onFailure()
		socialRadio.shutdown(UserActionHost(context, 1))
	}
}
