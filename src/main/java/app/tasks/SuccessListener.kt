package app.tasks

import com.google.android.gms.tasks.OnSuccessListener

/** The success callback of a Play services task. */
typealias SuccessListener = OnSuccessListener<Any?>
