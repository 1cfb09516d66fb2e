// Stand-in for the runtime package aws.smithy.kotlin.runtime.serde.json: JSON over jackson-core streaming.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.core.JsonToken.*
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.RoundingMode

class JsonSerialName(val name: String) : FieldTrait

private val factory = JsonFactory()

private val SdkFieldDescriptor.jsonName get() = traits.filterIsInstance<JsonSerialName>().first().name

// Jackson's parse errors are IOExceptions.
private inline fun <T> io(block: () -> T): T =
    try { block() } catch (e: IOException) { throw DeserializationException(e.message, e) }

/**
 * Only strings, ints, booleans, structs, lists and string maps are written; the SDK's serializer
 * also writes longs, doubles, timestamps, blobs and documents.
 */
class JsonSerializer : Serializer, StructSerializer, ListSerializer, MapSerializer {
    private val out = ByteArrayOutputStream()
    private val gen = factory.createGenerator(out)

    fun toByteArray(): ByteArray {
        gen.flush()
        return out.toByteArray()
    }

    private fun name(d: SdkFieldDescriptor) = apply { gen.writeFieldName(d.jsonName) }

    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer = apply { gen.writeStartObject() }
    override fun endStruct() = gen.writeEndObject()
    override fun serializeString(value: String) = gen.writeString(value)
    override fun serializeInt(value: Int) = gen.writeNumber(value)
    override fun serializeBoolean(value: Boolean) = gen.writeBoolean(value)
    override fun field(descriptor: SdkFieldDescriptor, value: String) = name(descriptor).serializeString(value)
    override fun field(descriptor: SdkFieldDescriptor, value: Int) = name(descriptor).serializeInt(value)
    override fun field(descriptor: SdkFieldDescriptor, value: Boolean) = name(descriptor).serializeBoolean(value)
    override fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable) = value.serialize(name(descriptor))

    override fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit) {
        name(descriptor).gen.writeStartArray()
        block()
        gen.writeEndArray()
    }

    override fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit) {
        name(descriptor).gen.writeStartObject()
        block()
        gen.writeEndObject()
    }

    override fun entry(key: String, value: String?) {
        gen.writeFieldName(key)
        if (value == null) gen.writeNull() else gen.writeString(value)
    }
}

// One parser shared by all iterators. Jackson cannot peek, so a look-ahead token stays
// "pending" and is handed to the next read.
class JsonDeserializer(payload: ByteArray) : Deserializer {
    private val parser = factory.createParser(if (payload.isEmpty()) "{}".toByteArray() else payload)
    private var pending = false

    private fun next(): JsonToken {
        if (pending) {
            pending = false
            return parser.currentToken()
        }
        return io { parser.nextToken() } ?: throw DeserializationException("Unexpected end of JSON input")
    }

    private fun peek() = next().also { pending = true }

    private fun expect(vararg ok: JsonToken) =
        next().also { if (it !in ok) throw DeserializationException("Unexpected JSON token $it") }

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): FieldIterator = expect(START_OBJECT).let { JsonIterator(descriptor.fields) }
    override fun deserializeList(descriptor: SdkFieldDescriptor): ElementIterator = expect(START_ARRAY).let { JsonIterator(emptyList()) }
    override fun deserializeMap(descriptor: SdkFieldDescriptor): EntryIterator = expect(START_OBJECT).let { JsonIterator(emptyList()) }

    private inner class JsonIterator(val fields: List<SdkFieldDescriptor>) : FieldIterator, ElementIterator, EntryIterator {
        private var key: String? = null

        override fun findNextFieldIndex(): Int? {
            while (true) {
                if (expect(FIELD_NAME, END_OBJECT) == END_OBJECT) return null
                val name = parser.currentName()
                // A member whose value is null is read as absent.
                if (peek() == VALUE_NULL) next() else return fields.firstOrNull { it.jsonName == name }?.index ?: -1
            }
        }

        override fun skipValue() {
            if (next().isStructStart) io { parser.skipChildren() }
        }

        override fun hasNextElement() = (peek() != END_ARRAY).also { if (!it) pending = false }

        override fun hasNextEntry(): Boolean {
            if (expect(FIELD_NAME, END_OBJECT) == END_OBJECT) return false
            key = parser.currentName()
            return true
        }

        override fun key() = key ?: throw IllegalStateException("no current map key")
        override fun nextHasValue() = peek() != VALUE_NULL
        override fun deserializeString(): String = expect(VALUE_STRING).let { io { parser.text } }
        override fun deserializeInt() = expect(VALUE_NUMBER_INT).let { io { parser.intValue } }
        override fun deserializeBoolean() = expect(VALUE_TRUE, VALUE_FALSE) == VALUE_TRUE
        override fun deserializeNull(): Nothing? = expect(VALUE_NULL).let { null }

        /**
         * The format is ignored and only numbers are accepted, whereas the SDK's JSON deserializer
         * also reads ISO 8601 and RFC 5322 strings when the format names them.
         */
        override fun deserializeInstant(format: TimestampFormat): Instant {
            expect(VALUE_NUMBER_INT, VALUE_NUMBER_FLOAT)
            val d = io { parser.decimalValue } // exact, unlike a double
            val s = d.setScale(0, RoundingMode.FLOOR)
            return try {
                Instant.ofEpochSecond(s.longValueExact(), d.subtract(s).movePointRight(9).toLong())
            } catch (e: RuntimeException) {
                throw DeserializationException("Bad timestamp $d", e)
            }
        }
    }
}
