// Stand-in for the social radio SDK's list answers and their models (the SDK is not served): a page
// of items, each wrapping one SDK object (a mixtape for live show lists).
package com.galraro.radio.model

class SocialRadioList(val items: List<SocialRadioListItem>?)

class SocialRadioListItem(val item: Any?)

class SocialRadioMixtape(val mixId: String?, val title: String?, val descr: String?, val author: SocialRadioUser?)

class SocialRadioUser(val userThumbnail: String?)

