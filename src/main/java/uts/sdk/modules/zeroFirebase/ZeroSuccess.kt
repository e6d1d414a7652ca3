package uts.sdk.modules.zeroFirebase

import io.dcloud.uts.UTSObject

// 成功结果: 用户JSON、idToken或重置邮件的邮箱
open class ZeroSuccess(
	public var data: String
) : UTSObject() {
}
