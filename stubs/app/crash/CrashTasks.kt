// Stands in for Firebase Crashlytics' wait on a task (firebase-crashlytics, not served): the crashing
// thread, main thread or not, waits for the task to end, at most a few seconds.
@file:JvmName("CrashTasks")

package app.crash

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

fun <T> awaitTask(task: Task<T>): T {
    val done = CountDownLatch(1)
    task.addOnCompleteListener(Executor { it.run() }) { done.countDown() }
    done.await(4, TimeUnit.SECONDS)
    if (task.isSuccessful) return task.result
    if (task.isCanceled) throw CancellationException("Task is already canceled")
    if (task.isComplete) throw IllegalStateException(task.exception)
    throw TimeoutException()
}
