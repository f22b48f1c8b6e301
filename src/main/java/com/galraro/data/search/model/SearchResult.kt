package com.galraro.data.search.model

/** One hit of a search, whatever its kind; the result lists and adapters dispatch on the class. */
interface SearchResult
