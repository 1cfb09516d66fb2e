/*
 * Reads a JSON object into a LicenseInfo, taking solutionKey and vsanKey as strings and skipping
 * any other key.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.*
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.*

internal fun deserializeLicenseInfoDocument(deserializer: Deserializer): LicenseInfo {
    val builder = LicenseInfo.Builder()
    val SOLUTIONKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("solutionKey"))
    val VSANKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("vsanKey"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SOLUTIONKEY_DESCRIPTOR)
        field(VSANKEY_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                SOLUTIONKEY_DESCRIPTOR.index -> builder.solutionKey = deserializeString()
                VSANKEY_DESCRIPTOR.index -> builder.vsanKey = deserializeString()
                // Reaching the end of the object stops the loop. A key absent from the payload
                // leaves its builder property unset before correctErrors and build run.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
