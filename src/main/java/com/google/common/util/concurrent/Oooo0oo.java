/*
 * Declares an empty package-private final class with no members.
 */
package com.google.common.util.concurrent;

final class Oooo0oo {}
