package com.galraro.common

import r5.a_2

/**
 * Declares no members, so all behaviour is inherited from the superclass.
 */
class TunedGlideModule : a_2()
