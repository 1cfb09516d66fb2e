/*
 * Reads one JSON object into a ServiceAccessSecurityGroups, filling only securityGroups and
 * skipping every other member. A null element inside the list is consumed and dropped, so
 * ["sg-1",null,"sg-2"] yields a two-element list.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.*
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.*

internal fun deserializeServiceAccessSecurityGroupsDocument(deserializer: Deserializer): ServiceAccessSecurityGroups {
    val builder = ServiceAccessSecurityGroups.Builder()
    val SECURITYGROUPS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("securityGroups"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SECURITYGROUPS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                SECURITYGROUPS_DESCRIPTOR.index -> builder.securityGroups = deserializer.deserializeList(SECURITYGROUPS_DESCRIPTOR) {
                    val col = mutableListOf<String>()
                    while (hasNextElement()) {
                        // nextHasValue is checked first so that a JSON null is consumed by
                        // deserializeNull instead of being read as a string.
                        if (nextHasValue()) col.add(deserializeString()) else deserializeNull()
                    }
                    col
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
