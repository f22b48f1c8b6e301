package app.network

/** Turns a response body into the value that a request returns. */
interface BodyConverter {
    fun parseBody(o: Any): Any?
}
