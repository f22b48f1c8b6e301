// Stand-in for the Usercentrics SDK's error (Usercentrics is not served).
package com.usercentrics.sdk.errors

class UsercentricsError(override val message: String) : Exception(message)
