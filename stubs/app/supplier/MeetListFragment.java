// Stands in for Firebase Sessions (firebase-sessions is not served): the generator of session ids.
package app.supplier;

public final class MeetListFragment {
    public static final MeetListFragment INSTANCE = new MeetListFragment();

    private MeetListFragment() {
    }
}
