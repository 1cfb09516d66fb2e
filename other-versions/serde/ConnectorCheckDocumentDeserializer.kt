/*
 * Reads one ConnectorCheck JSON object into a fresh builder and returns the built result. The four
 * field descriptors are registered on the object descriptor, which gives each one the index the
 * read loop matches on. Values arrive in whatever order the input holds them, and the last value
 * read for a key wins. Keys that match no descriptor are skipped, so extra members do not stop
 * parsing.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun deserializeConnectorCheckDocument(deserializer: Deserializer): aws.sdk.kotlin.services.evs.model.ConnectorCheck {
    val builder = aws.sdk.kotlin.services.evs.model.ConnectorCheck.Builder()
    // Both timestamp fields are decoded with the epoch-seconds format, so the JSON value must be a
    // number of seconds rather than a date string.
    val IMPAIREDSINCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("impairedSince"))
    val LASTCHECKATTEMPT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("lastCheckAttempt"))
    val RESULT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("result"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMPAIREDSINCE_DESCRIPTOR)
        field(LASTCHECKATTEMPT_DESCRIPTOR)
        field(RESULT_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
        
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // A null index means the object has no more members and ends the loop.
            when (findNextFieldIndex()) {
                IMPAIREDSINCE_DESCRIPTOR.index -> builder.impairedSince = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                LASTCHECKATTEMPT_DESCRIPTOR.index -> builder.lastCheckAttempt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // The enum fields are read as plain strings and then passed through fromValue to
                // get the model type.
                RESULT_DESCRIPTOR.index -> builder.result = aws.sdk.kotlin.services.evs.model.CheckResult.fromValue(deserializeString())
                TYPE_DESCRIPTOR.index -> builder.type = aws.sdk.kotlin.services.evs.model.CheckType.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // correctErrors runs on the builder just before build. Keys that were absent in the input
    // leave their builder properties untouched.
    return builder.apply { correctErrors() }.build()
}
