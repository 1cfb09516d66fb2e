/*
 * Writes a ServiceAccessSecurityGroups as a JSON object with securityGroups as a string array. A
 * null list leaves the key out, while an empty list writes "securityGroups":[].
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.*
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.*

internal fun serializeServiceAccessSecurityGroupsDocument(serializer: Serializer, input: ServiceAccessSecurityGroups) {
    val SECURITYGROUPS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("securityGroups"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SECURITYGROUPS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.securityGroups?.let { xs -> listField(SECURITYGROUPS_DESCRIPTOR) { for (el in xs) serializeString(el) } }
    }
}
