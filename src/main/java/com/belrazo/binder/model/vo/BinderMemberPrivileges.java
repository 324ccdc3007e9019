/*
 * Wraps a privilege bit mask and answers each permission question by testing one bit, from 0x01 up
 * to 0x2000. The three int constants are preset masks built from those same bits.
 */
package com.belrazo.binder.model.vo;

public class BinderMemberPrivileges {
    /**
     * 0x3000 sets only bits 0x1000 and 0x2000, so a viewer can copy to another binder and
     * download, and nothing else.
     */
    public static final int VIEWER_PRIVILEGES = 0x3000;
    /**
     * 0x3FEC sets every bit from 0x04 to 0x2000 except 0x10, and lacks 0x01 and 0x02.
     */
    public static final int EDITOR_PRIVILEGES = 0x3FEC;
    /**
     * This differs from EDITOR_PRIVILEGES only by bit 0x10 (canHistoryFromJoinTime). Neither
     * preset grants 0x01 or 0x02.
     */
    public static final int OWER_PRIVILEGES = 0x3FFC; //can download file

    /**
     * The mask is held as a long, but every check tests a bit below 0x4000, so higher bits have no
     * effect.
     */
    public final long privileges;

    public BinderMemberPrivileges(long privileges) {
        this.privileges = privileges;
    }

    public boolean canDeleteOthersMsg() {
        return ((privileges & 0x01) != 0);
    }

    public boolean canDelOthersFileComment() {
        return ((privileges & 0x02) != 0);
    }

    public boolean canDelOthersFile() {
        return ((privileges & 0x04) != 0);
    }

    public boolean canDelOthersAnnotation() {
        return ((privileges & 0x08) != 0);
    }

    public boolean canHistoryFromJoinTime() {
        return ((privileges & 0x10) != 0);
    }

    public boolean canInviteMembers() {
        return ((privileges & 0x20) != 0);
    }

    public boolean canShareContent() {
        return ((privileges & 0x40) != 0);
    }

    public boolean canChat() {
        return ((privileges & 0x80) != 0);
    }

    public boolean canCommentFile() {
        return ((privileges & 0x100) != 0);
    }

    public boolean canUploadFile() {
        return ((privileges & 0x200) != 0);
    }

    public boolean canSignFile() {
        return ((privileges & 0x400) != 0);
    }

    public boolean canAnnotate() {
        return ((privileges & 0x800) != 0);
    }

    public boolean canCopyToOtherBinder() {
        return ((privileges & 0x1000) != 0);
    }

    public boolean canDownload() {
        return ((privileges & 0x2000) != 0);
    }
}
