/*
 * Gson type token used when restoring the cached List<Translation> from JSON.
 */
package com.galraro.data.translation

import com.galraro.data.translation.model.Translation
import com.google.gson.reflect.TypeToken

class TranslationListType : TypeToken<List<Translation>>()
