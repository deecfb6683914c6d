/*
 * Declares an empty package-private class with no members.
 */
package com.xm.ark.debug;

class UnusedHolder {
}
