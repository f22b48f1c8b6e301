package app.zippers

import io.reactivex.rxjava3.functions.Function

/** Zips the sections of a browse page into one list of them, in source order; [kind] names the page. */
class ArrayZipper(val kind: Int) : Function<Array<Any>, List<Any>> {
    override fun apply(sections: Array<Any>): List<Any> = sections.toList()
}
