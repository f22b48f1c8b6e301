/*
 * An IllegalStateException that only passes its nullable message up.
 */
package com.galraro.presentation.common

class LimitReachedException(message: String?) : IllegalStateException(message)
