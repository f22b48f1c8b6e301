/*
 * Carries the generic List<Tag> type to Gson despite erasure.
 */
package com.galraro.data.tag

import com.google.gson.reflect.TypeToken
import com.galraro.data.tag.model.Tag

class TagListTypeToken : TypeToken<List<Tag>>()
