// Stand-in for the FenteNix payment SDK: builds the order text and checks signatures with java.security.
package com.fentenix.sdk.main;

import android.net.Uri;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FenteNixOrderUtils {
    private static final String ALGORITHM = "SHA1withRSA";
    private final Map<String, String> fields = new LinkedHashMap<>();

    public void setAppid(String appid) { fields.put("appid", appid); }
    public void setWaresid(String waresid) { fields.put("waresid", waresid); }
    public void setWaresname(String waresname) { fields.put("waresname", waresname); }
    public void setCporderid(String cporderid) { fields.put("cporderid", cporderid); }
    public void setPrice(String price) { fields.put("price", price); }
    public void setAppuserid(String appuserid) { fields.put("appuserid", appuserid); }
    public void setCpprivateinfo(String cpprivateinfo) { fields.put("cpprivateinfo", cpprivateinfo); }
    public void setNotifyurl(String notifyurl) { fields.put("notifyurl", notifyurl); }

    /** "transdata=..&sign=..&signtype=RSA", unsigned ("transdata=..") when the key does not parse. */
    public String getTransdata(String privateKey) {
        String transdata = new JSONObject(fields).toString();
        String order = "transdata=" + Uri.encode(transdata);
        try {
            Signature signer = Signature.getInstance(ALGORITHM);
            signer.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
            signer.update(transdata.getBytes(StandardCharsets.UTF_8));
            return order + "&sign=" + Uri.encode(Base64.encodeToString(signer.sign(), Base64.NO_WRAP)) + "&signtype=RSA";
        } catch (Exception e) {
            return order;
        }
    }

    public static boolean checkPayResult(String sign, String publicKey) {
        try {
            Map<String, String> params = new HashMap<>();
            for (String pair : sign.split("&")) {
                int i = pair.indexOf('=');
                params.put(pair.substring(0, i), Uri.decode(pair.substring(i + 1)));
            }
            Signature verifier = Signature.getInstance(ALGORITHM);
            verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            verifier.update(params.get("transdata").getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(params.get("sign"), Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
