package com.galraro.data.credits.model

import P6.b_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreditContributor(@b_2("Id") val id: Int,
                             @b_2("Name") val name: String,
                             @b_2("Role") val role: String) : Parcelable
