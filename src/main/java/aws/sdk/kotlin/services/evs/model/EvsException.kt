/*
 * Root exception for this service; it is open, so modelled error types can subclass it, and its
 * three constructors pass their arguments straight to AwsServiceException.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.awsprotocol.AwsServiceException

/** Base of the errors the service returns. */
public open class EvsException : AwsServiceException {
    public constructor() : super()
    public constructor(message: String?) : super(message)
    public constructor(message: String?, cause: Throwable?) : super(message, cause)
}
