/*
 * Supplies PlatformRandom values from the calling thread's ThreadLocalRandom, so each thread draws
 * from its own generator with no shared state.
 */
package app.random

import platform.PlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : PlatformRandom() {
    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }
    override fun javaRandom(): Random = ThreadLocalRandom.current()
}
