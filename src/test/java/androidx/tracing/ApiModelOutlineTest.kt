/*
 * Runs under Robolectric so that real Android platform types exist on the JVM. Each test builds a
 * platform object, passes it to an overload of a helper class, and asserts on either the returned
 * object or the argument it was given.
 */
package androidx.tracing

import android.app.slice.Slice
import android.app.slice.SliceSpec
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.media.ExifInterface
import android.net.Uri
import android.webkit.WebMessagePort
import com.google.android.gms.common.internal.`zzp$$ExternalSyntheticApiModelOutline0`
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream

@RunWith(RobolectricTestRunner::class)
class ApiModelOutlineTest {
	@Test
	fun traceOutlineBuildsPlatformTypes() {
		val slice = Slice.Builder(Uri.parse("content://zero/action"), SliceSpec("action", 1)).build()
		// assertSame rather than assertEquals: the test passes only if the returned object holds
		// the very Slice instance built above.
		assertSame(slice, `Trace$$ExternalSyntheticApiModelOutline0`.m(slice).slice)
		assertNotNull(`Trace$$ExternalSyntheticApiModelOutline0`.m().build())
		val ports = arrayOf<WebMessagePort>()
		val message = `Trace$$ExternalSyntheticApiModelOutline0`.m("hello", ports)
		assertEquals("hello", message.data)
		// An empty array is enough here, because only the identity of the array is checked, not
		// its contents.
		assertSame(ports, message.ports)
	}

	@Test
	fun zzpOutlineReadsExifAndSetsColorSpace() {
		// SOI, APP1 Exif段: 大端TIFF头, IFD0一项 Orientation=6, EOI
		val jpeg = byteArrayOf(-1, -40, -1, -31, 0, 34, 69, 120, 105, 102, 0, 0,
			77, 77, 0, 42, 0, 0, 0, 8, 0, 1, 1, 18, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0, -1, -39)
		val exif = `zzp$$ExternalSyntheticApiModelOutline0`.m(ByteArrayInputStream(jpeg))
		// getAttributeInt returns its default of 0 when the tag cannot be read, so an unparsed
		// stream fails here instead of throwing.
		assertEquals(6, exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0))
		val options = BitmapFactory.Options()
		val p3 = ColorSpace.get(ColorSpace.Named.DISPLAY_P3)
		`zzp$$ExternalSyntheticApiModelOutline0`.m(options, p3)
		// The test passes only if the given ColorSpace instance ends up in
		// options.inPreferredColorSpace.
		assertSame(p3, options.inPreferredColorSpace)
	}
}
