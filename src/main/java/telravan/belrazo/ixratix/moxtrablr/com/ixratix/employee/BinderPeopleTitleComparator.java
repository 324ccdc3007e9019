/*
 * Orders BinderPeople by title in plain String order, which is case-sensitive and lexicographic;
 * PeopleAdapter sorts its rows with this comparator.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import java.util.Comparator;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;

public final class BinderPeopleTitleComparator implements Comparator<BinderPeople> {

    @Override
    public final int compare(BinderPeople binderPeople, BinderPeople binderPeopleRes) {
        String user1Title = binderPeople.getTitle();
        String user2Title = binderPeopleRes.getTitle();
        // Both titles must be non-null; uppercase sorts first, so "Zed" comes before "adam".
        return user1Title.compareTo(user2Title);
    }

}
