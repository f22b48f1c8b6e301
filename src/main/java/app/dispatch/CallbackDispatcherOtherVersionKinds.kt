// CallbackDispatcher's passcode-unlock result (onActivityResult's default), chunked encrypted asset
// download (downloadAsset), event fan-out (forwardEvent) and the phone sign-in kinds 13 and 14,
// moved here verbatim: they were written against other versions' passcode host and lock, asset
// downloader, event sink and startup and rich-login presenters (loginWithOtp), which this version
// lacks, and no code here constructs these kinds.
package app.dispatch

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult as TokenResult
import com.galraro.R
import app.notification2.ViewUtils as AppExtensions
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.io.ByteArrayOutputStream
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.galraro.data.download.model.TrackProductDownloadProgress
import com.galraro.data.download.model.TrackProductDownloadStatus
import com.galraro.data.stream.model.MediaAsset
import com.galraro.presentation.tplogin.view.PlernStartupSelectionActivity
import com.galraro.presentation.tplogin.view.RichLoginSelectionActivity
import analytics.CryptoWrapper as FileCipher
import download.AssetDownloader
import download.ProgressInterceptor
import events.EventSink
import events.SinkEvent
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import lock.PasscodeHost
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import passcode.PasscodeLock
import progress.DownloadCallback
import io.reactivex.rxjava3.core.ObservableEmitter as DownloadEmitter

/**
 * Each method casts `primary` and `secondary` to the values its callback needs. `kind` only picks
 * a branch in `onComplete`, and `downloadAsset`, `forwardEvent` and `onActivityResult` run the
 * same code for every kind.
 */
