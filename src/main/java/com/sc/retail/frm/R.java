package com.sc.retail.frm;

public final class R {

    private R() {
    }

}
