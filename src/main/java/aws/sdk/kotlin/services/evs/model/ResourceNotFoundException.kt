/*
 * Reports a missing resource. The builder's message goes to the EvsException constructor, while
 * resourceId and resourceType stay as nullable properties. There is no companion invoke, so
 * instances are built only inside this module.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The named resource does not exist. */
public class ResourceNotFoundException private constructor(builder: Builder) : EvsException(builder.message) {
    public val resourceId: String? = builder.resourceId
    public val resourceType: String? = builder.resourceType
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var message: String? = null
        public var resourceId: String? = null
        public var resourceType: String? = null
        @PublishedApi internal fun build(): ResourceNotFoundException = ResourceNotFoundException(this)
    }
}
