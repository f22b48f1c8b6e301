package app.mapping

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/** The last step of the rich login screen's Facebook chain (FacebookLoginCallback kind 2): the stored user's login succeeded. */
object RichLoginMappers {
    @JvmField
    val RICH_LOGIN_RESULT: Function<Any, SingleSource<Boolean>> = Function { Single.just(true) }
}
