// The presenter role of ServiceFactory from another version of the app (kind 3: the onboarding facade and a
// background registration process, with its lifecycle calls). No code in this tree builds it (its callers pass the
// provider kinds 5-12). Also here: kind 1's constructor over C1.Descriptor, a class no version in this tree
// holds, and the empty clearState that role overrode; both moved verbatim from ServiceFactory.kt. Left out of the build.
package app.factory

import C1.Descriptor
import app.callbacks.DispatchLambda
import T8.ResumeCallback
import W7.RxUtils
import io.reactivex.rxjava3.disposables.Disposable
import android.os.Bundle
import com.galraro.data.user.UserRepository
import io.reactivex.rxjava3.core.Single
import app.mapping.OnboardingFacade
import xa.BackgroundRegistrationProcess
import app.base.Presenter

class ServiceFactoryOtherVersionKinds : Presenter {
  val kind: Int
  var first: Any? = null
  var second: Any? = null
  var third: Any? = null
  var fourth: Any? = null
  var fifth: Any? = null
  var sixth: Any? = null
  var seventh: Any? = null
  var eighth: Any? = null

  constructor(onboardingFacade: OnboardingFacade,
      backgroundRegistrationProcess: BackgroundRegistrationProcess) {
    kind = 3
    first = onboardingFacade
    second = backgroundRegistrationProcess
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The subscription is kept in seventh.
    seventh = RxUtils.subscribe(
        ((first as OnboardingFacade).userRepository as UserRepository).fetchUser())

    val onStatusChange = DispatchLambda(this, 10)
    val registrationProcess = second as BackgroundRegistrationProcess
    registrationProcess.mode = "RBD"
    registrationProcess.onStatusChange = onStatusChange
    // Status is reset and the callback run with 0 first; start only runs if the callback left the
    // status at 0.
    registrationProcess.status = 0
    onStatusChange.invoke(0, true)
    if (registrationProcess.status == 0) {
      registrationProcess.start()
    }
  }


  /**
   * Disposes the subscriptions that onResume stored in sixth and eighth.
   */
  override fun onPause() {
    (sixth as Disposable?)?.dispose()
    (eighth as Disposable?)?.dispose()
  }

  override fun onResume() {
    // A null observable leaves the slot null, which onPause then skips.
    sixth = (fifth as Single<*>?)?.let {
      RxUtils.subscribeBy(it, ResumeCallback(this, 0), ResumeCallback(this, 1))
    }
    eighth = (seventh as? Single<*>)?.let {
      RxUtils.subscribeBy(it, ResumeCallback(this, 2), ResumeCallback(this, 3))
    }
  }

  constructor(
      firstText: String?,
      secondText: String?,
      values: ArrayList<*>?,
      fourthText: String?,
      fifthText: String?,
      sixthText: String?,
      seventhText: String?,
      descriptor: Descriptor?
  ) {
    kind = 1
    first = firstText
    second = secondText
    third = values
    fourth = fourthText
    fifth = fifthText
    sixth = sixthText
    seventh = seventhText
    eighth = descriptor
  }

  override fun clearState() {
  }
}
