package app.home2

/**
 * The library home's shelves (HomeView2) under the name their shelf handlers read it by:
 * ProductListClickHandler sets up each shelf's adapter and handles its taps, ProductListLoadAction
 * pages the shelves and styles their "see all" links.
 */
typealias ProductListFragment = HomeView2
