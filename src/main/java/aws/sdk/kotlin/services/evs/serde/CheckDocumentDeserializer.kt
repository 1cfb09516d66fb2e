/*
 * Reads one Check object from a JSON deserializer. Descriptors name the three known keys, and the
 * loop takes the next matching field index, fills the builder, and stops when that index is null.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.*
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.*
import aws.smithy.kotlin.runtime.time.*

internal fun deserializeCheckDocument(deserializer: Deserializer): Check {
    val builder = Check.Builder()
    val IMPAIREDSINCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("impairedSince"))
    val RESULT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("result"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMPAIREDSINCE_DESCRIPTOR)
        field(RESULT_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // A key not registered in OBJ_DESCRIPTOR goes to skipValue, which drops its whole
            // value, so an extra key holding an array is ignored; a repeated known key overwrites
            // the earlier value.
            when (findNextFieldIndex()) {
                // impairedSince is read as epoch seconds, not as a formatted string.
                IMPAIREDSINCE_DESCRIPTOR.index -> builder.impairedSince = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                RESULT_DESCRIPTOR.index -> builder.result = CheckResult.fromValue(deserializeString())
                TYPE_DESCRIPTOR.index -> builder.type = CheckType.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
