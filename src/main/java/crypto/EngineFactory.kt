package crypto

/** Makes a crypto engine (a Mac, a MessageDigest ...) from [provider], or from the default providers when it is null. */
interface EngineFactory {
    fun createEngine(provider: java.security.Provider?): Any
}
