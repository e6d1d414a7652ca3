package uts.sdk.modules.zeroFirebase

import io.dcloud.uts.UTSObject

// 失败结果
open class ZeroError(
	public var code: String = "",
	public var type: String = "",
	public var message: String = ""
) : UTSObject() {
}
