/*
 * Describes a tag or bubble annotation by its kind, resource index, flip state, text and voice
 * file, on top of the text styling it inherits. checkDataChangedWithOldData compares it with a
 * previous version and records which parts differ in the change flags. genNewID and parseID encode
 * and decode the kind, index and flip in an underscore-separated id. writeToParcel and the Parcel
 * constructor pass the data between Android components.
 */
package com.belrazo.binder.ui.annotation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.core.internal.BubbleTagDataCreator;

import java.util.UUID;

public class BubbleTagData extends TextTagData implements Parcelable {
    public static final String KEY = "BubbleTagData";

    public boolean mIsBubble;
    public boolean mIsVoice;
    public int mResId;

    public int mResIndex;
    public boolean mIsFlip;

    public final boolean textChanged = true;
    /**
     * These start true, so a tag never compared with older data counts as changed in every part.
     */
    public boolean voiceChanged = true;
    public boolean resChanged = true;
    public boolean flipChanged = true;

    public String mTextString;
    public String mVoicePath;
    public String mId;

    public BubbleTagData(boolean isBubble) {
        this.mIsBubble = isBubble;
    }

    public boolean isFlipChanged() {
        return flipChanged;
    }

    public boolean isResChanged() {
        return resChanged;
    }

    public boolean isTextChanged() {
        return textChanged;
    }

    public boolean isVoiceChanged() {
        return voiceChanged;
    }

    /**
     * With null old data, the flags keep their current values, which for a new object are all
     * true.
     */
    public void checkDataChangedWithOldData(BubbleTagData oldTagData) {
        if (oldTagData == null) {
            return;
        }
        // Voice comparison: both paths null gives false, a path appearing where there was none
        // gives true, and otherwise the strings are compared with equals. Example: old "a.m4a" and
        // new null gives true, because equals(null) is false.
        if (oldTagData.mVoicePath != null) {
            voiceChanged = !oldTagData.mVoicePath.equals(mVoicePath);
        } else if (mVoicePath != null) {
            voiceChanged = true;
        } else {
            voiceChanged = false;
        }

        // A changed resource index always counts as a resource change. With the same index, a
        // bubble's resource follows its voice change and a tag's resource stays unchanged.
        if (oldTagData.mResIndex != mResIndex) {
            resChanged = true;
        } else if (mIsBubble) {
            resChanged = voiceChanged;
        } else {
            resChanged = false;
        }

        if (oldTagData.mTextString != null) {
            voiceChanged = voiceChanged || !oldTagData.mTextString.equals(mTextString);
        } else if (mTextString != null) {
            resChanged = true;
        }
        flipChanged = oldTagData.mIsFlip != mIsFlip;
    }

    /**
     * Builds the id as kind, index, flip and UUID. Example: a flipped text tag with index 3 gives
     * "textTag_3_1_" plus the UUID. Bubbles always write 0 for flip.
     */
    public void genNewID() {
        if (!mIsBubble) { // tag feature
            mId = String.format("%s_%d_%d_%s",
                    mIsVoice ? "audioTag" : "textTag",
                    mResIndex, mIsFlip ? 1 : 0, UUID.randomUUID());
        } else {
            mId = String.format("%s_%d_%d_%s",
                    "audioBubble", mResIndex, 0,
                    UUID.randomUUID());
        }
    }

    /**
     * Splits on underscores; the UUID uses only hyphens, so parts 0 to 2 are the kind, index and
     * flip. The id needs at least three parts and a numeric second part, or this throws. A
     * "textTag" prefix sets both mIsBubble and mIsVoice to false.
     */
    public void parseID() {
        if (mId != null) {
            String[] params = mId.split("_");
            mIsBubble = params[0].equals("audioBubble");
            mIsVoice = params[0].equals("audioTag");
            mResIndex = Integer.parseInt(params[1]);
            mIsFlip = params[2].equals("1");
        }
    }

    @Override
    public String toString() {
        return "BubbleTagData{" +
                "mIsBubble=" + mIsBubble +
                ", mIsVoice=" + mIsVoice +
                ", mResId=" + mResId +
                ", mResIndex=" + mResIndex +
                ", mIsFlip=" + mIsFlip +
                ", mTextString='" + mTextString + '\'' +
                ", mVoicePath='" + mVoicePath + '\'' +
                ", mId='" + mId + '\'' +
                ", mFontName='" + mFontName + '\'' +
                ", mAlign='" + mAlign + '\'' +
                ", mIsFontBold=" + mIsFontBold +
                ", mIsFontItalic=" + mIsFontItalic +
                ", mOutlineColor=" + mOutlineColor +
                ", mFontColor=" + mFontColor +
                ", mFontSize=" + mFontSize +
                '}';
    }

    public static final Creator<BubbleTagData> CREATOR = new BubbleTagDataCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.mIsBubble ? 1 : 0));
        dest.writeByte((byte) (this.mIsVoice ? 1 : 0));
        dest.writeByte((byte) (this.mIsFlip ? 1 : 0));
        dest.writeByte((byte) (this.mIsFontBold ? 1 : 0));
        dest.writeByte((byte) (this.mIsFontItalic ? 1 : 0));
        dest.writeInt(this.mResId);
        dest.writeInt(this.mResIndex);
        dest.writeValue(this.mFontColor);
        dest.writeValue(this.mOutlineColor);
        dest.writeString(this.mTextString);
        dest.writeString(this.mVoicePath);
        dest.writeString(this.mId);
        dest.writeString(this.mFontName);
        dest.writeString(this.mAlign);
        dest.writeFloat(this.mFontSize);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; the two Integer colors come back
     * through readValue and may be null.
     */
    public BubbleTagData(Parcel in) {
        this.mIsBubble = in.readByte() != 0;
        this.mIsVoice = in.readByte() != 0;
        this.mIsFlip = in.readByte() != 0;
        this.mIsFontBold = in.readByte() != 0;
        this.mIsFontItalic = in.readByte() != 0;
        this.mResId = in.readInt();
        this.mResIndex = in.readInt();
        this.mFontColor = (Integer) in.readValue(null);
        this.mOutlineColor = (Integer) in.readValue(null);
        this.mTextString = in.readString();
        this.mVoicePath = in.readString();
        this.mId = in.readString();
        this.mFontName = in.readString();
        this.mAlign = in.readString();
        this.mFontSize = in.readFloat();
    }

}
