/*
 * Captures List<LocalisedString> as a runtime type so Gson can read the terms list.
 */
package com.galraro.data.user

import com.galraro.data.util.LocalisedString

class TermsListType : com.google.gson.reflect.TypeToken<List<LocalisedString>>()
