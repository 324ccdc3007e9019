package app.biometric

/** The security bridge's name for the biometric store's write task (its kinds in PreferenceWriteLambda). */
typealias KeyAliasTask = PreferenceWriteLambda
