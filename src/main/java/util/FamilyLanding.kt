package util

import android.content.Context
import com.galraro.R
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

// Helpers of the family-profile landing (FenriRixLandingPresenter).

/** The profile tab's title; the short form, as the library tab's, is the same word. */
fun profileTabTitle(context: Context, short: Boolean): String = context.getString(R.string.profile)

/** Runs [single] for its side effects alone: nothing reads its result, and a failure is dropped. */
fun fireAndForget(single: Single<*>): Disposable = single.subscribe({ }, { })
