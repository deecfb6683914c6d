/*
 * A plain mutable pair of ints; the no-argument constructor leaves depth and argIndex at 0.
 */
package com.obraren.tool.utils;

public class GenericIndex {
    public int depth;
    public int argIndex;

    public GenericIndex() {
    }

    public GenericIndex(int depth, int argIndex) {
        this.depth = depth;
        this.argIndex = argIndex;
    }
}
