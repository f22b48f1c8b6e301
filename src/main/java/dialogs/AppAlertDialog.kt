package dialogs

/** The app's alert dialogs are appcompat's, as ViewUtils.showAlert builds them. */
typealias AppAlertDialog = androidx.appcompat.app.AlertDialog
