/*
 * Reads one JSON object into an EnvironmentSummary by walking its keys with a field-index loop and
 * setting the matching builder property. Callers such as the ListEnvironments body reader pass in
 * a deserializer already positioned at the object.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.*
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.*
import aws.smithy.kotlin.runtime.time.*

internal fun deserializeEnvironmentSummaryDocument(deserializer: Deserializer): EnvironmentSummary {
    val builder = EnvironmentSummary.Builder()
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val ENVIRONMENTARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("environmentArn"))
    val ENVIRONMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("environmentId"))
    val ENVIRONMENTNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("environmentName"))
    val ENVIRONMENTSTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("environmentState"))
    val ENVIRONMENTSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("environmentStatus"))
    val MODIFIEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("modifiedAt"))
    val VCFVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("vcfVersion"))
    // The object descriptor gives each field descriptor the index that findNextFieldIndex returns
    // and the when below matches on, so a field listed here without a branch would fall to
    // skipValue.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATEDAT_DESCRIPTOR)
        field(ENVIRONMENTARN_DESCRIPTOR)
        field(ENVIRONMENTID_DESCRIPTOR)
        field(ENVIRONMENTNAME_DESCRIPTOR)
        field(ENVIRONMENTSTATE_DESCRIPTOR)
        field(ENVIRONMENTSTATUS_DESCRIPTOR)
        field(MODIFIEDAT_DESCRIPTOR)
        field(VCFVERSION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Timestamps arrive as epoch seconds, so a value of 12.5 becomes an instant 12.5
                // seconds after the epoch.
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                ENVIRONMENTARN_DESCRIPTOR.index -> builder.environmentArn = deserializeString()
                ENVIRONMENTID_DESCRIPTOR.index -> builder.environmentId = deserializeString()
                ENVIRONMENTNAME_DESCRIPTOR.index -> builder.environmentName = deserializeString()
                ENVIRONMENTSTATE_DESCRIPTOR.index -> builder.environmentState = EnvironmentState.fromValue(deserializeString())
                // environmentStatus is decoded with CheckResult.fromValue, not with an
                // EnvironmentStatus type, so its accepted wire strings are those of CheckResult.
                ENVIRONMENTSTATUS_DESCRIPTOR.index -> builder.environmentStatus = CheckResult.fromValue(deserializeString())
                MODIFIEDAT_DESCRIPTOR.index -> builder.modifiedAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                VCFVERSION_DESCRIPTOR.index -> builder.vcfVersion = VcfVersion.fromValue(deserializeString())
                // A null index marks the end of the object and leaves the loop; any key not in the
                // descriptor is skipped, so unexpected fields are ignored rather than failing the
                // read.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
