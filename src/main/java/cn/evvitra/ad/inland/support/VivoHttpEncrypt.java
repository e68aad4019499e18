/*
 * Encrypts request parameters and decrypts responses by calling static methods found by reflection
 * on classes loaded by name. Whenever lookup or invocation fails, the plain text passes through
 * unchanged. Decrypted responses are narrowed to their data object when one is present.
 */
package cn.evvitra.ad.inland.support;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

public class VivoHttpEncrypt extends HttpEncrypt {
    @Override
    public Map getHeaders() {
        // No extra headers are supplied; the result is null rather than an empty map.
        return null;
    }

    public String encryptParams(int type, String params) {
        try {
            Class<?> urlsClass = Class.forName("com.vivo.upnpserver.volley.NetworkRequestUrls");
            Class<?> cryptorClass = Class.forName("com.vivo.upnpserver.seckey.CryptorTools");
            // Type 0 parses params as JSON; any other value uses the string-to-map parser. Both
            // maps then go through the same encrypt call.
            if (type == 0) {
                Method method = urlsClass.getDeclaredMethod("getParamtersJsonToMap", String.class);
                return (String) cryptorClass.getDeclaredMethod("encryptParamsString", Map.class).invoke(null, (Map) method.invoke(null, params));
            }
            Method method2 = urlsClass.getDeclaredMethod("getParamtersStringToMap", String.class);
            return (String) cryptorClass.getDeclaredMethod("encryptParamsString", Map.class).invoke(null, (Map) method2.invoke(null, params));
        } catch (Exception e) {
            // Any failure, including a missing class or method, returns params unchanged.
            return params;
        }
    }

    @Override
    public String decryptResponse(Http.Response response) {
        String decrypted;
        String body = response.body;
        try {
            decrypted = (String) Class.forName("com.vivo.upnpserver.seckey.CryptorTools").getDeclaredMethod("decryptResponse", String.class).invoke(null, body);
        } catch (Exception e) {
            // Falls back to the raw body when decryption is unavailable or throws.
            decrypted = body;
        }
        try {
            // For example, {"code":0,"data":{"id":1}} yields {"id":1}. Without a data object, the
            // whole decrypted text is returned.
            JSONObject optJSONObject = new JSONObject(decrypted).optJSONObject("data");
            if (optJSONObject != null) {
                return optJSONObject.toString();
            }
            return decrypted;
        } catch (Exception e) {
            // Text that is not JSON is logged and returned as it is.
            DebugLog.logException("VIVOHttpEncrypt", e);
            return decrypted;
        }
    }
}
