package uts.sdk.modules.zeroFirebase

import io.dcloud.uts.UTSObject

// 可选的成功/失败回调
open class ZeroOptions(
    public var success: ((ZeroSuccess) -> Unit)? = null,
    public var fail: ((ZeroError) -> Unit)? = null
) : UTSObject() {
}
