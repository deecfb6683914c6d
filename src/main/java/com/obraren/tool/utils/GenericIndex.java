package com.obraren.tool.utils;

public class GenericIndex {
    public int width;
    public int height;

    public GenericIndex() {
    }

    public GenericIndex(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
