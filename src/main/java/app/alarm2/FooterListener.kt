package app.alarm2

/** What a list runs when its footer row is bound (the next page's load). */
typealias FooterListener = () -> Any?
