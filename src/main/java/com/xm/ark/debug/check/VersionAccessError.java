/*
 * An Error rather than an Exception, so ordinary catch (Exception) blocks do not swallow it.
 */
package com.xm.ark.debug.check;

/**
 * 调试模式下接入的广告 SDK 版本低于要求时抛出，让问题在开发时暴露
 */
final class VersionAccessError extends Error {

    VersionAccessError(String message) {
        super(message);
    }
}
