package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import java.util.Comparator;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;

/**
 * Case-sensitive order by first name. A null first name throws NullPointerException.
 */
public final class EmployeeNameComparator2 implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((EmployeeModel) obj).getFirst_name().compareTo(((EmployeeModel) obj2).getFirst_name());
    }
}
