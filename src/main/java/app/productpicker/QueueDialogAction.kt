package app.productpicker

/**
 * The video queue's clear-queue confirmation is DialogActionHandler's alert kind (3): OK resets the
 * player's queue (DialogClickHandler 7), cancel only closes the alert.
 */
typealias QueueDialogAction = DialogActionHandler
