/*
 * Gson type token that keeps the List<Translation> element type for parsing JSON.
 */
package com.galraro.data.translation

import com.galraro.data.translation.model.Translation
import com.google.gson.reflect.TypeToken

class TranslationEntryListType : TypeToken<List<Translation>>()
