// Stand-in for the runtime package aws.smithy.kotlin.runtime.io: resources the SDK created and must close.
package aws.smithy.kotlin.runtime.io

import java.lang.ref.WeakReference

class SdkManagedGroup {
    private val resources = mutableListOf<AutoCloseable>()

    @Synchronized
    fun add(resource: AutoCloseable) {
        if (resources.none { it === resource }) resources += resource
    }

    // Closes each resource once; a failing close does not stop the others.
    fun unshareAll() {
        val all = synchronized(this) { resources.toList().also { resources.clear() } }
        all.mapNotNull { runCatching { it.close() }.exceptionOrNull() }.firstOrNull()?.let { throw it }
    }
}

// Weak identity set of objects the SDK created itself.
private val managed = mutableListOf<WeakReference<Any>>()

fun <T : Any> T.manage(): T = also {
    synchronized(managed) {
        managed.removeAll { ref -> ref.get() == null }
        managed += WeakReference(it)
    }
}

fun SdkManagedGroup.addIfManaged(resource: Any) {
    if (resource is AutoCloseable && synchronized(managed) { managed.any { it.get() === resource } }) add(resource)
}
