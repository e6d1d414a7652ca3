/*
 * Exercises the js-facing entry points end to end against the in-memory FirebaseAuth and records
 * every success and fail payload in two lists. call installs fresh callbacks that append to those
 * lists, runs one job, then idles the main looper so the listener fires before assertions read the
 * lists. Assertions depend on list order and size, and errors are compared as "code type" strings.
 */
package uts.sdk.modules.zeroFirebase

import android.app.Activity
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSCallback
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ZeroFirebaseTest {
	// 账户存于内存, 每个测试用新邮箱, 不依赖测试顺序
	private val email = UUID.randomUUID().toString() + "@example.com"
	/**
	 * JUnit creates a new instance per test method, so indices such as successes[1] count only
	 * this test's results.
	 */
	private val successes = ArrayList<ZeroSuccess>()
	private val errors = ArrayList<ZeroError>()

	@Before
	fun setUp() {
		// UTSAndroid is a process-wide object, and activityGuard replaces its activity, so each
		// test restores a live one.
		UTSAndroid.hostActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
	}

	// 像js页面一样传入回调, 再执行主线程上的task回调
	private fun call(job: (ZeroOptionsJSONObject) -> Unit) {
		val options = ZeroOptionsJSONObject()
		options.success = object : UTSCallback() {
			override fun invoke(vararg args: Any?): Any? = successes.add(args[0] as ZeroSuccess)
		}
		options.fail = object : UTSCallback() {
			override fun invoke(vararg args: Any?): Any? = errors.add(args[0] as ZeroError)
		}
		job(options)
		shadowOf(Looper.getMainLooper()).idle()
	}

	/**
	 * last() throws when nothing failed, so every use also asserts that a failure was recorded.
	 */
	private fun lastError(): String = errors.last().let { it.code + " " + it.type }

	@Test
	fun registerThenLogin() {
		call { registEmailByJs(email, "secret1", it) }
		val user = JSONObject(successes.last().data)
		assertEquals(email, user.getString("email"))
		// The stored password stays secret1, because a duplicate registration is rejected before
		// anything is overwritten.
		call { registEmailByJs(email, "secret2", it) }
		assertEquals("ERROR_EMAIL_ALREADY_IN_USE firebase.error.ERROR_EMAIL_ALREADY_IN_USE", lastError())
		call { loginEmailByJs(email, "secret2", it) }
		// secret2 was never stored, so login fails even though the email exists.
		assertEquals("ERROR_WRONG_PASSWORD firebase.error.ERROR_WRONG_PASSWORD", lastError())
		call { loginEmailByJs(email, "secret1", it) }
		assertEquals(user.getString("uid"), JSONObject(successes.last().data).getString("uid"))
		// Two registrations and two logins were made; one of each succeeded and one of each
		// failed.
		assertEquals(listOf(2, 2), listOf(successes.size, errors.size))
	}

	@Test
	fun passwordResetMail() {
		call { registEmailByJs(email, "secret1", it) }
		call { sendPasswordResetEmailByJs(email, it) }
		assertEquals(email, successes.last().data)
		// The prefix yields an address that was never registered.
		call { sendPasswordResetEmailByJs("nobody-" + email, it) }
		assertEquals("ERROR_USER_NOT_FOUND firebase.error.ERROR_USER_NOT_FOUND", lastError())
	}

	@Test
	fun googleAndAppleSignIn() {
		call { signInGoogleByJs(it) }
		// A provider sign-in becomes the current user, so the synchronous read returns identical
		// JSON.
		assertEquals(successes.last().data, getCurrentUserJsonByJs())
		call { signInAppleByJs(it) }
		assertEquals(successes.last().data, getCurrentUserJsonByJs())
		// Each provider id gets its own account, so the uids differ.
		assertNotEquals(JSONObject(successes[0].data).getString("uid"), JSONObject(successes[1].data).getString("uid"))
		assertTrue(errors.isEmpty())
	}

	@Test
	fun idTokenAndCurrentUser() {
		call { registEmailByJs(email, "secret1", it) }
		call { getIdTokenByJs(it) }
		call { getIdTokenByJs(it) }
		// successes[0] is the registration, and [1] and [2] are the two tokens, which must differ.
		assertNotEquals(successes[1].data, successes[2].data)
		call { getCurrentUserJsonSyncByJs(it) }
		assertEquals(email, JSONObject(successes.last().data).getString("email"))
		assertEquals(successes.last().data, getCurrentUserJsonByJs())

		// Clearing the shared user signs out, so both following calls take the no-user branch.
		FirebaseAuth.getInstance().currentUser = null
		call { getIdTokenByJs(it) }
		call { getCurrentUserJsonSyncByJs(it) }
		// errors holds only these two entries, because every earlier call in this test succeeded.
		assertEquals(listOf("-1 user.Error", "-1 user.Error"), errors.map { it.code + " " + it.type })
		// The js-facing read is expected to give an empty string, not null, when nobody is signed
		// in.
		assertEquals("", getCurrentUserJsonByJs())
	}

	@Test
	fun activityGuard() {
		// Both a null host activity and a finished one are expected to fail with type
		// activity.Error and record no success.
		UTSAndroid.hostActivity = null
		call { registEmailByJs(email, "secret1", it) }
		UTSAndroid.hostActivity = Robolectric.buildActivity(Activity::class.java).setup().get().also { it.finish() }
		call { signInGoogleByJs(it) }
		assertEquals(listOf("activity.Error", "activity.Error"), errors.map { it.type })
		assertTrue(successes.isEmpty())
	}
}
