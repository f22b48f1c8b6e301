/*
 * Shows the image named by the image string in a transparent, untitled dialog that closes on any
 * touch. During onCreate the image manager is taken from the application component, then attached,
 * given the image, a target width and finally the image view, in that order.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.Window
import app.binding.ClubDialogLayoutBinding
import app.di2.AppComponent
import app.loader.ImageManager
import app.notification2.ViewUtils
import com.galraro.application.TunedApplication

class ImagePreviewDialog(context: Context, val image: String) :
    Dialog(context) {
    lateinit var imageManager: ImageManager

    private val binding by lazy { ClubDialogLayoutBinding.inflate(layoutInflater) }

    /**
     * Every touch dismisses the dialog, and returning false means no view inside it handles the
     * event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        dismiss()
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(binding.root)
        val application = context.applicationContext as TunedApplication
        val manager = (application.applicationComponent as AppComponent).getDownloadManager()
        com.bumptech.glide.c_2.c(manager)
        imageManager = manager
        val width = ViewUtils.screenWidth(context)
        val mMeasuredDimension = ViewUtils.dp(context.resources, 16)
        val imageLoader = imageManager
        imageLoader.attach(context)
        imageLoader.load(image)
        // The target width is the screen width minus twice the 16 value from ViewUtils.dp, e.g.
        // 1080 - 2 * 48 = 984 when that value is 48.
        imageLoader.resize(width - mMeasuredDimension * 2)
        imageLoader.into(binding.ivProductImage)
    }
}
