package com.galraro.presentation.search.view

/** The search result lists (list and grid) under the name a search category's presenter casts them to. */
typealias SearchBaseAdapter = app.search.results.SearchResultsAdapter
