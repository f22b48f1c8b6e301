package app.data

/** The player states that the play logs report, with the value the API takes. */
enum class PlayerState(val action: String) {
    START("Start"),
    PROGRESS("Progress"),
    SKIP("Skip"),
    FINISH("Finish")
}
