package ci;

import java.security.GeneralSecurityException;

/**
 * Under the app's short name: the policy by which Tink's EngineFactory gets a JCE engine for an
 * algorithm name.
 */
public interface EnginePolicy {
    Object A(String algorithm) throws GeneralSecurityException;
}
