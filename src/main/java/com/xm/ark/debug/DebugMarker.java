/*
 * Empty package-private class with no members, so it provides nothing callable.
 */
package com.xm.ark.debug;

class DebugMarker {
}
