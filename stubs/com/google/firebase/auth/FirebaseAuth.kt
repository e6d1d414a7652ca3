// 替身: Firebase Authentication 登录服务, 只有NativeCode调用的成员; 账户只存于内存
package com.google.firebase.auth

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

open class FirebaseAuth {
	// 当前登录用户, 可设为null以退出
	var currentUser: FirebaseUser? = null
	private val passwords = HashMap<String, String>()
	private val emailUsers = HashMap<String, FirebaseUser>()
	private val providerUsers = HashMap<String, FirebaseUser>()

	fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
		if (emailUsers.containsKey(email)) {
			return failed("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.")
		}
		val user = FirebaseUser(UUID.randomUUID().toString(), email)
		passwords[email] = password
		emailUsers[email] = user
		return signIn(user)
	}

	fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
		val user = emailUsers[email] ?: return failed("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.")
		if (passwords[email] != password) {
			return failed("ERROR_WRONG_PASSWORD", "The password is invalid.")
		}
		return signIn(user)
	}

	fun sendPasswordResetEmail(email: String): Task<Void> {
		if (!emailUsers.containsKey(email)) {
			return failed("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.")
		}
		return Tasks.forResult(null)
	}

	// 第一次登录时创建该提供方的账户
	fun startActivityForSignInWithProvider(activity: Activity, provider: OAuthProvider): Task<AuthResult> {
		// The activity is ignored and no sign-in screen is shown, unlike the real method, which
		// starts the provider's web flow in that activity.
		return signIn(providerUsers.getOrPut(provider.providerId) { FirebaseUser(UUID.randomUUID().toString(), null) })
	}

	private fun signIn(user: FirebaseUser): Task<AuthResult> {
		currentUser = user
		return Tasks.forResult(AuthResult(user))
	}

	private fun <T> failed(errorCode: String, message: String): Task<T> {
		return Tasks.forException(FirebaseAuthException(errorCode, message))
	}

	companion object {
		private val instance = FirebaseAuth()

		@JvmStatic
		fun getInstance(): FirebaseAuth = instance
	}
}

open class FirebaseUser(
	public var uid: String,
	public var email: String?
) {
	// 每次生成新的token
	fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
		// forceRefresh is ignored, whereas the real getIdToken(false) may return a cached,
		// unexpired token.
		return Tasks.forResult(GetTokenResult(UUID.randomUUID().toString()))
	}
}

open class AuthResult(
	public var user: FirebaseUser?
)

open class GetTokenResult(
	public var token: String?
)

open class FirebaseAuthException(
	public var errorCode: String,
	message: String
) : Exception(message)

open class OAuthProvider(
	public var providerId: String
) {
	open class Builder(
		public var providerId: String
	) {
		fun build(): OAuthProvider = OAuthProvider(providerId)
	}

	companion object {
		@JvmStatic
		fun newBuilder(providerId: String): Builder = Builder(providerId)
	}
}
