/*
 * Holds the item id and object id of a binder file, plus a sign flag, in a form Parceler can
 * serialize. copyFrom fills it from a BinderFile, and the to methods build new entity objects from
 * its ids.
 */
package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.SignatureFile;

import org.parceler.Parcel;

/**
 * BEAN serialization reads and writes state through the getters and setters.
 */
@Parcel(Parcel.Serialization.BEAN)
public class BinderFileVO extends EntityVO {
    public static final String KEY = "BinderFileVO";

    private boolean mIsSignFile = false;

    public BinderFileVO() {

    }

    /**
     * Copies only the two ids; the sign flag keeps its current value.
     */
    public void copyFrom(BinderFile binderFile) {
        setObjectId(binderFile.getObjectId());
        setItemId(binderFile.getId());
    }

    public boolean isSignFile() {
        return mIsSignFile;
    }

    public void setSignFile(boolean isSignFile) {
        mIsSignFile = isSignFile;
    }

    /**
     * Neither conversion carries the sign flag.
     */
    public BinderFile toBinderFile() {
        BinderFile file = new BinderFile();
        file.setObjectId(getObjectId());
        file.setId(getItemId());
        return file;
    }

    public SignatureFile toSignatureFile() {
        SignatureFile file = new SignatureFile();
        file.setObjectId(getObjectId());
        file.setId(getItemId());
        return file;
    }

}
