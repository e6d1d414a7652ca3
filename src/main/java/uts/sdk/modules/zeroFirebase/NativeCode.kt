/*
 * Wraps Firebase Authentication for a uni-app plugin: each async method starts one auth Task and
 * hands it to complete, which later calls options.success with a string or options.fail with a
 * ZeroError. getIdToken and getCurrentUserJsonSync fail at once when nobody is signed in. The
 * FirebaseAuth singleton is the only shared state, so token and current-user calls see the latest
 * sign-in.
 */
package uts.sdk.modules.zeroFirebase

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.OAuthProvider
import io.dcloud.uts.UTSAndroid
import org.json.JSONObject

// 原生Firebase调用, 结果通过CallKotlinOptions返回
object NativeCode {
	fun registEmail(email: String, password: String, options: CallKotlinOptions) {
		complete(FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password), options) { userJson(it?.user) }
	}

	fun loginEmail(email: String, password: String, options: CallKotlinOptions) {
		complete(FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password), options) { userJson(it?.user) }
	}

	fun sendPasswordResetEmail(email: String, options: CallKotlinOptions) {
		// A password reset has no result value, so the success data is the email that was passed
		// in.
		complete(FirebaseAuth.getInstance().sendPasswordResetEmail(email), options) { email }
	}

	fun signInGoogle(options: CallKotlinOptions) {
		signInWithProvider("google.com", options)
	}

	fun signInApple(options: CallKotlinOptions) {
		signInWithProvider("apple.com", options)
	}

	fun getIdToken(options: CallKotlinOptions) {
		val user = FirebaseAuth.getInstance().currentUser
		if (user == null) {
			options.fail(noUserError())
			return
		}
		// getIdToken(true) asks for a refreshed token rather than a cached one; a null token
		// becomes an empty string instead of a failure.
		complete(user.getIdToken(true), options) { it?.token.orEmpty() }
	}

	fun getCurrentUserJsonSync(options: CallKotlinOptions) {
		val json = getCurrentUserJson()
		if (json == null) {
			options.fail(noUserError())
			return
		}
		options.success(ZeroSuccess(json))
	}

	// 未登录时返回null
	fun getCurrentUserJson(): String? {
		return FirebaseAuth.getInstance().currentUser?.let { userJson(it) }
	}

	private fun signInWithProvider(providerId: String, options: CallKotlinOptions) {
		val provider = OAuthProvider.newBuilder(providerId).build()
		// The !! throws synchronously when the host has no activity, before any Task exists, so
		// neither callback runs in that case.
		complete(FirebaseAuth.getInstance().startActivityForSignInWithProvider(UTSAndroid.getUniActivity()!!, provider), options) { userJson(it?.user) }
	}

	// 完成的task转为success或fail回调
	private fun <T> complete(task: Task<T>, options: CallKotlinOptions, data: (T?) -> String) {
		task.addOnCompleteListener { done ->
			if (done.isSuccessful) {
				// result is read only after isSuccessful, because reading it on a failed task
				// throws.
				options.success(ZeroSuccess(data(done.result)))
				return@addOnCompleteListener
			}
			val error = ZeroError()
			// Only FirebaseAuthException carries an errorCode. For example, ERROR_WRONG_PASSWORD
			// gives type firebase.error.ERROR_WRONG_PASSWORD, while any other exception gives code
			// -1 and type firebase.error.-1.
			error.code = (done.exception as? FirebaseAuthException)?.errorCode ?: "-1"
			error.type = "firebase.error." + error.code
			error.message = done.exception?.message ?: "未知异常"
			options.fail(error)
		}
	}

	private fun userJson(user: FirebaseUser?): String {
		// JSONObject.put with a null value removes the key, so a provider user without an email
		// yields only uid, and a null user yields {}.
		return JSONObject().put("uid", user?.uid).put("email", user?.email).toString()
	}

	private fun noUserError(): ZeroError {
		// This uses the same code, -1, as a non-Firebase failure, but the distinct type user.Error
		// lets callers tell the two apart.
		return ZeroError("-1", "user.Error", "用户未登录")
	}
}
