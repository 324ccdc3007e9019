package app.reader

/** Marks a JSON path level that was left (ResourceHolder's path role skips it). */
object PathTombstone
