package captions

/**
 * The caption choices the premium player offers: language code to the name shown, "Off" first,
 * so a choice's index in it is the index the player screen is handed.
 */
typealias CaptionTrack = Map<String, String>
