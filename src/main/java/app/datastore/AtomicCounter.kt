package app.datastore

/** A thread-safe counter. */
typealias AtomicCounter = java.util.concurrent.atomic.AtomicInteger
