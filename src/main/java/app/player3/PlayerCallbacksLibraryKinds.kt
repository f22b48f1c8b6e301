// Library classes that R8 merged into PlayerCallbacks: Retrofit's CompletableFuture call adapter and
// Optional converter, and CollapsingToolbarLayout's window-insets listener. The project builds
// PlayerCallbacks only as a playlist-track mapper and a subscribe callback, never as these.
package app.player3

import app.tuned.handlers.p_2
import zc.h_2
import zc.v_2
import retrofit2.Converter
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.CollapsingToolbarLayout
import java.lang.reflect.Type
import java.util.Optional
import okhttp3.ResponseBody
import app.album.callback.ViewCallback
import android.view.View

class PlayerCallbacksLibraryKinds(private val target: Any, private val kind: Int) : p_2, retrofit2.CallAdapter<Any?, Any>, Converter<ResponseBody, Optional<Any?>> {
  override fun apply(): Type = target as Type

  /**
   * A null result becomes an empty Optional.
   */
  override fun convert(responseBody: ResponseBody): Optional<Any?> {
    return Optional.ofNullable((target as Converter<ResponseBody, Any?>).convert(responseBody))
  }

  override fun h(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val layout = target as CollapsingToolbarLayout
    val newInsets = if (layout.fitsSystemWindows) insets else null
    // The layout is requested again only when the stored insets actually change.
    if (layout.R != newInsets) {
      layout.R = newInsets
      layout.requestLayout()
    }
    return insets.a.c()
  }

  /**
   * The holder is returned before the call completes and is filled in later by ViewCallback.
   */
  override fun adapt(call: v_2<Any?>): Any {
    val futureHolder = h_2(call)
    call.h(ViewCallback(futureHolder, 6))
    return futureHolder
  }

}
