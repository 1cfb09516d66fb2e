/*
 * Holds two required license strings. The public invoke DSL throws IllegalArgumentException if
 * either is still null, while the internal correctErrors path fills nulls first so that build()
 * succeeds.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The VCF license keys. */
public class LicenseInfo private constructor(builder: Builder) {
    public val solutionKey: String = required(builder.solutionKey, "solutionKey")
    public val vsanKey: String = required(builder.vsanKey, "vsanKey")
    public companion object { public operator fun invoke(block: Builder.() -> Unit): LicenseInfo = Builder().apply(block).build() }
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var solutionKey: String? = null
        public var vsanKey: String? = null
        @PublishedApi internal fun build(): LicenseInfo = LicenseInfo(this)
        /**
         * Replaces each null key with an empty string so that required passes in build(); keys
         * that are already set, even empty ones, are kept.
         */
        internal fun correctErrors(): Builder {
            if (solutionKey == null) solutionKey = ""
            if (vsanKey == null) vsanKey = ""
            return this
        }
    }
}
