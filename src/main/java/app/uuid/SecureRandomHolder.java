/*
 * Holds one process-wide SecureRandom shared through a static field.
 */
package app.uuid;

import java.security.SecureRandom;

public abstract class SecureRandomHolder {
  public static final SecureRandom RANDOM = new SecureRandom();

}
