/*
 * Unlock dialog close reasons; the user closing it has code 1.
 */
package com.alralin.nounsdk.core

/**
 * 解锁弹窗关闭原因
 */
enum class CloseReason(val code: Int) {
    USER_CLOSE(1)
}
