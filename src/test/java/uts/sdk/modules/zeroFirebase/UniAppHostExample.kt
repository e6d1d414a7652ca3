/*
 * Drives the plugin's js-facing entry points in sequence, as a host page would, and prints each
 * outcome instead of asserting. Credentials come from system properties, and a Robolectric
 * Activity acts as the host. Each job gets fresh callbacks labelled with its name. The final
 * synchronous read reports whatever user the earlier jobs left signed in.
 */
package uts.sdk.modules.zeroFirebase

import android.app.Activity
import android.os.Looper
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSCallback
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// 示例: 代替uni-app宿主, 依次调用八个js接口并打印结果
// mvn test -Dtest=UniAppHostExample -Demail=… -Dpassword=…
@RunWith(RobolectricTestRunner::class)
class UniAppHostExample {
	@Test
	fun run() {
		// requireNotNull stops the run with this message before any call is made if the property
		// is absent.
		val email = requireNotNull(System.getProperty("email")) { "-Demail is missing" }
		val password = requireNotNull(System.getProperty("password")) { "-Dpassword is missing" }
		UTSAndroid.hostActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
		val jobs = listOf<Pair<String, (ZeroOptionsJSONObject) -> Unit>>(
			"registEmail" to { registEmailByJs(email, password, it) },
			"loginEmail" to { loginEmailByJs(email, password, it) },
			"sendPasswordResetEmail" to { sendPasswordResetEmailByJs(email, it) },
			"signInGoogle" to { signInGoogleByJs(it) },
			"signInApple" to { signInAppleByJs(it) },
			"getIdToken" to { getIdTokenByJs(it) },
			"getCurrentUserJsonSync" to { getCurrentUserJsonSyncByJs(it) }
		)
		// Jobs run in list order: registration comes first so that login and reset find the
		// account, and the token and current-user jobs follow the sign-ins.
		for ((name, job) in jobs) {
			val options = ZeroOptionsJSONObject()
			options.success = object : UTSCallback() {
				// args[0] is cast directly, so a callback invoked with no argument or another type
				// throws here.
				override fun invoke(vararg args: Any?): Any? = println("$name success: " + (args[0] as ZeroSuccess).data)
			}
			options.fail = object : UTSCallback() {
				override fun invoke(vararg args: Any?): Any? = (args[0] as ZeroError).let { println("$name fail: ${it.code} ${it.type} ${it.message}") }
			}
			job(options)
			// Task listeners are delivered on the main looper; without idling, this job's output
			// could appear after the next job starts, or never.
			shadowOf(Looper.getMainLooper()).idle()
		}
		println("getCurrentUserJson success: " + getCurrentUserJsonByJs())
	}
}
