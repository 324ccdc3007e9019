/*
 * Orders EmployeeModel objects by first name using case-sensitive String.compareTo; a null first
 * name on either side throws NullPointerException.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import java.util.Comparator;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;

public final class EmployeeNameComparator2 implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return ((EmployeeModel) o1).getFirst_name().compareTo(((EmployeeModel) o2).getFirst_name());
    }
}
