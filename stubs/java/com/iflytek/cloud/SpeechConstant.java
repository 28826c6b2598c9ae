package com.iflytek.cloud;

/**
 * Stand-in for the speech SDK's parameter names (the keys given to setParameter).
 */
public class SpeechConstant {
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
}
