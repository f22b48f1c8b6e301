package logging

import app.dispatch4.Logger

/** The app log's record of the bottom navigation: which item the user picked. */
object SelectionLog {
    fun log(itemId: Int) = Logger.log("Bottom navigation item selected: $itemId")
}
