/*
 * One object serves as an RxJava Consumer or Function, with the integer kind choosing the branch.
 * accept persists values (user, content languages, listening reward status, OTP provider string,
 * terms) through the UserRepository in target, mostly as Gson JSON in its encrypted preferences.
 * apply maps inputs to Singles or Settings. The two methods handle different kinds, so a kind
 * given to the wrong method runs that method's else branch.
 */
package com.galraro.data.user

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import com.galraro.data.reward.model.ListeningRewardStatus
import com.galraro.data.user.model.ContentLanguage
import com.galraro.data.user.model.Settings
import com.galraro.data.user.model.User
import retrofit2.HttpException

/**
 * Callback shared by several user streams; [kind] selects the work done on [target].
 */
class UserResultHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Function<Any, Any>, Consumer<Any> {

    override fun accept(value: Any) {
        // Kinds 1, 2, 4 and 5 are handled here; every other kind, including 0, 3 and 7, is treated
        // as a terms list.
        when (this.kind) {
            1 -> {
                val user = value as User
                val userRepository = this.target as UserRepository
                // Kind 1 passes the user straight to the repository to persist.
                userRepository.saveUser(user)
            }

            2 -> {
                val languages: Any = value as List<*>
                val userRepository = this.target as UserRepository
                val preferences = userRepository.preferences
                // value was cast to List, so the stored text is the Gson JSON of the list from the
                // else branch.
                when (languages) {
                    is String -> {
                        preferences.putEncrypted("content_languages", languages)
                    }

                    is Boolean -> {
                        preferences.putEncrypted("content_languages", languages.toString())
                    }

                    is Short -> {
                        preferences.putEncrypted("content_languages", languages.toString())
                    }

                    is Int -> {
                        preferences.putEncrypted("content_languages", languages.toString())
                    }

                    is Long -> {
                        preferences.putEncrypted("content_languages", languages.toString())
                    }

                    is Double -> {
                        preferences.putEncrypted("content_languages", languages.toString())
                    }

                    is Float -> {
                        preferences.putEncrypted("content_languages", languages.toString())
                    }

                    is Byte -> {
                        preferences.putEncrypted("content_languages", languages.toString())
                    }

                    else -> {
                        preferences.putEncrypted("content_languages", preferences.gson.toJson(languages))
                    }
                }
            }

            4 -> {
                val status = value as ListeningRewardStatus
                val userRepository = this.target as UserRepository
                val preferences = userRepository.preferences
                // Kind 4 overwrites any earlier status under this key with the new one as Gson
                // JSON.
                preferences.putEncrypted("last_listening_reward_status", preferences.gson.toJson(status))
            }

            5 -> {
                val string = value as String
                val userRepository = this.target as UserRepository
                val preferences = userRepository.preferences
                // Kind 5 stamps the write time in epoch milliseconds as a decimal string before
                // saving the provider string itself.
                preferences.putEncrypted("otp_provider_last_update", System.currentTimeMillis().toString())
                preferences.putEncrypted("otp_provider_string", string)
            }

            else -> {
                // Fallback kind: value must be a List, and it is saved as Gson JSON under the
                // terms key.
                val terms: Any = value as List<*>
                val userRepository = this.target as UserRepository
                val preferences = userRepository.preferences
                when (terms) {
                    is String -> {
                        preferences.putEncrypted("terms", terms)
                    }

                    is Boolean -> {
                        preferences.putEncrypted("terms", terms.toString())
                    }

                    is Short -> {
                        preferences.putEncrypted("terms", terms.toString())
                    }

                    is Int -> {
                        preferences.putEncrypted("terms", terms.toString())
                    }

                    is Long -> {
                        preferences.putEncrypted("terms", terms.toString())
                    }

                    is Double -> {
                        preferences.putEncrypted("terms", terms.toString())
                    }

                    is Float -> {
                        preferences.putEncrypted("terms", terms.toString())
                    }

                    is Byte -> {
                        preferences.putEncrypted("terms", terms.toString())
                    }

                    else -> {
                        preferences.putEncrypted("terms", preferences.gson.toJson(terms))
                    }
                }
            }
        }
    }

    /**
     * Kinds 0, 3 and 7 are handled here; any other kind expects a Settings value and returns
     * target as a User.
     */
    override fun apply(value: Any): Any {
        val single: Any?
        when (this.kind) {
            0 -> {
                val string = value as String
                // Kind 0 uses the incoming string as the argument to the content-language request
                // and returns whatever that call returns.
                single = (this.target as UserRepository).basicApi.fetchContentLanguages(string)
            }

            3 -> {
                val th = value as Throwable
                // A missing resource means the user has no content languages
                if (th is HttpException && th.code() == 404) {
                    val preferences = (this.target as UserRepository).preferences
                    // On 404 an empty list is cached as JSON, replacing any stored languages, and
                    // emitted so the Single succeeds instead of failing.
                    val languages = emptyList<ContentLanguage>()
                    if (languages == null) {
                        preferences.putEncrypted("content_languages", null)
                    } else {
                        preferences.putEncrypted("content_languages", preferences.gson.toJson(languages))
                    }
                    single = Single.just(languages)
                } else {
                    // Any other error, including HTTP codes other than 404, is passed on
                    // unchanged.
                    single = Single.error<Any>(th)
                }
            }

            7 -> {
                val settings = value as Settings
                // config!! throws NullPointerException if the repository has no config when kind 7
                // runs.
                val userRepository = this.target as UserRepository
                // 14 days with extended offline, otherwise 7 days, in milliseconds
                settings.offlineMaximumDuration =
                    if (userRepository.config!!.extendedOfflineEnabled) 1209600000L else 604800000L
                val preferences = userRepository.preferences
                // Saving after the limit is set means the stored JSON carries the 7- or 14-day
                // value.
                preferences.putEncrypted(
                    "current_user_settings",
                    preferences.gson.toJson(settings)
                )
                // Kind 7 returns the mutated Settings object itself, not a Single as kinds 0 and 3
                // do.
                single = settings
            }

            else -> {
                value as Settings
                // The Settings value is only type-checked; the result is target, which here is a
                // User rather than a repository.
                single = this.target as User?
            }
        }
        // A null result, such as a null target in the else branch, throws NullPointerException
        // here.
        return single!!
    }
}
