/*
 * Acts as a one-argument callback whose behaviour is chosen by caseId. The target object is fixed
 * at construction, and p1 arrives with each call. Each branch casts both to the types it expects,
 * then performs one step: adding extras to a supplied Intent, starting or finishing activities,
 * binding a bitmap to an image view, configuring a dialog builder, loading images, or building an
 * image-picker chooser. A caseId paired with the wrong target or argument types fails at the cast.
 * Branches return Unit, except case 1, which returns a String, and case 8, which returns false.
 */
package app.dranera

import android.app.Activity
import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import app.binding.SwipeItemBinding
import app.bottomsheet.presenter.CreditsPresenter
import app.callbacks.DialogClickHandler
import app.ops.IntentActionHandler
import app.callbacks.ProductActionDispatcher
import app.dispatch4.Logger
import app.dispatch4.MultiHolder
import app.executors2.BitmapLoader
import app.tuned.handlers.InsetsHelper
import app.notification2.ViewUtils
import app.premium.PremiumDialog
import app.productpicker.ProductSheet
import app.productpicker.VideoOptionsSheet
import bottomsheet.ProductPickerType
import app.reward.message.IntentExtraPutter
import app.search.results.SearchResultsAdapter
import app.tour.pager.TourNavigationView
import app.ui.dialog.BaseDialog
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.messaging.ImagePickerHelper
import com.galraro.data.podcast.model.PodcastHostInfo
import com.galraro.data.search.model.AdvancedSongSearchQuery
import com.galraro.data.tag.model.Tag
import com.galraro.data.track.model.Track
import com.galraro.presentation.artist.view.ArtistActivity
import com.galraro.presentation.audiobook.view.AudiobookAuthorActivity
import com.galraro.presentation.contents.view.ContentActivity
import com.galraro.presentation.feed.view.RecentFeedActivity
import com.galraro.presentation.initialisation.view.OnboardingActivity
import com.galraro.presentation.initialisation.view.PreferencesOnboardingActivity
import com.galraro.presentation.initialisation.view.PreferencesOnboardingSelectorActivity
import com.galraro.presentation.subscription.view.SubscribeProcessActivity
import com.galraro.presentation.tour.view.TourActivity
import com.galraro.presentation.tplogin.view.EmailLoginActivity
import com.galraro.presentation.tplogin.view.PlernLoginSelectionActivity
import com.galraro.presentation.tplogin.view.PlernStartupSelectionActivity
import com.galraro.presentation.tplogin.view.RichLoginSelectionActivity
import sync.download.SyncDownloadManager
import java.io.File

class DispatchLambda(val target: Any, val caseId: Int) : (Any?) -> Any? {

