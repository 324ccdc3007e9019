/*
 * Orders force-read document entries for the list. The adapter's mandatoryDocs entry comes first,
 * then review-mandatory normal items by ascending order number, then the adapter's otherDocs
 * entry, then the remaining normal items by order number, with nulls last. The two adapter entries
 * are recognised by identity against the adapter's fields, so the comparator must be built with
 * the same adapter whose documents it sorts.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.forceread;

import java.util.Comparator;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TransactionDocDetailResponse;

public final class DocDetailComparator implements Comparator {
    /**
     * Read on every comparison, so its mandatoryDocs and otherDocs fields must already hold the
     * entry objects present in the list being sorted.
     */
    public final ForceReadAdapter adapter;

    public DocDetailComparator(ForceReadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        TransactionDocDetailResponse.DataBean p1 = (TransactionDocDetailResponse.DataBean) o1;
        TransactionDocDetailResponse.DataBean p2 = (TransactionDocDetailResponse.DataBean) o2;
        // A null p1 returns 1 before p2 is examined, so nulls sort after everything else.
        if (p1 == null) {
            return 1;
        } else if (p2 == null) {
            return -1;
        } else if (p1 == this.adapter.mandatoryDocs) {
            return p2 == p1 ? 0 : -1;
        } else if (p2 == this.adapter.mandatoryDocs) {
            return 1;
        } else if (p1.getType() == TransactionDocDetailResponse.DataBean.NORMAL_ITEM) {
            if (p1.getIsReviewMandatory()) {
                if (p2.getType() == TransactionDocDetailResponse.DataBean.NORMAL_ITEM) {
                    if (p2.getIsReviewMandatory()) {
                        // Both items are review-mandatory: order numbers 3 and 5 give -1, so 3
                        // comes first, and equal numbers give 0.
                        return p1.getOrderNo() < p2.getOrderNo() ? -1 : (p1.getOrderNo() > p2.getOrderNo() ? 1 : 0);
                    } else {
                        return -1;
                    }
                } else {
                    // A mandatory item precedes the otherDocs entry, and other non-normal entries
                    // compare equal to it.
                    return p2 == this.adapter.otherDocs ? -1 : 0;
                }
            } else if (p2.getType() == TransactionDocDetailResponse.DataBean.NORMAL_ITEM) {
                // A non-mandatory item goes after a mandatory one; otherwise both are ordered by
                // order number.
                return p2.getIsReviewMandatory() ? 1 : (p1.getOrderNo() < p2.getOrderNo() ? -1 : (p1.getOrderNo() > p2.getOrderNo() ? 1 : 0));
            } else {
                return p2 == this.adapter.otherDocs ? 1 : 0;
            }
        } else if (p1 == this.adapter.otherDocs && p2.getType() == TransactionDocDetailResponse.DataBean.NORMAL_ITEM) {
            // The otherDocs entry sits after the mandatory items and before the others.
            return p2.getIsReviewMandatory() ? 1 : -1;
        } else if (p2.getType() == TransactionDocDetailResponse.DataBean.NORMAL_ITEM) {
            boolean flag;
            if (p2.getIsReviewMandatory()) {
                if (p1.getType() == TransactionDocDetailResponse.DataBean.NORMAL_ITEM) {
                    if (p1.getIsReviewMandatory()) {
                        return p2.getOrderNo() < p1.getOrderNo() ? 1 : -1;
                    } else {
                        return 1;
                    }
                } else {
                    return p1 == this.adapter.otherDocs ? 1 : 0;
                }
            } else if (p1.getType() == TransactionDocDetailResponse.DataBean.NORMAL_ITEM) {
                flag = !p1.getIsReviewMandatory();
                return flag && p2.getOrderNo() < p1.getOrderNo() ? 1 : -1;
            } else {
                return p1 == this.adapter.otherDocs ? -1 : 0;
            }
        } else if (p2 == this.adapter.otherDocs) {
            if (p1.getType() == TransactionDocDetailResponse.DataBean.NORMAL_ITEM) {
                return p1.getIsReviewMandatory() ? 1 : -1;
            } else {
                return p1 == p2 ? 0 : 1;
            }
        } else {
            return 0;
        }
    }
}
