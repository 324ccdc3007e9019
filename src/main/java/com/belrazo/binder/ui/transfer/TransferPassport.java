package com.belrazo.binder.ui.transfer;

public interface TransferPassport {

    boolean checkPassport();

    void inputPassport();
}
