/*
 * Session id wrapper whose equality and hash use only sessionId, so instances with the same id
 * count as equal keys.
 */
package app.session

class SessionDetails(val sessionId: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionDetails) return false
        if (sessionId != other.sessionId) return false
        return true
    }

    override fun hashCode(): Int {
        return sessionId.hashCode()
    }

    override fun toString(): String {
        return "SessionDetails(sessionId=${sessionId})"
    }
}
