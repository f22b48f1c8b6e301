package com.galraro.presentation.search.view

/** The search results list grouped by category, under the name the search screens use. */
typealias SearchHorizontalAdapter = app.search.results.SearchResultsAdapter2
