// ActivityActionHandler's kind that only other versions of the app built: no constructor call in
// this version passes kind 5, and its branch formats a KeyValueEntry of a features package that
// exists nowhere here.
// The lines stand as they were in ActivityActionHandler.
package app.mapping

import features.KeyValueEntry

class ActivityActionHandlerOtherVersionKinds(val kind: Int): ((Any) -> Any) {

    override fun invoke(src: Any) : Any {
        when (this.kind) {
            5 -> {
                src as KeyValueEntry
                // An override wins over the default. For example, key a with no override and
                // default 5 gives a tab, then "a = 5".
                return "\t${src.key} = ${src.overrideValue ?: src.defaultValue}"
            }
        }
        return Unit
    }
}
