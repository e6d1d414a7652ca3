/*
 * Extends UTSJSONObject with two nullable callback fields, both left null until a caller assigns
 * them.
 */
package uts.sdk.modules.zeroFirebase

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

// options参数的JSON对象形式, 回调以UTSCallback传入
open class ZeroOptionsJSONObject : UTSJSONObject() {
    /**
     * A null value here means no success callback was supplied.
     */
    public var success: UTSCallback? = null
    public var fail: UTSCallback? = null
}
