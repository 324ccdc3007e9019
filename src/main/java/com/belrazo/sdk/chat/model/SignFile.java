/*
 * Extends File with signing-workflow queries: all signees, the current signee, each signee's state
 * and update time, the file's overall state and any decline details.
 */
package com.belrazo.sdk.chat.model;

import com.belrazo.sdk.common.model.User;

import java.util.List;

public interface SignFile extends File {
    String getDeclineReason();

    long getDeclineTime();

    List<User> getAllSignees();

    User getCurrentSignee();

    User getOwner();

    FileSigneeState getStateForSignee(User signee);

    SignFileState getState();

    long getUpdatedTimeForSignee(User member);

    enum FileSigneeState {
        INVALID,
        PENDING,
        SIGNING,
        DECLINED,
        SIGNED,
        CANCELED;

        /**
         * Maps by ordinal, so 0 gives INVALID, 1 gives PENDING and 5 gives CANCELED. Any other
         * value, such as 6 or -1, gives INVALID. Reordering or inserting constants changes which
         * integer maps to which state.
         */
        public static FileSigneeState valueOf(int value) {
            FileSigneeState[] states = values();
            int count = states.length;

            for (int index = 0; index < count; ++index) {
                FileSigneeState fileSigneeState = states[index];
                if (fileSigneeState.ordinal() == value) {
                    return fileSigneeState;
                }
            }

            return INVALID;
        }
    }

    public static enum SignFileState {
        INVALID(0),
        PREPARING(10),
        IN_PROGRESS(20),
        FINISHED(30),
        FAILED(40);

        public final int value;

        SignFileState(int v) {
            this.value = v;
        }

        public int value() {
            return this.value;
        }

        /**
         * Maps by the stored code, not by the ordinal: 20 gives IN_PROGRESS, while 15 matches no
         * code and falls back to INVALID, and so does 0.
         */
        public static SignFileState valueOf(int value) {
            SignFileState[] states = values();
            int count = states.length;

            for (int index = 0; index < count; ++index) {
                SignFileState fileState = states[index];
                if (fileState.value() == value) {
                    return fileState;
                }
            }

            return INVALID;
        }
    }
}
