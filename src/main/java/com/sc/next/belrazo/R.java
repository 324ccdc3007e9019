package com.sc.next.belrazo;

public final class R {
    private R() {
    }
}
