package uts.sdk.modules.zeroFirebase

import io.dcloud.uts.UTSObject

// 支持从kotlin层直接调用时的方法回调（没有其他逻辑）
open class CallKotlinOptions(
    public var success: (ZeroSuccess) -> Unit,
    public var fail: (ZeroError) -> Unit
) : UTSObject() {
}
