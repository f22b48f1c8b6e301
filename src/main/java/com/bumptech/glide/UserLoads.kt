package com.bumptech.glide

import com.galraro.data.user.UserDataSource
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.core.Single

/** The user as refreshUser gives it with its defaults (not from the server): c_2.k as a call on the repository. */
fun UserDataSource.k(): Single<User> = c_2.k(this, false, 3)
