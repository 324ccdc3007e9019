package com.sc.core_logger;

public final class R {
    private R() {
    }
}
