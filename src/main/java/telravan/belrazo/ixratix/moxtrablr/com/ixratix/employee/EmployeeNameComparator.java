/*
 * Compares EmployeeModel objects by the first letter of the first name, ignoring case, and puts
 * null models first. The ordering matches EmployeeFirstNameComparator.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import java.util.Comparator;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;

public final class EmployeeNameComparator implements Comparator<EmployeeModel> {

    @Override
    public final int compare(EmployeeModel user1Employee, EmployeeModel user2Employee) {
        if (user1Employee == null) {
            return -1;
        }
        if (user2Employee == null) {
            return 1;
        }
        // For "Bob" and "alice" this compares "b" with "a" and returns a positive value, so alice
        // sorts first.
        String firstLetter1 = String.valueOf(user1Employee.getFirst_name().charAt(0));
        firstLetter1 = firstLetter1.toLowerCase();
        String firstLetter2 = String.valueOf(user2Employee.getFirst_name().charAt(0));
        firstLetter2 = firstLetter2.toLowerCase();
        return firstLetter1.compareToIgnoreCase(firstLetter2);
    }
}
