package mj;

/**
 * Stand-in for Firebase Sessions (firebase-sessions is not served): the installations service: the installation's id and auth token.
 */
public interface d_2 {
    String id();

    String token();
}
