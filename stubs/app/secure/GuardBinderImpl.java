// Stands in for the app shield's guard service binder (outside code that can't be had here): a plain
// binder for the service that creates it.
package app.secure;

public class GuardBinderImpl extends GuardBinder {
    private final GuardService service;

    public GuardBinderImpl(GuardService service) {
        this.service = service;
    }
}
