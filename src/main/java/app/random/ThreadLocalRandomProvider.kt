/*
 * Supplies the calling thread's ThreadLocalRandom as the Random that c() returns.
 */
package app.random

import dg.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : a_2() {

    override fun c(): Random {
        return ThreadLocalRandom.current()
    }

}
