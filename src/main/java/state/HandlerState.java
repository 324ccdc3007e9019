package state;

/** The state PermissionRequestHandler creates with each handler; the handler reads none of it. */
public final class HandlerState {
}
