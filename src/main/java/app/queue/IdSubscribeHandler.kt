package app.queue

import io.reactivex.rxjava3.functions.Function

/**
 * Function holding one [value], with [kind] choosing what each call does. Kind 5 (the audiobook
 * stage of ProductRepository.queryTotalTrackCount) adds the size of the list it is given to the
 * count held in value; for example 3 ids and a count of 4 give 7.
 */
class IdSubscribeHandler(val value: Any?, val kind: Int) : Function<Any, Any> {
    override fun apply(any: Any): Any = (any as List<*>).size + value as Int
}
