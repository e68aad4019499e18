/*
 * An OkHttp interceptor that encrypts JSON POST bodies and decrypts their responses. Each request
 * gets a fresh symmetric secret from StringDecryptor. That secret is RSA-encrypted with a server
 * public key and sent in a header, while the body is encrypted with the secret itself. The same
 * secret is then used to decrypt a successful response. The public key comes from an in-memory
 * cache, then from the MMKV store, then from a blocking fetch. Any failure along the way falls
 * back to sending the original request, or returning the original response.
 */
package com.ralsadex.honghu.accountsdk.net.interceptor

import cn.evvitra.ad.inland.support.Logger
import cn.evvitra.ad.inland.support.PublicKeyApi
import cn.evvitra.ad.inland.support.RsaCipher
import cn.evvitra.ad.inland.support.ServiceFactory
import cn.evvitra.ad.inland.support.StringDecryptor

import com.ralsadex.libmmkv.wapper.TclSDKMMKV

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer

class PublicKeyEncryptInterceptor : Interceptor {
    /**
     * Read without a lock on the fast path. Writes happen under synchronized(this), so the first
     * fetched key is the one that sticks.
     */
    @Volatile
    private var cachedPublicKey: String? = null

    /**
     * Keys config
     */
    private val formContentType = "application/x-www-form-urlencoded"
    private val jsonContentType = "application/json"
    private val contentTypeHeader = "Content-Type"

    /**
     * Built only on first use, which happens when neither the cache nor the store has a key.
     */
    private val publicKeyService: PublicKeyApi by lazy {
        ServiceFactory.instance.create(PublicKeyApi::class.java)
    }

    /**
     * 拦截方法
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // 获取请求对象
        val request = chain.request()

        // Only POST requests with a body whose content type contains "application/json" are
        // encrypted. For example, "application/json; charset=utf-8" matches, while form posts pass
        // through.
        if (request.method != "POST") {
            return chain.proceed(request)
        }

        val body = request.body ?: return chain.proceed(request)

        val type = body.contentType() ?: return chain.proceed(request)
        val typeString = type.toString()

        if (!typeString.contains(jsonContentType)) {
            return chain.proceed(request)
        }

        // The secret must be kept for the response, because decryptResponse needs the same value
        // that encrypted the request.
        val secret = StringDecryptor.instance.generateKey()
        val encryptedRequest = encryptRequest(request, secret)

        // When encryptRequest handed back the original request, it is sent plain and its response
        // is not decrypted.
        if (encryptedRequest != request) {
            val response = chain.proceed(encryptedRequest)
            return decryptResponse(response, secret)
        }

        return chain.proceed(request)
    }

    fun decryptResponse(response: Response, secret: String): Response {
        // Non-2xx responses are returned as received, without any attempt to decrypt them.
        if (!response.isSuccessful) {
            return response
        }

        val newResponse = if (response.body == null) {
            response
        } else {
            var newResponse: Response
            var rawString: String? = null
            try {
                // string() consumes the body. From here on, every path that returns a response
                // with this body must build a new one.
                rawString = response.body!!.string()
                val decrypted = StringDecryptor.instance.decrypt(rawString, secret, "")
                Logger.log("解密成功")
                // A null result from decrypt throws here and goes to the catch, which keeps the
                // raw text. Content-Length is removed because the decrypted length differs from
                // the encrypted one.
                val decryptedBody: ResponseBody = ResponseBody.create(response.body!!.contentType(), decrypted!!)
                newResponse = response.newBuilder()
                    .body(decryptedBody)
                    .removeHeader("Content-Length")
                    .build()
            } catch (ex: Exception) {
                Logger.log("解密失败: ${ex.message}, 返回原始响应")
                // Because the original body was already read, the raw text is wrapped in a new
                // body. Only when reading itself failed is the untouched response returned.
                newResponse = if (rawString != null) {
                    response.newBuilder()
                        .body(ResponseBody.create(response.body!!.contentType(), rawString))
                        .build()
                } else {
                    response
                }
            }
            newResponse
        }

        return newResponse
    }

    /**
     * Returns the original request, unchanged, whenever the secret cannot be RSA-encrypted, the
     * cipher text is empty, or any step throws. A new request is built only when an encrypted body
     * exists.
     */
    fun encryptRequest(request: Request, secret: String): Request {
        try {
            val builder = request.newBuilder()
            for (header in request.headers) {
                builder.header(header.first, header.second)
            }

            // A null result, from a missing key or a failed RSA step, skips both the header and
            // the body encryption.
            val encryptedSecret = encryptSecret(secret)
            val originalBody = request.body
            val newBody: RequestBody?
            if (encryptedSecret != null) {
                builder.header("X-TCL-SECRET", encryptedSecret)
                builder.header(contentTypeHeader, "application/encrypted-json;charset=UTF-8")

                // The original body is written into a buffer and read as UTF-8 text, so it can be
                // encrypted as one string.
                val buffer = Buffer()
                originalBody?.writeTo(buffer)
                val strOldBody: String = buffer.readUtf8()

                val strNewBody =
                    StringDecryptor.instance.encrypt(strOldBody, secret, "")

                Logger.log("请求体已加密")
                newBody = if (strNewBody.isNotEmpty()) {
                    RequestBody.create(
                        "application/encrypted-json;charset=UTF-8".toMediaTypeOrNull(),
                        strNewBody
                    )
                } else {
                    null
                }
            } else {
                newBody = null
            }

            // The rebuilt request keeps the URL, method and headers, but carries the encrypted
            // body and the encrypted-json content type.
            if (newBody == null) {
                return request
            } else {
                return builder.url(request.url)
                    .method(request.method, newBody).build()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return request
        }
    }

    /**
     * Returns null for an empty secret, when no public key is available, or when RSA encryption
     * throws.
     */
    fun encryptSecret(secret: String): String? {
        try {
            val key = loadPublicKey() ?: return null
            if (secret.isNotEmpty()) {
                return RsaCipher.instance.encrypt(secret, key)
            }
            return null
        } catch (ex: Exception) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Looks in three places, in order: the in-memory cache, the persisted store, then a
     * synchronous fetch that blocks the calling thread. A key from the store is returned directly.
     * Only a fetched key is placed in the in-memory cache.
     */
    fun loadPublicKey(): String? {
        cachedPublicKey?.let { return it }
        try {

            val mmkvStore = TclSDKMMKV
            val key = mmkvStore.getPublicKey()
            if (key.isNotEmpty()) {
                return key
            }
            // The blocking execute() runs on the interceptor's thread, inside the outgoing
            // request.
            val response = publicKeyService.fetchPublicKey("RSA").execute()
            if (response.isSuccessful) {
                val responseBody = response.body()
                val dataResult = responseBody?.data()
                val publicKey = if (responseBody != null && dataResult != null) {
                    dataResult.publicKey()
                } else {
                    null
                }
                if (publicKey != null && publicKey.isNotEmpty()) {
                    // If two threads fetch at once, only the first one writes the cache. Both then
                    // return the cached value, so a single key is used in memory.
                    synchronized(this) {
                        if (cachedPublicKey == null) {
                            cachedPublicKey = publicKey
                        }
                    }

                    // The fetched key is persisted so that later calls can find it in the store.
                    mmkvStore.setPublicKey(publicKey)
                    return cachedPublicKey
                }
            }
            return null
        } catch (ex: Exception) {
            ex.printStackTrace();
            return null;
        }
    }


}
