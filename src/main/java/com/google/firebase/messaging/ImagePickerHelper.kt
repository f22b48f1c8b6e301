package com.google.firebase.messaging

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.dispatch.CallbackDispatcher
import app.dranera.DispatchLambda
import java.io.ByteArrayOutputStream

/**
 * The app's image picker (R8 placed it in this package; it is not Firebase's). Made with its screen,
 * before the screen starts. pick() asks for the camera, then offers the gallery and, where the camera
 * is allowed, a new picture (DispatchLambda kind 8). The chosen image comes back turned upright,
 * scaled and as JPEG bytes (CallbackDispatcher kind 10), which go to [onPicked].
 */
class ImagePickerHelper(val activity: ComponentActivity, private val onPicked: (ByteArray) -> Unit) {
    /** Where the camera writes its picture; set each time the choice is offered. */
    var imageUri: Uri? = null

    val launcher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        CallbackDispatcher(10, this, { _: Bitmap, bytes: ByteArrayOutputStream -> onPicked(bytes.toByteArray()) })
            .onActivityResult(result)
    }

    private val permissionLauncher = activity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { grants -> DispatchLambda(this, 8).invoke(grants.filterValues { it }.keys.toList()) }

    fun pick() = permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
}
