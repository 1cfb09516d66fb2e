package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.DeleteEnvironmentHostResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteEnvironmentHostOperationDeserializer : HttpDeserializer.NonStreaming<DeleteEnvironmentHostResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteEnvironmentHostResponse {
        val builder = DeleteEnvironmentHostResponse.Builder()
        // A non-success status throws before any body parsing, so the builder is only filled from
        // success responses.
        if (!call.response.status.isSuccess()) {
            throwDeleteEnvironmentHostError(context, call, payload)
        }
        // A null payload leaves every field unset. correctErrors runs after the body so it sees
        // whatever fields were set.
        payload?.let { deserializeDeleteEnvironmentHostOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
