/*
 * Holds a reference to a ScheduleMeetFragment2 and adds no behaviour of its own.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

public final class EmployeeMenuHolder {

    public final ScheduleMeetFragment2 fragment;

    public EmployeeMenuHolder(ScheduleMeetFragment2 fragment) {
        this.fragment = fragment;
    }

}
