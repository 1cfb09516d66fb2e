/*
 * Carries the resourceArn whose tags are listed and is built through the companion invoke DSL. The
 * ARN is nullable and is not checked or parsed here.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListTagsForResourceRequest private constructor(builder: Builder) {
    public val resourceArn: String? = builder.resourceArn
    public companion object { public operator fun invoke(block: Builder.() -> Unit): ListTagsForResourceRequest = Builder().apply(block).build() }
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var resourceArn: String? = null
        @PublishedApi internal fun build(): ListTagsForResourceRequest = ListTagsForResourceRequest(this)
    }
}
