/*
 * Reads one JSON object into VcfHostnames, mapping each of nine string members by its JSON name
 * onto the builder field of the same name and skipping unknown members. The descriptors are built
 * first. The struct is then walked member by member in whatever order the JSON has, and the
 * builder is finished with correctErrors and build.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.*
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.*

internal fun deserializeVcfHostnamesDocument(deserializer: Deserializer): VcfHostnames {
    val builder = VcfHostnames.Builder()
    val CLOUDBUILDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("cloudBuilder"))
    val NSX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nsx"))
    val NSXEDGE1_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nsxEdge1"))
    val NSXEDGE2_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nsxEdge2"))
    val NSXMANAGER1_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nsxManager1"))
    val NSXMANAGER2_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nsxManager2"))
    val NSXMANAGER3_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nsxManager3"))
    val SDDCMANAGER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sddcManager"))
    // The key is spelled vCenter, with a capital C.
    val VCENTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("vCenter"))
    // Building the object descriptor gives each field its index in the order added here. The
    // .index values compared below only hold after this build.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLOUDBUILDER_DESCRIPTOR)
        field(NSX_DESCRIPTOR)
        field(NSXEDGE1_DESCRIPTOR)
        field(NSXEDGE2_DESCRIPTOR)
        field(NSXMANAGER1_DESCRIPTOR)
        field(NSXMANAGER2_DESCRIPTOR)
        field(NSXMANAGER3_DESCRIPTOR)
        field(SDDCMANAGER_DESCRIPTOR)
        field(VCENTER_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // A member that appears twice overwrites the earlier value, because each match simply
            // assigns the builder field.
            when (findNextFieldIndex()) {
                CLOUDBUILDER_DESCRIPTOR.index -> builder.cloudBuilder = deserializeString()
                NSX_DESCRIPTOR.index -> builder.nsx = deserializeString()
                NSXEDGE1_DESCRIPTOR.index -> builder.nsxEdge1 = deserializeString()
                NSXEDGE2_DESCRIPTOR.index -> builder.nsxEdge2 = deserializeString()
                NSXMANAGER1_DESCRIPTOR.index -> builder.nsxManager1 = deserializeString()
                NSXMANAGER2_DESCRIPTOR.index -> builder.nsxManager2 = deserializeString()
                NSXMANAGER3_DESCRIPTOR.index -> builder.nsxManager3 = deserializeString()
                SDDCMANAGER_DESCRIPTOR.index -> builder.sddcManager = deserializeString()
                VCENTER_DESCRIPTOR.index -> builder.vCenter = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
