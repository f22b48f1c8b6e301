// The library's own helpers that R8 merged into TaggedDispatcher: no project code creates these
// flags or calls these members (the project builds it for its loading consumers, mappers and
// video player callbacks, flags 8 and 10 among them). Left out of the build for good because they
// copy the non-public internals of Glide's TranscoderRegistry (flag 15) and a phone-number
// pattern matcher (its regex cache); also Glide's image header stream reader, Material's
// collapsing title typeface callback, CoordinatorLayout's insets listener, the navigation bar's
// menu callback, an ExoPlayer FLAC seek table and a supplier returning its held instance.
// The lines stand as they were in TaggedDispatcher; `TaggedDispatcher` in them means this class.
package app.dispatch6

import Z0.w0_2
import Z0.v0_2
import android.graphics.Typeface
import android.view.MenuItem
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.navigation.BottomNavigationListener
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.google.android.material.navigation.NavigationBarView
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.galraro.presentation.bottomnavigation.view.TunedBottomNavigationView
import androidx.core.view.WindowInsetsCompat
import java.io.IOException
import java.io.InputStream
import java.util.Objects



/**
 * The type of _source depends on the flag, and each member casts it to the one type it needs, so
 * calling a member that does not match the instance's source throws ClassCastException.
 */
class TaggedDispatcherLibraryKinds(
    @JvmField val _source: Any,
    @JvmField val flags: Int
) : g0.p_2,
    Y4.a_2,
    T1.k_2,
    n.j,
    w0_2,
    com.google.android.gms.common.internal.e_2,
    Z6.c_2 {

    /**
     * Flag 15 gets an empty ArrayList, the list that both transcoder lookups cast and scan; flag
     * 16 gets Ac.e_2(14), the value apply returns; every other flag gets A4.c_2(28), the type
     * matchesPattern casts to.
     */
    constructor(flags: Int) : this(
        when (flags) {
            15 -> ArrayList<Any?>()
            16 -> Ac.e_2(14)
            else -> A4.c_2(28)
        },
        flags
    )

    /**
     * If transcodeClass is already a supertype of resourceClass, Y1.c_2.b is returned without a
     * scan; for example, ArrayList to List takes this path. Otherwise the first entry in list
     * order that fits both classes wins, and a miss throws. The method is synchronized like
     * findTranscodeClasses, so two scans on one instance never interleave.
     */
    @Synchronized
    fun findTranscoder(resourceClass: Class<*>, transcodeClass: Class<*>): Y1.a_2 {
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            return Y1.c_2.b
        }
        val entries = _source as ArrayList<*>
        val size = entries.size
        var index = 0
        while (index < size) {
            val entry = entries[index] as Y1.b_2
            index++
            if (entry.a.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(entry.b)) {
                return entry.c
            }
        }
        throw IllegalArgumentException("No transcoder registered to transcode from $resourceClass to $transcodeClass")
    }

    /**
     * Uses the same tests as findTranscoder but collects each fitting entry's b once, in list
     * order; no match gives an empty list rather than an exception.
     */
    @Synchronized
    fun findTranscodeClasses(resourceClass: Class<*>, transcodeClass: Class<*>): ArrayList<Class<*>> {
        val list = ArrayList<Class<*>>()
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            list.add(transcodeClass)
            return list
        }
        val entries = _source as ArrayList<*>
        val size = entries.size
        var index = 0
        while (index < size) {
            val entry = entries[index] as Y1.b_2
            index++
            if (entry.a.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(entry.b) && !list.contains(entry.b)) {
                list.add(entry.b)
            }
        }
        return list
    }

    /**
     * An empty pattern string is false; otherwise the whole sequence must match. For example,
     * pattern "12" against "123" passes lookingAt but fails matches, so the result is false.
     */
    fun matchesPattern(sequence: CharSequence, description: Qa.i_2): Boolean {
        val pattern = description.b
        if (pattern.length != 0) {
            val matcher = (_source as A4.c_2).b(pattern).matcher(sequence)
            if (matcher.lookingAt()) {
                if (matcher.matches()) {
                    return true
                }
                return false
            }
        }
        return false
    }


    override fun apply(): v0_2 =
        _source as Ac.e_2

    /**
     * Reads two bytes with the first as the high byte: bytes 1 then 2 give 258. End of stream
     * surfaces as f's exception.
     */
    @Throws(IOException::class)
    override fun b(): Int =
        (f().toInt() shl 8) or f().toInt()

    /**
     * Returns how many bytes were really skipped. When skip makes no progress, one read tells end
     * of stream apart from a stall; asking for 10 with 4 left returns 4, and a negative count
     * returns 0.
     */
    @Throws(IOException::class)
    override fun d(byteCount: Long): Long {
        if (byteCount < 0L) {
            return 0L
        }
        var remaining = byteCount
        while (remaining > 0L) {
            val stream = _source as InputStream
            val skipped = stream.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            if (stream.read() == -1) {
                break
            }
            remaining -= 1L
        }
        return byteCount - remaining
    }

    override fun e(typeface: Typeface) {
        val helper = _source as S4.b_2
        if (helper.m(typeface)) {
            helper.i(false)
        }
    }

    /**
     * Gives the byte as 0..255 and turns end of stream into EndOfFileException rather than
     * returning -1.
     */
    @Throws(IOException::class)
    override fun f(): Short {
        val read = (_source as InputStream).read()
        if (read == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return read.toShort()
    }

    /**
     * Keeps reading until byteCount bytes arrive or the stream ends. A short read returns the
     * partial count; only an end with no bytes read throws, and byteCount 0 returns 0.
     */
    @Throws(IOException::class)
    override fun g(byteCount: Int, buffer: ByteArray): Int {
        var offset = 0
        var read = 0
        while (offset < byteCount) {
            read = (_source as InputStream).read(buffer, offset, byteCount - offset)
            if (read == -1) {
                break
            }
            offset += read
        }
        if (offset == 0 && read == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return offset
    }

    /**
     * Acts only when the insets differ from those stored in E, then asks for a new layout; the
     * insets are always returned as given.
     */
    override fun h(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = _source as CoordinatorLayout
        if (!Objects.equals(layout.E, insets)) {
            layout.E = insets
            val hasTopInset = insets.d() > 0
            layout.F = hasTopInset
            // The layout draws only when insets.d() is positive or it has a background.
            layout.setWillNotDraw(!hasTopInset && layout.background == null)
            val impl = insets.a
            if (!impl.m()) {
                val childCount = layout.childCount
                for (index in 0 until childCount) {
                    val child = layout.getChildAt(index)
                    if (child.fitsSystemWindows && (child.layoutParams as androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams).a != null && impl.m()) {
                        break
                    }
                }
            }
            layout.requestLayout()
        }
        return insets
    }

    /**
     * Forwards the item only when the bar has a listener set, and returns false either way.
     */
    override fun i(menu: n.l_2, item: MenuItem): Boolean {
        val listener = (_source as NavigationBarView).e
        if (listener != null) {
            TunedBottomNavigationView.handleItemSelected(
                (listener as BottomNavigationListener).navigationView as TunedBottomNavigationView,
                item
            )
        }
        return false
    }

    override fun k(timeUs: Long): Long =
        (_source as FlacStreamMetadata).getSampleIndex(timeUs)

    override fun r(menu: n.l_2) {}
}
