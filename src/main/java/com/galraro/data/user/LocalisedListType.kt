package com.galraro.data.user

import com.galraro.data.util.LocalisedString

/**
 * Same captured type argument as TermsListType: List<LocalisedString>.
 */
class LocalisedListType : S6.a_2<List<LocalisedString>>()