class CallbackDispatcherOtherVersionKinds(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
) : EventSink {

    /**
     * With only an else branch, every kind takes the passcode path. RESULT_OK unlocks either now
     * or later, and tells the presenter when this was an unlock rather than a passcode update.
     * RESULT_CANCELED reports a failed unlock. Any other result code is ignored.
     */
    fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult
        when (kind) {
            else -> {
                val host = primary as PasscodeHost
                val resultCode = activityResult.resultCode
                if (resultCode == Activity.RESULT_OK) {
                    val isPasscodeUpdate =
                        activityResult.data?.getBooleanExtra("is_passcode_update", false) ?: false

                    // If the host is not ready, the unlocked state is saved through `PasscodeLock`
                    // and the host keeps pending flags to apply later.
                    if (host.isReady) {
                        host.onUnlocked(isPasscodeUpdate)
                    } else {
                        PasscodeLock.setUnlocked(secondary as Context, true)
                        host.unlockPending = true
                        host.passcodeUpdated = isPasscodeUpdate
                    }
                    // Changing the passcode does not count as an unlock result, so the presenter
                    // is told only for a plain unlock.
                    if (!isPasscodeUpdate) {
                        host.presenter.onUnlockResult(true, true)
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    host.presenter.onUnlockResult(false, true)
                }
            }
        }
    }

    /**
     * Streams the asset at `mediaAsset.location` into encrypted chunk files and reports progress
     * through the interceptor's callback. It emits a CANCELLED progress and an error when stopped,
     * and completes when no error was signalled. A null or unparsable location throws at the `!!`.
     */
    fun downloadAsset(emitter: DownloadEmitter<Any>) {
        val mediaAsset = secondary as MediaAsset
        val downloader = primary as AssetDownloader
        val onCompleteCallback = DownloadCallback(
            emitter,
            mediaAsset,
            downloader,
            21,
        )
        val clientBuilder = downloader.clientBuilder
        val interceptor = ProgressInterceptor(downloader, onCompleteCallback)
        clientBuilder.addInterceptor(interceptor)

        val streamer = clientBuilder.build()
        val builder2 = Request.Builder()
        val parse = mediaAsset.location!!.toHttpUrlOrNull()!!
        builder2.url(parse)

        if (mediaAsset.sessionId != null) {
            val sessionId = mediaAsset.sessionId!!
            builder2.header("session_id", sessionId)
        }

        val request = builder2.build()
        // The cancel flag is cleared before reading, so an earlier cancel does not stop this
        // download. Setting it from elsewhere ends the read loop.
        downloader.isCancelled = false

        var chunkIndex = 0
        val response = FirebasePerfOkHttpClient.execute(streamer.newCall(request))
        response.use {
            if (response.isSuccessful) {
                val body = response.body!!
                val source = body.source()
                val input = source.inputStream()
                val bufferedInputStream = if (input is BufferedInputStream) {
                    input
                } else {
                    BufferedInputStream(input, 8192)
                }

                val fileList = ArrayList<File>()
                var baos = ByteArrayOutputStream()

                val byteBuffer = ByteArray(4096)
                var read = 0
                // Each pass of the outer loop fills one chunk from the stream and writes it to one
                // file.
                while (true) {
                    try {
                        // Fill the current chunk until it is full or the stream ends.
                        var chunkReady = false
                        while (!downloader.isCancelled) {
                            read = bufferedInputStream.read(byteBuffer)
                            // Bytes are appended while the buffer holds less than 10485760 * 2
                            // bytes. The read that finds the buffer at or over that size is not
                            // written here: it stays in `byteBuffer` and becomes the start of the
                            // next chunk.
                            if (read != -1 && baos.size() < 10485760 * 2) {
                                baos.write(byteBuffer, 0, read)
                                continue
                            }
                            chunkReady = true
                            break
                        }
                        // The inner loop only ends without a ready chunk when the download is
                        // cancelled, so a partial buffer is never written after a cancel.
                        if (!chunkReady) {
                            break
                        }

                        // Chunks are named `cachePath`, then `cachePath_1`, `cachePath_2` and so
                        // on, in stream order.
                        val path = if (chunkIndex == 0) {
                            mediaAsset.cachePath!!
                        } else {
                            mediaAsset.cachePath!! + "_" + chunkIndex
                        }
                        val file = File(path)
                        fileList.add(file)

                        val fileOutputStream = FileOutputStream(file.path)
                        val outputStream = BufferedOutputStream(fileOutputStream)

                        // Each chunk file gets its own encrypting stream, opened with that file's
                        // name.
                        val fileCipher = FileCipher.getInstance()
                        val name = file.name
                        val cos = fileCipher.openEncryptStream(
                            outputStream,
                            name,
                        )

                        cos.use { it.write(baos.toByteArray()) }
                        outputStream.close()
                        baos.close()
                        // If the stream has not ended, the held read starts the next buffer and
                        // the chunk index advances. End of stream (-1) finishes the loop after the
                        // last chunk is written.
                        if (read != -1) {
                            baos = ByteArrayOutputStream()
                            baos.write(byteBuffer, 0, read)
                            chunkIndex++
                        } else {
                            break
                        }
                    } catch (e: IOException) {
                        downloader.isCancelled = true
                        if (!emitter.isDisposed) {
                            emitter.onError(e)
                        }
                        for (file in fileList) {
                            file.delete()
                        }
                    }
                }
                // Both a user cancel and an I/O failure reach this block. A zeroed CANCELLED
                // progress is emitted before the error, and the chunk files are deleted again.
                if (downloader.isCancelled) {
                    val taskId = mediaAsset.id
                    val progress = TrackProductDownloadProgress(
                        taskId,
                        0L,
                        0L,
                        TrackProductDownloadStatus.CANCELLED,
                    )
                    emitter.onNext(progress)
                    Thread.sleep(20)
                    if (!emitter.isDisposed) {
                        emitter.onError(IllegalStateException("cancelled"))
                    }

                    for (file2 in fileList) {
                        file2.delete()
                    }
                }
                bufferedInputStream.close()
                baos.close()
            } else {
                if (!emitter.isDisposed) {
                    emitter.onError(IllegalStateException("unsuccessful"))
                }
            }
            // Completion is sent only while the emitter is not disposed. RxJava's create emitter
            // counts as disposed after `onError`, so completion follows only a run with no error.
            Thread.sleep(20)
            if (!emitter.isDisposed) {
                emitter.onComplete()
            }
        }
    }

    /**
     * Each event goes to the sink in `primary` first, then to the one in `secondary`.
     */
    override fun forwardEvent(event: SinkEvent) {
        (primary as EventSink).forwardEvent(event)
        (secondary as EventSink).forwardEvent(event)
    }

    /**
     * Kinds 13 and 14 turn a Firebase ID-token result into an OTP login. Every other kind does
     * nothing.
     */
    fun onComplete(task: Task<Any?>) {
        when (kind) {
            13 -> {
                val plernStartupSelectionActivity = primary as PlernStartupSelectionActivity
                val firebaseUser = secondary as FirebaseUser

                // The token is read only from a successful task. A failed task, or a null token,
                // takes the error branch.
                val token = if (task.isSuccessful) (task.result as TokenResult).token else null
                if (task.isSuccessful && token != null) {
                    try {
                        val phoneUtil = PhoneNumberUtil.createInstance(plernStartupSelectionActivity)
                        val phoneNumber = firebaseUser.phoneNumber!!
                        // The empty region means the number must carry its own '+' country prefix.
                        // For example "+441234567890" gives country code 44, and the presenter
                        // receives "441234567890".
                        val phone = phoneUtil.parse(phoneNumber, "")
                        plernStartupSelectionActivity.presenter.loginWithOtp(
                            phone.countryCode,
                            phoneNumber
                                .replace("+", ""),
                            token,
                            null,
                        )
                    } catch (exception: Exception) {
                        // A parse failure, or a user with no phone number, ends here: the loading
                        // state is hidden and the phone-number error toast is shown.
                        plernStartupSelectionActivity.hideMobileLoading()
                        AppExtensions.showToast(
                            R.string.error_with_your_ph_no,
                            plernStartupSelectionActivity,
                            0,
                        )
                    }
                } else {
                    plernStartupSelectionActivity.hideMobileLoading()
                    AppExtensions.showToast(
                        R.string.error_with_your_ph_no,
                        plernStartupSelectionActivity,
                        0,
                    )
                }
            }
            // Kind 14 logs in the same way as kind 13. Its only difference is that on failure it
            // shows the mobile button again instead of hiding a loading state.
            14 -> {
                val richLoginSelectionActivity = primary as RichLoginSelectionActivity
                val firebaseUser = secondary as FirebaseUser

                val token = if (task.isSuccessful) (task.result as TokenResult).token else null
                if (task.isSuccessful && token != null) {
                    try {
                        val phoneUtil = PhoneNumberUtil.createInstance(richLoginSelectionActivity)
                        val phoneNumber = firebaseUser.phoneNumber!!
                        val phone = phoneUtil.parse(phoneNumber, "")
                        richLoginSelectionActivity.presenter.loginWithOtp(
                            phone.countryCode,
                            phoneNumber
                                .replace("+", ""),
                            token,
                            null,
                        )
                    } catch (exception: Exception) {
                        richLoginSelectionActivity.showMobileButton()
                        AppExtensions.showToast(
                            R.string.error_with_your_ph_no,
                            richLoginSelectionActivity,
                            0,
                        )
                    }
                } else {
                    richLoginSelectionActivity.showMobileButton()
                    AppExtensions.showToast(
                        R.string.error_with_your_ph_no,
                        richLoginSelectionActivity,
                        0,
                    )
                }
            }
        }
    }
}
