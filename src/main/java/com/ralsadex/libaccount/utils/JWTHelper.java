/*
 * Reads JWT claims by checking each token's signature against an RSA public key that is held as a
 * Base64 X.509 string. The key text is cached in a static field, filled by setSecret or, on first
 * read, from SpUtil. getParsedPublicKey rebuilds an RSAPublicKey from it on every call, and
 * RSAUtilV1 uses that same key for encryption.
 */
package com.ralsadex.libaccount.utils;

import android.text.TextUtils;
import android.util.Base64;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.impl.DefaultClaims;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;

/**
 * jwt解析方式 ，
 * 需要服务器下发的publickey
 */

public class JWTHelper {

    private static volatile String SECRET = "";
    private static final String RSA = "RSA";

    public synchronized static void setSecret(String secret) {
        SECRET = secret;
    }

    public synchronized static String getSecret() {
        // Falls back to the stored public key only while the cached value is empty. Once it is
        // non-empty, it is kept until setSecret changes it.
        if (TextUtils.isEmpty(SECRET)) {
            SECRET = SpUtil.getInstance().getPublicKey();
        }
        return SECRET;
    }

    public static RSAPublicKey getParsedPublicKey() {
        String secret = getSecret();
        if (!secret.isEmpty()) {
            //去掉空格
            secret = secret.replace(" ", "");
        } else {
            secret = "";
        }
        try {
            byte[] decoded = Base64.decode(secret, Base64.DEFAULT);
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(decoded);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA);
            // Text that decodes but is not a valid X.509 RSA key ends in the catch below, and null
            // is returned.
            return (RSAPublicKey) keyFactory.generatePublic(x509EncodedKeySpec);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Map<String, Object> jwtParse(String accessToken) {
        Map<String, Object> body;
        try {
            // Signature and expiry checks happen inside parseClaimsJws. Errors other than expiry
            // are thrown on to the caller.
            body = Jwts.parser().setSigningKey(getParsedPublicKey()).parseClaimsJws(accessToken).getBody();
            return body;
        } catch (ExpiredJwtException e) {
            // An expired token that otherwise parsed still gives back its claims, so callers can
            // read data from expired tokens. Other claim types return null.
            Claims claims = e.getClaims();
            if (claims instanceof DefaultClaims) {
                return claims;
            }
            return null;
        }
    }
}
