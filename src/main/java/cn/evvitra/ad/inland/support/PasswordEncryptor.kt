package cn.evvitra.ad.inland.support

import android.util.Base64
import com.ralsadex.libmmkv.wapper.TclSDKMMKV
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Encrypts a password with the account server's RSA public key (stored by the SDK); with no key
 * stored the text is sent as given.
 */
object PasswordEncryptor {
    fun encrypt(plain: String): String {
        val key = TclSDKMMKV.getPublicKey()
        if (key.isEmpty()) return plain
        val publicKey = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return Base64.encodeToString(cipher.doFinal(plain.toByteArray()), Base64.NO_WRAP)
    }
}
