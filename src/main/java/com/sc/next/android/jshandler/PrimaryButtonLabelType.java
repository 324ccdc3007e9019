package com.sc.next.android.jshandler;

/**
 * Which label the PDF notice dialog puts on its confirm button.
 */
public enum PrimaryButtonLabelType {
    /** "I understand" (with the countdown while it runs). */
    UNDERSTAND,
    /** "Read and accept". */
    READ_AND_ACCEPT
}
