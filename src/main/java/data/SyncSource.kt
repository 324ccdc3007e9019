package data

/** What the push manager builds its contact sync helper over (the helper keeps nothing of it). */
class SyncSource
