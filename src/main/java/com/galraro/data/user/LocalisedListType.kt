/*
 * Captures List<LocalisedString> as a runtime type so Gson can deserialise localised string lists.
 */
package com.galraro.data.user

import com.galraro.data.util.LocalisedString

class LocalisedListType : com.google.gson.reflect.TypeToken<List<LocalisedString>>()
