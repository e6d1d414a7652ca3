/*
 * Runs account operations on Android (email sign-up and login, password-reset email, Google and
 * Apple sign-in, ID token and current-user lookups) by handing them to NativeCode and sending
 * results back through callbacks. Each callback-based entry first checks that UTSAndroid reports a
 * live, non-finishing activity, and reports an "activity.Error" failure instead of calling
 * NativeCode when it does not. Otherwise it wraps the caller's ZeroOptions in a CallKotlinOptions
 * whose handlers forward results, replace a null payload with a preset error, and clear each
 * callback after use. The ...ByJs functions at the end adapt script-side ZeroOptionsJSONObject
 * callbacks into ZeroOptions and call these entries.
 */
package uts.sdk.modules.zeroFirebase

import io.dcloud.uts.UTSAndroid

// android处理逻辑
// 注册邮箱
val registEmail = fun(email: String, password: String, options: ZeroOptions) {
	// 默认提供一个失败的ZeroError 如果部分参数未调用CallKotlinOptions的success方法则保证会 返回失败
	val globalError = ZeroError()
	// The preset error starts as code "-1" with a network-style type; a caller gets it whenever
	// NativeCode hands either handler a null payload, so fail never receives null.
	globalError.code = "-1"
	globalError.type = "network.error.-1"
	globalError.message = "未知异常"
	// This check runs before anything else: with no uni activity, or one that is finishing,
	// NativeCode is never called and the else branch reports the failure.
	if (UTSAndroid.getUniActivity() != null && !UTSAndroid.getUniActivity()!!.isFinishing) {
		// This local options shadows the parameter, but inside its own initializer the name still
		// resolves to the caller's ZeroOptions, so both lambdas forward to the caller's callbacks.
		val options = CallKotlinOptions(success = { res: ZeroSuccess? ->
			if (res == null) {
				// A success call with a null result becomes a failure: the caller's fail gets the
				// preset error, and then success is cleared, so a repeated success call finds null
				// and does nothing.
				options?.fail?.invoke(globalError)
				options.success = null
				return@CallKotlinOptions
			}
			options?.success?.invoke(res)
			options?.success = null
		}, fail = { res: ZeroError? ->
			if (res == null) {
				// A null error is replaced by the preset one in the same way, and clearing fail
				// afterwards makes any later fail call a no-op.
				options?.fail?.invoke(globalError)
				options.fail = null
				return@CallKotlinOptions
			}
			options?.fail?.invoke(res)
			options?.fail = null
		})
		// From here on, results reach the caller only through the two handlers built above.
		NativeCode.registEmail(email, password, options)
	} else {
		// Only type and message are overwritten, so this failure still carries code "-1".
		globalError.type = "activity.Error"
		globalError.message = "Activity状态异常"
		options?.fail?.invoke(globalError)
		options?.fail = null
	}
}
// 登录邮箱
val loginEmail = fun(email: String, password: String, options: ZeroOptions) {
	// 默认提供一个失败的ZeroError 如果部分参数未调用CallKotlinOptions的success方法则保证会 返回失败
	val globalError = ZeroError()
	globalError.code = "-1"
	globalError.type = "network.error.-1"
	globalError.message = "未知异常"
	// Same activity gate as registEmail; a finishing activity skips NativeCode.loginEmail
	// entirely.
	if (UTSAndroid.getUniActivity() != null && !UTSAndroid.getUniActivity()!!.isFinishing) {
		val options = CallKotlinOptions(success = { res: ZeroSuccess? ->
			if (res == null) {
				options?.fail?.invoke(globalError)
				options.success = null
				return@CallKotlinOptions
			}
			options?.success?.invoke(res)
			options?.success = null
		}, fail = { res: ZeroError? ->
			if (res == null) {
				// Example: NativeCode calling fail(null) gives the caller fail with code "-1" and
				// type "network.error.-1".
				options?.fail?.invoke(globalError)
				options.fail = null
				return@CallKotlinOptions
			}
			options?.fail?.invoke(res)
			options?.fail = null
		})
		// The email and password are passed to NativeCode unchanged, with no checking here; an
		// empty string goes through as is.
		NativeCode.loginEmail(email, password, options)
	} else {
		globalError.type = "activity.Error"
		globalError.message = "Activity状态异常"
		options?.fail?.invoke(globalError)
		options?.fail = null
	}
}
// 忘记密码邮箱
val sendPasswordResetEmail = fun(email: String, options: ZeroOptions) {
	// 默认提供一个失败的ZeroError 如果部分参数未调用CallKotlinOptions的success方法则保证会 返回失败
	val globalError = ZeroError()
	globalError.code = "-1"
	globalError.type = "network.error.-1"
	globalError.message = "未知异常"
	if (UTSAndroid.getUniActivity() != null && !UTSAndroid.getUniActivity()!!.isFinishing) {
		val options = CallKotlinOptions(success = { res: ZeroSuccess? ->
			if (res == null) {
				options?.fail?.invoke(globalError)
				options.success = null
				return@CallKotlinOptions
			}
			options?.success?.invoke(res)
			options?.success = null
		}, fail = { res: ZeroError? ->
			if (res == null) {
				options?.fail?.invoke(globalError)
				options.fail = null
				return@CallKotlinOptions
			}
			options?.fail?.invoke(res)
			options?.fail = null
		})
		// Only the email is passed on; the caller learns the outcome through the wrapper's
		// handlers.
		NativeCode.sendPasswordResetEmail(email, options)
	} else {
		globalError.type = "activity.Error"
		globalError.message = "Activity状态异常"
		options?.fail?.invoke(globalError)
		options?.fail = null
	}
}
// 谷歌登录
val signInGoogle = fun(options: ZeroOptions) {
	// 默认提供一个失败的ZeroError 如果部分参数未调用CallKotlinOptions的success方法则保证会 返回失败
	val globalError = ZeroError()
	globalError.code = "-1"
	globalError.type = "network.error.-1"
	globalError.message = "未知异常"
	// Google sign-in takes no arguments here, so the activity check is the only gate before
	// NativeCode.signInGoogle.
	if (UTSAndroid.getUniActivity() != null && !UTSAndroid.getUniActivity()!!.isFinishing) {
		val options = CallKotlinOptions(success = { res: ZeroSuccess? ->
			if (res == null) {
				options?.fail?.invoke(globalError)
				options.success = null
				return@CallKotlinOptions
			}
			options?.success?.invoke(res)
			options?.success = null
		}, fail = { res: ZeroError? ->
			if (res == null) {
				options?.fail?.invoke(globalError)
				options.fail = null
				return@CallKotlinOptions
			}
			options?.fail?.invoke(res)
			options?.fail = null
		})
		// The handlers are the only route for the sign-in result back to the caller.
		NativeCode.signInGoogle(options)
	} else {
		globalError.type = "activity.Error"
		globalError.message = "Activity状态异常"
		options?.fail?.invoke(globalError)
		options?.fail = null
	}
}
// 苹果登录
val signInApple = fun(options: ZeroOptions) {
	// 默认提供一个失败的ZeroError 如果部分参数未调用CallKotlinOptions的success方法则保证会 返回失败
	val globalError = ZeroError()
	globalError.code = "-1"
	globalError.type = "network.error.-1"
	globalError.message = "未知异常"
	if (UTSAndroid.getUniActivity() != null && !UTSAndroid.getUniActivity()!!.isFinishing) {
		val options = CallKotlinOptions(success = { res: ZeroSuccess? ->
			if (res == null) {
				options?.fail?.invoke(globalError)
				options.success = null
				return@CallKotlinOptions
			}
			options?.success?.invoke(res)
			options?.success = null
		}, fail = { res: ZeroError? ->
			if (res == null) {
				options?.fail?.invoke(globalError)
				options.fail = null
				return@CallKotlinOptions
			}
			options?.fail?.invoke(res)
			options?.fail = null
		})
		// Same wrapping as the other entries: a null success result is reported through fail, not
		// success.
		NativeCode.signInApple(options)
	} else {
		globalError.type = "activity.Error"
		globalError.message = "Activity状态异常"
		options?.fail?.invoke(globalError)
		options?.fail = null
	}
}
// 获取idToken
val getIdToken = fun(options: ZeroOptions) {
	// 默认提供一个失败的ZeroError 如果部分参数未调用CallKotlinOptions的success方法则保证会 返回失败
	val globalError = ZeroError()
	globalError.code = "-1"
	globalError.type = "network.error.-1"
	globalError.message = "未知异常"
	if (UTSAndroid.getUniActivity() != null && !UTSAndroid.getUniActivity()!!.isFinishing) {
		val options = CallKotlinOptions(success = { res: ZeroSuccess? ->
			if (res == null) {
				options?.fail?.invoke(globalError)
				options.success = null
				return@CallKotlinOptions
			}
			options?.success?.invoke(res)
			options?.success = null
		}, fail = { res: ZeroError? ->
			if (res == null) {
				options?.fail?.invoke(globalError)
				options.fail = null
				return@CallKotlinOptions
			}
			options?.fail?.invoke(res)
			options?.fail = null
		})
		// Any token comes back inside the ZeroSuccess passed to the wrapper's success handler, not
		// as a return value.
		NativeCode.getIdToken(options)
	} else {
		globalError.type = "activity.Error"
		globalError.message = "Activity状态异常"
		options?.fail?.invoke(globalError)
		options?.fail = null
	}
}
// 获取返回用户详情
val getCurrentUserJsonSync = fun(options: ZeroOptions) {
	// 默认提供一个失败的ZeroError 如果部分参数未调用CallKotlinOptions的success方法则保证会 返回失败
	val globalError = ZeroError()
	globalError.code = "-1"
	globalError.type = "network.error.-1"
	globalError.message = "未知异常"
	if (UTSAndroid.getUniActivity() != null && !UTSAndroid.getUniActivity()!!.isFinishing) {
		val options = CallKotlinOptions(success = { res: ZeroSuccess? ->
			if (res == null) {
				options?.fail?.invoke(globalError)
				options.success = null
				return@CallKotlinOptions
			}
			options?.success?.invoke(res)
			options?.success = null
		}, fail = { res: ZeroError? ->
			if (res == null) {
				options?.fail?.invoke(globalError)
				options.fail = null
				return@CallKotlinOptions
			}
			options?.fail?.invoke(res)
			options?.fail = null
		})
		// Despite its name, this entry reports through callbacks like the others;
		// getCurrentUserJson below is the version that returns directly.
		NativeCode.getCurrentUserJsonSync(options)
	} else {
		globalError.type = "activity.Error"
		globalError.message = "Activity状态异常"
		options?.fail?.invoke(globalError)
		options?.fail = null
	}
}
// 获取返回用户详情
val getCurrentUserJson = fun(): String {
	// A null from NativeCode becomes the empty string, so a null native result and an empty one
	// look the same to callers.
	return NativeCode.getCurrentUserJson() ?: ""
}
/// 以下是js调用方法的api请慎重修改
// 注册邮箱js回调
fun registEmailByJs(email: String, password: String, options: ZeroOptionsJSONObject) {
	// 这里进行中转拦截自己处理,注意：需要中转所有的参数
	registEmail(email, password, ZeroOptions(success = { res: ZeroSuccess ->
		options?.success?.invoke(res)
	}, fail = { res: ZeroError ->
		options?.fail?.invoke(res)
	}))
}
// 登录邮箱js回调
fun loginEmailByJs(email: String, password: String, options: ZeroOptionsJSONObject) {
	// 这里进行中转拦截自己处理,注意：需要中转所有的参数
	loginEmail(email, password, ZeroOptions(success = { res: ZeroSuccess ->
		options?.success?.invoke(res)
	}, fail = { res: ZeroError ->
		options?.fail?.invoke(res)
	}))
}
// 重置邮箱密码
fun sendPasswordResetEmailByJs(email: String, options: ZeroOptionsJSONObject) {
	// 这里进行中转拦截自己处理,注意：需要中转所有的参数
	sendPasswordResetEmail(email, ZeroOptions(success = { res: ZeroSuccess ->
		options?.success?.invoke(res)
	}, fail = { res: ZeroError ->
		options?.fail?.invoke(res)
	}))
}
// 谷歌登录
fun signInGoogleByJs(options: ZeroOptionsJSONObject) {
	// 这里进行中转拦截自己处理,注意：需要中转所有的参数
	signInGoogle(ZeroOptions(success = { res: ZeroSuccess ->
		options?.success?.invoke(res)
	}, fail = { res: ZeroError ->
		options?.fail?.invoke(res)
	}))
}
// 苹果登录
fun signInAppleByJs(options: ZeroOptionsJSONObject) {
	// 这里进行中转拦截自己处理,注意：需要中转所有的参数
	signInApple(ZeroOptions(success = { res: ZeroSuccess ->
		options?.success?.invoke(res)
	}, fail = { res: ZeroError ->
		options?.fail?.invoke(res)
	}))
}
// 获取idToken
fun getIdTokenByJs(options: ZeroOptionsJSONObject) {
	// 这里进行中转拦截自己处理,注意：需要中转所有的参数
	getIdToken(ZeroOptions(success = { res: ZeroSuccess ->
		options?.success?.invoke(res)
	}, fail = { res: ZeroError ->
		options?.fail?.invoke(res)
	}))
}
// 获取getCurrentUserJsonSync
fun getCurrentUserJsonSyncByJs(options: ZeroOptionsJSONObject) {
	// 这里进行中转拦截自己处理,注意：需要中转所有的参数
	getCurrentUserJsonSync(ZeroOptions(success = { res: ZeroSuccess ->
		options?.success?.invoke(res)
	}, fail = { res: ZeroError ->
		options?.fail?.invoke(res)
	}))
}
// 获取getCurrentUserJson
fun getCurrentUserJsonByJs(): String {
	// Each ...ByJs function is a script-facing entry. The callback versions wrap the
	// ZeroOptionsJSONObject callbacks in a fresh ZeroOptions that forwards every result unchanged,
	// so the entries above clear callbacks on that fresh wrapper and not on the script's object.
	// This one takes no callbacks and returns the string directly.
	return getCurrentUserJson()
}
