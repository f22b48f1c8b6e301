package rxutil

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler

/** The schedulers that the player's callbacks hand their results to. */
object RxSchedulers {
    /** Results are observed on the main thread, where the player's state lives. */
    @JvmStatic
    fun observer(): Scheduler = AndroidSchedulers.mainThread()
}
