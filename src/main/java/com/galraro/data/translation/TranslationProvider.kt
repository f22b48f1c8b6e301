package com.galraro.data.translation

/** The translation store under the name the subscription screens hold it by. */
typealias TranslationProvider = TranslationStore
