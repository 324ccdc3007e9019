package app.subscription;

import app.dependency.SessionDetails;

/**
 * A party told when the app session changes (it is held by app.dependency.Dependency beside the
 * mutex that guards its registration).
 */
public interface Subscriber {
    void onSessionChanged(SessionDetails sessionDetails);
}
