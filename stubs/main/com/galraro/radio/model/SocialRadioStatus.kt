// Stand-in for the social radio SDK's session status (the SDK is not served): callers only pass it on.
package com.galraro.radio.model

class SocialRadioStatus(val name: String)
