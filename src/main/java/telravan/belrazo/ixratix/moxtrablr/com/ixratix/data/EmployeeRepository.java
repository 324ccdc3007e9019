/*
 * Wraps employee persistence: writes go through LocalDatabaseWriter and reads go through
 * EmployeeDao. Each read result is cached in a public field and then returned. Every method prints
 * and swallows exceptions, so a failed read hands back whatever the field held before, and a
 * failed save gives no signal.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.EmployeeDao;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.LocalDatabaseWriter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Employees;

public final class EmployeeRepository {

    public ArrayList employees = new ArrayList();
    public EmployeeModel currentEmployee;
    public final EmployeeDao employeeQuery = new EmployeeDao();
    public final LocalDatabaseWriter employeeDao = new LocalDatabaseWriter();

    public final void saveEmployee(Employees.Data data) {
        try {
            employeeDao.replaceEmployees(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If getEmployee throws, currentEmployee keeps the previously loaded model, or null before any
     * load, and that earlier value is returned.
     */
    public final EmployeeModel loadEmployee(String employeeId) {
        try {
            this.currentEmployee = employeeQuery.getEmployee(employeeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.currentEmployee;
    }

    public final EmployeeModel findEmployee(String employeeId) {
        try {
            this.currentEmployee = employeeQuery.getEmployee(employeeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.currentEmployee;
    }

    public final List loadEmployeesFor(List employeeIds) {
        try {
            this.employees = employeeQuery.getEmployeesByIds(employeeIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.employees;
    }

    /**
     * Reads only EMPLOYEE rows whose role_name is Customer, sorted by first_name, and passes
     * excludedEmployeeId to readEmployees along with the cursor.
     */
    public final List loadEmployees(int excludedEmployeeId) {
        try {
            final EmployeeDao employeeDao;
            ArrayList employeeList;
            employeeDao = this.employeeQuery;
            try {
                Cursor cursor = employeeDao.dbHelper.query(
                        " select * from EMPLOYEE where role_name = ?  ORDER BY first_name ASC", "Customer");
                try {
                    // The finally closes the cursor whether or not reading the rows succeeds.
                    employeeList = EmployeeDao.readEmployees(cursor, excludedEmployeeId);
                } finally {
                    cursor.close();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                // The rethrown failure reaches the outer catch, which leaves employees unchanged,
                // so the caller receives the previous list.
                throw new RuntimeException(e1.toString());
            }
            this.employees = employeeList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.employees;
    }
}
