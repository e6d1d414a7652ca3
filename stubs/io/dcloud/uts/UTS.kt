// 替身: uni-app运行时(io.dcloud.uts)由宿主App提供, 这里只有插件调用的成员
package io.dcloud.uts

import android.app.Activity

open class UTSObject

open class UTSJSONObject : UTSObject()

// js传入的回调
abstract class UTSCallback {
	abstract fun invoke(vararg args: Any?): Any?
}

object UTSAndroid {
	// 宿主设置的当前Activity
	var hostActivity: Activity? = null

	fun getUniActivity(): Activity? = hostActivity
}
