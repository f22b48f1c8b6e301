package app.notification2

import android.view.View

/* ViewUtils' show and hide, in the infix form `view show null` the subscription screens call them in. */
infix fun View.show(onShown: Nothing?) = ViewUtils.show(this, onShown)

infix fun View.hide(onHidden: Nothing?) = ViewUtils.hide(this, onHidden)
