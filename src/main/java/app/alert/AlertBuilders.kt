/*
 * Extension functions that pass a resource id to the matching AlertDialog.Builder setter and
 * return the same builder, so calls can be chained.
 */
package app.alert

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

// The short forms the account screens fill their alert dialogs with.

fun AlertDialog.Builder.title(titleId: Int): AlertDialog.Builder = setTitle(titleId)

fun AlertDialog.Builder.message(messageId: Int): AlertDialog.Builder = setMessage(messageId)

/**
 * A null listener still adds the button; a click on it just dismisses the dialog.
 */
fun AlertDialog.Builder.positiveButton(textId: Int, onClick: DialogInterface.OnClickListener?): AlertDialog.Builder =
    setPositiveButton(textId, onClick)

fun AlertDialog.Builder.negativeButton(textId: Int, onClick: DialogInterface.OnClickListener?): AlertDialog.Builder =
    setNegativeButton(textId, onClick)
