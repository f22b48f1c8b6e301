// Stand-in for the social radio SDK's error (the SDK is not served): callers log its name.
package com.galraro.radio.model

class SocialRadioError(val name: String)
