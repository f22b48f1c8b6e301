package app.data

/** Per playback session id: whether one play-log step has been sent for that session. */
class SessionFlags : HashMap<String, Boolean>()
