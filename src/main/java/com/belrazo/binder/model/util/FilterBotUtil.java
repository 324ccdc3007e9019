/*
 * Builds a new list of the given members without those whose login type is 100, keeping their
 * order and leaving the input list unchanged.
 */
package com.belrazo.binder.model.util;

import com.belrazo.binder.model.entity.BinderMember;

import java.util.ArrayList;
import java.util.List;

public class FilterBotUtil {
    public static List<BinderMember> filterBotMembers(List<BinderMember> list) {
        ArrayList arrayList = new ArrayList();
        for (BinderMember binderMember : list) {
            if (binderMember.getLoginType() != 100) {
                arrayList.add(binderMember);
            }
        }
        return arrayList;
    }
}
