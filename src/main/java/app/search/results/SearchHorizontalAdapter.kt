package app.search.results

/** The search results list grouped by category, under the name the search screens use. */
typealias SearchHorizontalAdapter = SearchResultsAdapter2
