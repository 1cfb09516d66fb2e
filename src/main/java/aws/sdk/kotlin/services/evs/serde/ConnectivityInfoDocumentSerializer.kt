/*
 * Writes a ConnectivityInfo as a JSON object with one member, privateRouteServerPeerings. That
 * member is an array of strings in the same order as the model's list, for example ["x","y"]. It
 * uses the same JSON key as the deserializer so the two round-trip.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeConnectivityInfoDocument(serializer: Serializer, input: aws.sdk.kotlin.services.evs.model.ConnectivityInfo) {
    val PRIVATEROUTESERVERPEERINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("privateRouteServerPeerings"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PRIVATEROUTESERVERPEERINGS_DESCRIPTOR)
        
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The list is read without a null check, so the member is written on every call; an empty
        // list becomes an empty array.
        listField(PRIVATEROUTESERVERPEERINGS_DESCRIPTOR) {
            for (el0 in input.privateRouteServerPeerings) {
                serializeString(el0)
            }
        }
    }
}
