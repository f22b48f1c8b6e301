/*
 * Subclasses Glide's AppGlideModule without overriding any configuration hooks.
 */
package com.galraro.common

import com.bumptech.glide.module.AppGlideModule

class TunedGlideModule : AppGlideModule()
