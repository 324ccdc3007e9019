package com.alnonia.mss.sdk.utils;

/**
 * Declares no members and implements no interface.
 */
public final class QuestionJsonDeserializer {}
