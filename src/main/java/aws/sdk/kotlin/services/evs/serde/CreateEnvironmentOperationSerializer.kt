/*
 * Builds the HTTP request for the create-environment call: a POST to "/" whose body is one JSON
 * object. serializeCreateEnvironmentOperationBody declares a descriptor for each of the fifteen
 * request fields, registers them in an object descriptor, and writes each non-null input property
 * under its JSON name. Nested structures and list elements are handed to the serialize…Document
 * helpers. clientToken is the one property written even when the input lacks it.
 * CreateEnvironmentOperationSerializer wraps these bytes as the body and sets the method, path and
 * Content-Type header.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.CreateEnvironmentRequest
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeCreateEnvironmentOperationBody(context: ExecutionContext, input: CreateEnvironmentRequest): ByteArray {
    val serializer = JsonSerializer()
    // Each descriptor pairs a JSON key with its value kind. They are local values, so they are
    // rebuilt on every call.
    val CLIENTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientToken"))
    val CONNECTIVITYINFO_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("connectivityInfo"))
    val ENVIRONMENTNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("environmentName"))
    val HOSTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("hosts"))
    val INITIALVLANS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("initialVlans"))
    val KMSKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("kmsKeyId"))
    val LICENSEINFO_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("licenseInfo"))
    val SERVICEACCESSSECURITYGROUPS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("serviceAccessSecurityGroups"))
    val SERVICEACCESSSUBNETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("serviceAccessSubnetId"))
    val SITEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("siteId"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val TERMSACCEPTED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("termsAccepted"))
    val VCFHOSTNAMES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("vcfHostnames"))
    val VCFVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("vcfVersion"))
    val VPCID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("vpcId"))
    // Every field the struct writes must be registered here, so a new request property needs both
    // a descriptor and a field(...) line.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTTOKEN_DESCRIPTOR)
        field(CONNECTIVITYINFO_DESCRIPTOR)
        field(ENVIRONMENTNAME_DESCRIPTOR)
        field(HOSTS_DESCRIPTOR)
        field(INITIALVLANS_DESCRIPTOR)
        field(KMSKEYID_DESCRIPTOR)
        field(LICENSEINFO_DESCRIPTOR)
        field(SERVICEACCESSSECURITYGROUPS_DESCRIPTOR)
        field(SERVICEACCESSSUBNETID_DESCRIPTOR)
        field(SITEID_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(TERMSACCEPTED_DESCRIPTOR)
        field(VCFHOSTNAMES_DESCRIPTOR)
        field(VCFVERSION_DESCRIPTOR)
        field(VPCID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null clientToken is replaced by a fresh token from the context's
        // idempotencyTokenProvider. Two serializations of the same input without a token therefore
        // send different tokens, while a caller-supplied token is sent unchanged.
        field(CLIENTTOKEN_DESCRIPTOR, input.clientToken ?: context.idempotencyTokenProvider.generateToken())
        // A null property is left out of the JSON entirely rather than written as null. Structure
        // values are written by the helper passed as the third argument.
        input.connectivityInfo?.let { field(CONNECTIVITYINFO_DESCRIPTOR, it, ::serializeConnectivityInfoDocument) }
        input.environmentName?.let { field(ENVIRONMENTNAME_DESCRIPTOR, it) }
        // List elements are written in list order through serializeHostInfoForCreateDocument. An
        // empty but non-null list still produces the "hosts" key with an empty array.
        input.hosts?.let { xs -> listField(HOSTS_DESCRIPTOR) { for (el in xs) serializeHostInfoForCreateDocument(this, el) } }
        input.initialVlans?.let { field(INITIALVLANS_DESCRIPTOR, it, ::serializeInitialVlansDocument) }
        input.kmsKeyId?.let { field(KMSKEYID_DESCRIPTOR, it) }
        input.licenseInfo?.let { xs -> listField(LICENSEINFO_DESCRIPTOR) { for (el in xs) serializeLicenseInfoDocument(this, el) } }
        input.serviceAccessSecurityGroups?.let { field(SERVICEACCESSSECURITYGROUPS_DESCRIPTOR, it, ::serializeServiceAccessSecurityGroupsDocument) }
        input.serviceAccessSubnetId?.let { field(SERVICEACCESSSUBNETID_DESCRIPTOR, it) }
        input.siteId?.let { field(SITEID_DESCRIPTOR, it) }
        // Each map entry is written as a key and value pair, in the map's iteration order.
        input.tags?.let { m -> mapField(TAGS_DESCRIPTOR) { m.forEach { (k, v) -> entry(k, v) } } }
        input.termsAccepted?.let { field(TERMSACCEPTED_DESCRIPTOR, it) }
        input.vcfHostnames?.let { field(VCFHOSTNAMES_DESCRIPTOR, it, ::serializeVcfHostnamesDocument) }
        // The enum is sent as its value string, not its Kotlin name.
        input.vcfVersion?.let { field(VCFVERSION_DESCRIPTOR, it.value) }
        input.vpcId?.let { field(VPCID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}

class CreateEnvironmentOperationSerializer : HttpSerializer.NonStreaming<CreateEnvironmentRequest> {
    override fun serialize(context: ExecutionContext, input: CreateEnvironmentRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url.path.encoded = "/"
        // The body holds at least the clientToken field, because it is written unconditionally.
        val payload = serializeCreateEnvironmentOperationBody(context, input)
        body = HttpBody.fromBytes(payload)
        if (body !is HttpBody.Empty) {
            // setMissing leaves in place any Content-Type a caller has already set. Otherwise the
            // header is filled with the JSON 1.0 media type.
            headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
    }
}
