/*
 * Wraps a SignatureFile and copies its signee list, current signee, owner, sign state and decline
 * details into final fields when constructed. Later changes to the SignatureFile do not update
 * those fields. Per-user queries read the file's ordered signees on each call through findSignee
 * and throw when the user is not a signee. When parcelled, only the file's id and object id are
 * written.
 */
package com.belrazo.sdk.chat.impl;

import android.os.Parcel;
import android.os.Parcelable;

import app.text.StringChecks;

import com.belrazo.binder.internal.SignFileCreator;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.sdk.chat.model.SignFile;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.model.User;

import java.util.ArrayList;
import java.util.List;

public class SignFileImpl extends FileImpl implements SignFile {

    public static final Parcelable.Creator<SignFileImpl> CREATOR = new SignFileCreator();
    public final SignatureFile signatureFile;

    /**
     * Holds one entry per ordered signee, in signing order; a null signee stays as a null entry at
     * the same position.
     */
    public final  ArrayList<User> allSignees;
    public final UserImpl owner;
    public final UserImpl currentSignee;
    public final SignFileState state;
    public final String declineReason;
    public final long declineTime;

    public SignFileImpl(SignatureFile signatureFile) {
        super(signatureFile);
        this.signatureFile = signatureFile;

        ArrayList<User> users = new ArrayList<>();
        for (BinderSignee signee : signatureFile.getOrderedSignees()) {
            users.add(null == signee ? null : new UserImpl(signee.getActor()));
        }

        allSignees = users;

        BinderSignee currentSignee = signatureFile.getCurrentSignee();
        this.currentSignee = null == currentSignee ? null : new UserImpl(currentSignee.getActor());

        // Unlike the signees, the creator is wrapped without a null check.
        this.owner = new UserImpl(signatureFile.getCreator());

        this.state = SignFileState.valueOf(signatureFile.getSignStatus());

        // Decline info: the first signee with status 3 (declined)
        BinderSignee declined = null;
        // Scans in signing order, so if several signees declined, only the earliest one supplies
        // the reason and time.
        for (BinderSignee signee: signatureFile.getOrderedSignees()) {
            if (null != signee && signee.getStatus() == 3) {
                declined = signee;
                break;
            }
        }

        // Falls back to an empty string when nobody declined, not null.
        this.declineReason = null == declined ? "" : declined.getDeclineReason();

        if (null != declined) {
            this.declineTime = declined.getUpdatedTime();
        } else {
            // -1 marks that no signee declined, so callers should check for it before treating the
            // value as a timestamp.
            this.declineTime = -1;
        }
    }

    public SignatureFile getSignatureFile() {
        return signatureFile;
    }

    // Matches by unique id, and by org id unless both org ids are empty.
    public final BinderSignee findSignee(User user) {
        // The user's org id is read once, outside the loop, and user must be non-null.
        List<BinderSignee> signees = signatureFile.getOrderedSignees();
        String userOrgId = user.getOrgId();
        for (BinderSignee signee : signees) {
            if (null == signee) {
                continue;
            }
            UserObject userObject = signee.getActor();
            String orgId = userObject.getOrgId();
            if (userObject.getUniqueId().equals(user.getUniqueId())) {
                // Worked cases for the same unique id: user org "a" with signee org "a" matches;
                // both empty matches; user "" with signee "a" is skipped; user "a" with signee ""
                // is skipped.
                if (!(StringChecks.isEmpty(userOrgId)
                        && StringChecks.isEmpty(orgId))
                        && (StringChecks.isEmpty(userOrgId)
                        || !userOrgId.equals(orgId))) {
                    continue;
                }

                return signee;
            }
        }

        return null;
    }

    //////////////////////////////////////////////////////
    ///// SignFile Implementation

    @Override
    public List<User> getAllSignees() {
        return allSignees;
    }

    @Override
    public User getCurrentSignee() {
        return currentSignee;
    }

    @Override
    public User getOwner() {
        return owner;
    }

    @Override
    public SignFileState getState() {
        return state;
    }

    @Override
    public FileSigneeState getStateForSignee(User signee) {
        // Throws IllegalArgumentException when the user is not a signee, so callers should pass
        // only users taken from getAllSignees.
        BinderSignee binderSignee = findSignee(signee);
        if (null == binderSignee) {
            throw new IllegalArgumentException("User[UniqueId=" + signee.getUniqueId() + ", OrgId=" + signee.getOrgId() + "] is not signee!");
        }

        return FileSigneeState.valueOf(binderSignee.getStatus());
    }

    @Override
    public String getDeclineReason() {
        return declineReason;
    }

    @Override
    public long getDeclineTime() {
        return declineTime;
    }

    @Override
    public long getUpdatedTimeForSignee(User signee) {
        // Uses the same lookup and exception as getStateForSignee and returns the signee's own
        // update time, not the file's.
        BinderSignee binderSignee = findSignee(signee);
        if (null == binderSignee) {
            throw new IllegalArgumentException("User[UniqueId=" + signee.getUniqueId() + ", OrgId=" + signee.getOrgId() + "] is not signee!");
        }

        return binderSignee.getUpdatedTime();
    }

    //////////////////////////////////////////////////////
    ///// Parcelable Implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two strings are written id first, then object id, and must be read back in that
        // order.
        dest.writeString(signatureFile.getId());
        dest.writeString(signatureFile.getObjectId());
    }
}