    /**
     * The return type is non-null Any, so every branch has to produce a value.
     */
    override fun invoke(p1: Any?): Any {
        return when (caseId) {
            0 -> {
                val intent = p1 as Intent
                Logger.info("Dranera RadioSDK --> MSG: join live show success, intent available")
                (target as ProductActionDispatcher).invoke(intent)
                Unit
            }
            // p1.toString() resolves to Kotlin's nullable extension, so a null element renders as
            // "null" rather than throwing.
            1 -> {
                // Avoids endless recursion when a collection contains itself
                if (p1 === target) "(this Collection)" else p1.toString()
            }
            // Cases 2, 7, 12, 16 and 20 only modify the caller's Intent in place. The values come
            // from target: the query object, a host id, a URI string, a tag with a list type, or a
            // track id.
            2 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, Pair("advanced_song_search_query", target as AdvancedSongSearchQuery))
                Unit
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val images = p1 as List<String>
                // An empty list skips reading surface at all.
                if (images.isNotEmpty()) {
                    val service = (target as SyncDownloadManager).surface
                    for (url in images) {
                        // imageManager is read again on every pass, and each url goes through
                        // attach, load and fetch in that order. The empty fetch callback means no
                        // result is handled here.
                        val imageManager = service.imageManager
                        imageManager.attach(service)
                        imageManager.load(url)
                        imageManager.fetch {}
                    }
                }
                Unit
            }
            5 -> {
                val position = p1 as Int
                val sheet = target as VideoOptionsSheet
                // The listener runs before dismiss, so it still sees the sheet as shown.
                sheet.onItemClickListener.invoke(position)
                sheet.dismiss()
                Unit
            }
            6 -> {
                val id = p1 as Int
                val presenter = (target as ProductSheet).presenter as CreditsPresenter
                // Only the audiobook picker type opens the author screen; every other type opens
                // the artist screen. Both paths pass the id through an extra putter and then
                // dismiss the router.
                if (presenter.productPickerType == ProductPickerType.AUDIOBOOK) {
                    val router = presenter.router
                    val context = router.context
                    ViewUtils.startActivityWithExtra(context, AudiobookAuthorActivity::class, false, IntentExtraPutter(id, 23))
                    router.dismiss()
                } else {
                    val router = presenter.router
                    val context = router.context
                    ViewUtils.startActivityWithExtra(context, ArtistActivity::class, false, IntentExtraPutter(id, 22))
                    router.dismiss()
                }
                Unit
            }
            7 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, Pair("podcast_host_id", (target as PodcastHostInfo).id))
                Unit
            }
            8 -> {
                val grantedPermissions = p1 as List<*>
                // Camera access counts as granted only when the exact CAMERA permission string is
                // in the list passed in.
                val cameraGranted = grantedPermissions.contains("android.permission.CAMERA")
                val helper = target as ImagePickerHelper
                val activity = helper.activity
                val directory = File(activity.cacheDir, "/image_picker/")
                // The result of mkdirs is not checked, and an existing directory is fine.
                directory.mkdirs()
                // Only the path is chosen here; no file is written by this code. The name is
                // "img_" plus the current milliseconds plus ".jpg".
                val imageFile = File(directory, "img_" + System.currentTimeMillis() + ".jpg")
                // FileProvider.getUriForFile throws IllegalArgumentException unless a provider
                // with this authority is configured to cover the cache subdirectory. The URI is
                // stored on the helper, so it outlives this call.
                helper.imageUri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", imageFile)

                val pickIntent = Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                pickIntent.type = "image/*"

                val captureIntent = Intent("android.media.action.IMAGE_CAPTURE")
                // The "output" extra asks the camera app to write the photo to the content URI
                // instead of returning a thumbnail.
                ViewUtils.putExtras(captureIntent, Pair("output", helper.imageUri))
                // These grants let the receiving camera app read and write the content URI.
                captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                // An empty result means no installed app can take a picture, which removes the
                // camera option below.
                val cameraApps = activity.packageManager.queryIntentActivities(captureIntent, 65536)
                val launcher = helper.launcher

                // The camera is offered only when it is permitted and some app can take the picture
                if (cameraGranted && cameraApps.isNotEmpty()) {
                    val chooser = Intent.createChooser(pickIntent, activity.getString(2131951865))
                    // INITIAL_INTENTS shows the capture intent as an extra choice next to the
                    // gallery apps that match the pick intent.
                    chooser.putExtra("android.intent.extra.INITIAL_INTENTS", arrayOf<Parcelable>(captureIntent))
                    launcher.launch(chooser, null)
                } else {
                    Logger.warn("ImagePickerHelper --> No camera app can handle ACTION_IMAGE_CAPTURE or CAMERA permission has not been granted.")
                    launcher.launch(pickIntent, null)
                }
                // The only branch that returns false rather than Unit.
                false
            }
            9 -> {
                val builder = p1 as AlertBuilder
                val holder = target as MultiHolder
                builder.setTitle(2131952725)
                // Passing a null listener means the negative button only closes the dialog.
                builder.setNegativeButton(2131951978, null)
                // Only the positive button acts, delegating to DialogClickHandler with the holder.
                builder.setPositiveButton(2131952997, DialogClickHandler(holder, 9))
                Unit
            }
            12 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, Pair("url_key", (target as Uri).toString()))
                Unit
            }
            15 -> {
                // The value itself is unused, but the cast still throws unless p1 is a non-null
                // Boolean. The progress bar is hidden for either value.
                p1 as Boolean
                val progressBar = (target as TourNavigationView).binding.progressBar
                ViewUtils.hide(progressBar, null)
                Unit
            }
            16 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, Pair("user_list_type", "TAGGED_USERS"), Pair("tag", target as Tag))
                Unit
            }
            17 -> {
                val bitmap = p1 as Bitmap
                val binding = target as SwipeItemBinding
                // This is the same as case 18, except that the view comes from the binding. It is
                // made visible before the bitmap is set.
                ViewUtils.makeVisible(binding.targetImageRound as ShapeableImageView)
                BitmapLoader.setBitmap(binding.targetImageRound as ShapeableImageView, bitmap)
                Unit
            }
            18 -> {
                val bitmap = p1 as Bitmap
                val imageView = target as ShapeableImageView
                ViewUtils.makeVisible(imageView)
                BitmapLoader.setBitmap(imageView, bitmap)
                Unit
            }
            20 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, Pair("song_id", (target as Track).id))
                Unit
            }
            // p1 is ignored, and the tracker applies the consents on its own.
            21 -> {
                (target as AnalyticsTracker).applyUsercentricsConsents()
                Unit
            }
            // p1 is ignored, and back navigation is left to the presenter.
            28 -> {
                (target as PreferencesOnboardingActivity).presenter.doBackNavigation()
                Unit
            }
            else -> {
                // Every caseId without its own branch lands here, so such ids need a String
                // argument and the selector activity as target.
                val selectedItem = p1 as String
                val presenter = (target as PreferencesOnboardingSelectorActivity).presenter
                val router = presenter.router

                val intent = Intent()
                ViewUtils.putExtras(intent, Pair("selected_item", selectedItem))

                // Categories are matched first, then sub-categories, by their displayed title
                val tagName = router.items?.firstOrNull {
                    // For example, a title found only in selectedItems yields that entry's
                    // tagName. A title found in neither list puts an empty tag into the result.
                    ViewUtils.titleOf(router, it.title) == selectedItem
                }?.tagName ?: router.selectedItems?.firstOrNull {
                    ViewUtils.titleOf(router, it.title) == selectedItem
                }?.tagName ?: ""

                ViewUtils.putExtras(intent, Pair("selected_tag", tagName))
                // The OK result carries both extras back to the activity that launched this one.
                // finishAfterTransition then closes this screen with its exit transition.
                router.setResult(Activity.RESULT_OK, intent)
                router.finishAfterTransition()
                Unit
            }
        }
    }
}
