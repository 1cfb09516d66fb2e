// Stand-in for the runtime package aws.smithy.kotlin.runtime.collections: typed attribute keys and maps.
package aws.smithy.kotlin.runtime.collections

class AttributeKey<T : Any>(val name: String)

interface Attributes {
    operator fun <T : Any> get(key: AttributeKey<T>): T
    fun <T : Any> getOrNull(key: AttributeKey<T>): T?
    operator fun contains(key: AttributeKey<*>): Boolean
}

/**
 * This stub allows only set, while the runtime's MutableAttributes can also remove keys and
 * compute a value when it is absent.
 */
interface MutableAttributes : Attributes {
    operator fun <T : Any> set(key: AttributeKey<T>, value: T)
}

// Keys match by identity.
private class MapAttributes : MutableAttributes {
    private val map = mutableMapOf<AttributeKey<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getOrNull(key: AttributeKey<T>) = map[key] as T?
    override fun <T : Any> get(key: AttributeKey<T>) = getOrNull(key) ?: throw NoSuchElementException(key.name)
    override fun contains(key: AttributeKey<*>) = key in map
    override fun <T : Any> set(key: AttributeKey<T>, value: T) { map[key] = value }
}

fun mutableAttributes(): MutableAttributes = MapAttributes()

class AttributesBuilder {
    internal val attributes = mutableAttributes()

    infix fun String.to(value: Any) { attributes[AttributeKey(this)] = value }
}

fun attributesOf(block: AttributesBuilder.() -> Unit): Attributes = AttributesBuilder().apply(block).attributes

fun <T : Any> MutableAttributes.putIfAbsent(key: AttributeKey<T>, value: T) {
    if (key !in this) set(key, value)
}

fun <T : Any> MutableAttributes.putIfAbsentNotNull(key: AttributeKey<T>, value: T?) {
    if (value != null) putIfAbsent(key, value)
}
