package security

/** The app's cipher for its encrypted files, under the TV player's name. */
typealias Crypto = analytics.CryptoWrapper
