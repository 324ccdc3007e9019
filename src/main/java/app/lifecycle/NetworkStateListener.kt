package app.lifecycle

/**
 * Listens for changes of the network state that ConnectivityChecker watches.
 */
interface NetworkStateListener
