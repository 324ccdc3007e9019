package anim

/**
 * What an AnimationHost shows (ComposableDispatcher kinds 1 and 2 hand one in): the host animates
 * from one state to the next as a new one is handed in.
 */
class AnimationState
