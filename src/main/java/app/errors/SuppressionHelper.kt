/*
 * Marks one throwable as suppressed by another by calling Throwable.addSuppressed, which the
 * holder object looks up by reflection once and then reuses for every call.
 */
package app.errors

import java.lang.reflect.Method

open class SuppressionHelper()
{

	constructor(ignored: Int) : this()

	object SuppressMethodHolder {
		@JvmField
		val addSuppressedMethod: Method?
		init {
			// Throwable#addSuppressed, looked up once by reflection and cached.
			val methods = Throwable::class.java.methods
			addSuppressedMethod = methods.firstOrNull {
				it.name == "addSuppressed"
						&& it.parameterTypes.singleOrNull() === Throwable::class.java
			}
			@Suppress("UNUSED_VARIABLE")
			val getSuppressedMethod = methods.firstOrNull { it.name == "getSuppressed" }
		}
	}


	open fun addSuppressed(cause: Throwable, exception: Throwable) {
		// If no matching method was found, nothing happens; otherwise exception is added to
		// cause's suppressed list.
		SuppressMethodHolder.addSuppressedMethod?.invoke(cause, exception)
	}

}
