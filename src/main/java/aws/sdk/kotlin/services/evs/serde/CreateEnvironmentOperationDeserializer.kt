package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.CreateEnvironmentResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateEnvironmentOperationDeserializer : HttpDeserializer.NonStreaming<CreateEnvironmentResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?
    ): CreateEnvironmentResponse =
        if (!call.response.status.isSuccess()) {
            // Any non-success status ends here. The callee returns Nothing, so this branch always
            // throws.
            throwCreateEnvironmentError(context, call, payload)
        } else {
            val builder = CreateEnvironmentResponse.Builder()
            // A missing body leaves the builder untouched, yet correctErrors and build still run,
            // so an empty success body still yields a response.
            if (payload != null) {
                deserializeCreateEnvironmentOperationBody(builder, payload)
            }
            builder.correctErrors()
            builder.build()
        }
}
