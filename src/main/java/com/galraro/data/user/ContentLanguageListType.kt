/*
 * Captures List<ContentLanguage> as a runtime type so Gson can deserialise the list.
 */
package com.galraro.data.user

import com.galraro.data.user.model.ContentLanguage

class ContentLanguageListType : com.google.gson.reflect.TypeToken<List<ContentLanguage>>()
