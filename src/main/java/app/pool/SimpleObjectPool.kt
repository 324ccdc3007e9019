/*
 * Fixed-capacity stack of reusable objects. release and recycleUnchecked push into the next free
 * slot, and acquire pops the most recently stored one, clearing its slot.
 */
package app.pool

import androidx.core.util.Pools
import app.poolable.PoolableObject

open class SimpleObjectPool : Pools.Pool<Any> {

    private var size = 0
    private val pool: Array<Any?>

    /**
     * Capacity is fixed here. Zero or negative sizes throw, and the no-argument form uses 256.
     */
    constructor(maxPoolSize: Int) {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls(maxPoolSize)
    }

    constructor() : this(256)

    override fun acquire(): Any? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = pool[lastPooledIndex]
            pool[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    override fun release(instance: Any): Boolean {
        // Identity scan over the filled slots, so releasing the same instance twice throws, while
        // equal but distinct objects are accepted.
        for (i in 0 until size) {
            if (pool[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        // When the pool is full, the instance is not kept and false is returned.
        return false
    }

    // Stores the instance without checking for duplicates; ignored when the pool is full.
    fun recycleUnchecked(instance: PoolableObject?) {
        if (size < pool.size) {
            pool[size] = instance
            size++
        }
    }
}
