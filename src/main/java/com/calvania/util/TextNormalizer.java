package com.calvania.util;

public class TextNormalizer {

    // Arabic yeh and kaf to their Persian forms, surrounding spaces removed
    public static String normalize(String text) {
        return text.replace('\u064a', '\u06cc').replace('\u0643', '\u06a9').trim();
    }
}
