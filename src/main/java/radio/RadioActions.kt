package radio

import com.galraro.radio.SocialRadio

/** Runs a play that the radio would compete with. */
object RadioActions {
    /** Ends the radio's session first, so only the requested play is heard, then runs [action]. */
    @JvmStatic
    fun runWith(radio: SocialRadio, action: () -> Any?) {
        radio.shutdown { action() }
    }
}
