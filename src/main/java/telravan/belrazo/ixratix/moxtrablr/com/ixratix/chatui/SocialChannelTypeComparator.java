/*
 * Orders social channel types by display order, lowest first, and puts null entries first.
 * Example: orders 3 and 5 give -1, and equal orders give 0.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import java.util.Comparator;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.SocialChannelType;

public final class SocialChannelTypeComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        SocialChannelType.DataBean firstType = (SocialChannelType.DataBean) first;
        SocialChannelType.DataBean secondType = (SocialChannelType.DataBean) second;
        int result;
        // If the first item is null the result is -1, even when both items are null.
        if (firstType == null) {
            result = -1;
        } else if (secondType == null) {
            result = 1;
        } else {
            int firstOrder = firstType.getDisplay_order();
            int secondOrder = secondType.getDisplay_order();
            // The orders are compared rather than subtracted, so the sign stays correct at the
            // extreme int values.
            if (firstOrder > secondOrder) {
                result = 1;
            } else if (firstOrder < secondOrder) {
                result = -1;
            } else {
                result = 0;
            }
        }

        return result;
    }

}
