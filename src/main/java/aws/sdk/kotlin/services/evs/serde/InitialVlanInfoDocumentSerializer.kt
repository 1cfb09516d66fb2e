/*
 * Writes an InitialVlanInfo as a single-key JSON object holding its cidr string, into a serializer
 * owned by the caller; cidr is written unconditionally.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.*
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.*

internal fun serializeInitialVlanInfoDocument(serializer: Serializer, input: InitialVlanInfo) {
    val CIDR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("cidr"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CIDR_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(CIDR_DESCRIPTOR, input.cidr)
    }
}
