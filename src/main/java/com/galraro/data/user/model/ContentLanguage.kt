/*
 * Gson model of a content language whose identity is its code alone, compared without regard to
 * case.
 */
package com.galraro.data.user.model

import com.google.gson.annotations.SerializedName
import java.util.Locale
import java.util.Objects

data class ContentLanguage(@SerializedName("Code") var code: String, @SerializedName("LocalDisplayName") var localDisplayName: String) {
    /**
     * Only code counts: ContentLanguage("en", "English") equals ContentLanguage("EN", "Inglés").
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as ContentLanguage
        return this.code.equals(that.code, ignoreCase = true)
    }

    /**
     * The code is hashed in upper case, so "en" and "EN" hash alike.
     */
    override fun hashCode(): Int {
        return Objects.hash(this.code.uppercase(Locale.getDefault()))
    }

    /**
     * The code is shown upper-cased.
     */
    override fun toString(): String {
        return String.format("ContentLanguage(code=%s, localDisplayName=%s",
            this.code.uppercase(Locale.getDefault()), this.localDisplayName)
    }
}
