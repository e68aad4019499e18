/*
 * Wraps a dotted OID string as a key algorithm identifier, encoding it through OidEncoder on each
 * call.
 */
package cn.evvitra.ad.inland.support

import dev.whyoleg.cryptography.serialization.asn1.ObjectIdentifier
import dev.whyoleg.cryptography.serialization.asn1.modules.KeyAlgorithmIdentifier

class AlgorithmOid(val oid: String) : KeyAlgorithmIdentifier {
    override fun a(): String = OidEncoder.encode(ObjectIdentifier(oid))
}
