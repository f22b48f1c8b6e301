package com.galraro.service.appstatus

import android.content.Context
import app.mapping.LimitCheckStep
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.user.UserRepository
import com.galraro.data.version.VersionManager
import io.reactivex.rxjava3.core.Single

// The checks ApplicationVisibilityReciever runs when the app comes back to the foreground.

/**
 * The session of this device ([uniqueId]) for the signed-in [user]: a valid access token (the
 * stored one, refreshed when it has expired), then the user as the server has it now.
 */
internal fun AuthenticationManager.loadSession(uniqueId: String, userRepository: UserRepository, user: Any): Single<*> =
    getAccessToken(uniqueId, false).flatMap { userRepository.refreshUser(true, false) }

/**
 * Locks the app (and sends the user back to the splash) when the version check says this version
 * is no longer served, else unlocks it; a failed version check changes nothing. This is
 * LimitCheckStep's zip of the session's and the version check's statuses, which reads no kind.
 */
internal fun VersionManager.updateVersion(versionStatus: Any, sessionStatus: Any, context: Context): Any =
    LimitCheckStep(0, this, context).apply(sessionStatus, versionStatus)
