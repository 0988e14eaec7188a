package com.fenbevel.utils;

/**
 * Turns the \\uXXXX escapes of a text into the characters they stand for, as native2ascii -reverse does.
 */
public class Native2AsciiUtils {

    public static String ascii2Native(String ascii) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < ascii.length()) {
            if (ascii.startsWith("\\u", i) && i + 6 <= ascii.length()
                    && ascii.substring(i + 2, i + 6).matches("[0-9a-fA-F]{4}")) {
                sb.append((char) Integer.parseInt(ascii.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                sb.append(ascii.charAt(i++));
            }
        }
        return sb.toString();
    }
}
