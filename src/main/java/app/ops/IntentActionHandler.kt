package app.ops

/** The intent, alert and mapping callbacks that AppConfig runs by kind, under the name its callers use. */
typealias IntentActionHandler = AppConfig
