package app.videoplayer

import captions.CaptionTrack

/**
 * The caption choices the premium player's caption picker builds ("Off" first), under the name its
 * selection callback casts them to before handing them back to the player screen.
 */
typealias ClosedCaptionMapBuilder = CaptionTrack
