/*
 * Computes an HMAC-SHA256 signature for outgoing HTTP requests. buildStringToSign reads the
 * method, Accept, Content-Type and Date from an OkHttp Request, plus the headers named in
 * X-Ca-Signature-Headers. organizationStringToSign joins these and the path into one
 * newline-separated string. getSign keys HMAC-SHA256 with ApiHelper.AppSecret_Cus and
 * Base64-encodes the MAC. getHeaderSign builds the same string without a Request, from fixed
 * GET/JSON values and MyApplication's common headers; the MD5 and query-map helpers supply an
 * optional body digest and a sorted query string.
 */
package top.evrilin.cjtong.utils.common;

import com.lzy.okgo.model.HttpHeaders;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Headers;
import okhttp3.Request;

import org.apache.commons.codec.binary.Base64;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.api.ApiHelper;

public class SignAliyunUtil {

    private static final String HTTP_METHOD_POST = "POST";
    private static final String HTTP_METHOD_GET = "GET";
    private static final String HTTP_METHOD_PUT = "PUT";

    /**
     * Field terminator: every fixed field and every signed header line ends with it, so the header
     * block needs no extra separator before the path.
     */
    private static String LF = "\n";
    /**
     * Request header whose comma-separated value lists the names of the headers that go into the
     * signed string.
     */
    private static String CA_PROXY_SIGN_HEADERS = "X-Ca-Signature-Headers";
    private static String SHA256="HmacSHA256";

    /**
     * Signs a Request. Failures while building the MAC are only printed, and the initial empty
     * value is returned, so callers get an empty string rather than an exception.
     */
    public static String getSign(Request request)
    {
        String value="";
        String stringToSign = buildStringToSign(request);
        try {
            value = getSign(stringToSign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
    public static String getSign(String stringToSign) throws Exception {
        // The key is the UTF-8 bytes of ApiHelper.AppSecret_Cus. The 32-byte SHA-256 MAC
        // Base64-encodes to 44 characters, padding included.
        Mac hmacSha256 = Mac.getInstance(SHA256);
        byte[] keyBytes = ApiHelper.AppSecret_Cus.getBytes("UTF-8");
        hmacSha256.init(new SecretKeySpec(keyBytes, 0, keyBytes.length, SHA256));
        byte[]
                sha256 = hmacSha256.doFinal(stringToSign.getBytes("UTF-8"));
        return  new String(Base64.encodeBase64(sha256),"UTF-8");
    }


    /**
     * Example: GET, accept application/json, no MD5, contentType application/json, no date, header
     * x:1 and url /a?b=1 give GET\napplication/json\n\napplication/json\n\nx:1\n/a?b=1.
     */
    public static String organizationStringToSign(String method, String accept, String bodyMd5,
                                                  String contentType, String date, String header, String url) {
        StringBuilder result = new StringBuilder();
        result.append(method).append(LF);
        result.append(accept).append(LF);
        // MD5 and date are null-guarded and leave an empty line when absent. Accept and
        // contentType have no guard, so a missing one is written as the text null.
        if (bodyMd5 != null) {
            result.append(bodyMd5);
        }

        result.append(LF);
        //contentType
        result.append(contentType).append(LF);
        //date
        if (date != null) {
            result.append(date);
        }
        result.append(LF);
        //header
        result.append(header);
        //需要把路径中的存放 base公共部分 ,不需要放进去签 但是sign公共方法的path 需要传入 如果需要
        result.append(url.replace(ApiHelper.getInstance().getBaseURL(), ""));

        return result.toString();
    }


    public static String buildStringToSign(Request request) {
        Headers headers = request.headers();
        String method = request.method();
        String accept = headers.get("Accept");
        String bodyMd5 = null;

        // The request body is not read here. The empty array makes buildBodyMd5 return null for
        // every method, so the MD5 line is always empty on this path.
        byte[] bytes = new byte[0];
        try {
            bodyMd5 = buildBodyMd5(method,bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String contentType = headers.get("Content-Type");
        String date = headers.get("Date");
        // The signed header lines come sorted by name, because buildHeadersToSign returns a
        // TreeMap.
        String httpHeaders = buildHeaders(buildHeadersToSign(headers));
        String path = request.url().url().getPath();
        // The query is appended after a question mark, so parameters are signed in the order the
        // URL holds them.
        if(request.url().query()!=null)
        {
            path+="?"+request.url().query();
        }
        return organizationStringToSign(method, accept, bodyMd5,
                contentType, date, httpHeaders, path);
    }

    /**
     * Writes one name:value line per entry in the map's iteration order and skips null values. A
     * header listed for signing but absent from the request therefore adds no line.
     */
    public static String buildHeaders(Map<String, String> headers) {
        StringBuilder headerBuilder = new StringBuilder();
        for (Map.Entry<String, String> headerEntity : headers.entrySet()) {
            if (headerEntity.getValue() == null) {
                continue;
            }
            headerBuilder.append(headerEntity.getKey()).append(':').append(headerEntity.getValue()).append(LF);
        }
        return headerBuilder.toString();
    }

    /**
     * Same format as the Map overload, but it walks HttpHeaders.headersMap in whatever order that
     * map keeps.
     */
    public static String buildHeaders(HttpHeaders headers) {
        StringBuilder headerBuilder = new StringBuilder();
        for (Map.Entry<String, String> headerEntity : headers.headersMap.entrySet()) {
            if (headerEntity.getValue() == null) {
                continue;
            }
            headerBuilder.append(headerEntity.getKey()).append(':').append(headerEntity.getValue()).append(LF);
        }
        return headerBuilder.toString();
    }

    private static Map<String, String> buildHeadersToSign(Headers headers) {
        // The TreeMap sorts the names, so the order of names in X-Ca-Signature-Headers does not
        // change the result, and a name listed twice appears once.
        Map<String, String> result = new TreeMap<String, String>();
        String headValue = headers.get(CA_PROXY_SIGN_HEADERS);
        if (headValue != null) {
            String[] headerNames = headValue.split("\\,");
            for (String headerName : headerNames) {
                result.put(headerName, headers.get(headerName));
            }
        }
        return result;
    }

    /**
     * Returns null for a null body, for any method other than POST or PUT (case-insensitive), and
     * for an empty body. Otherwise it returns the trimmed Base64 MD5 of the bytes.
     */
    private static String buildBodyMd5(String method, byte[] bodyContent) throws Exception {
        if(bodyContent==null)
        {
            return  null;
        }
        if (!(method.equalsIgnoreCase(HTTP_METHOD_POST) || method
                .equalsIgnoreCase(HTTP_METHOD_PUT))) {
            return null;
        }

        InputStream ips = new ByteArrayInputStream(bodyContent);
        byte[] reqBytes = InputStream2Bytes(ips);
        if (reqBytes == null || reqBytes.length <= 0) {
            return null;
        }

        return base64AndMD5(reqBytes).trim();
    }
    /**
     * Copies the stream in 1024-byte chunks until read returns -1. Any read error is printed and
     * yields null, which buildBodyMd5 treats like an empty body.
     */
    public static  byte[] InputStream2Bytes(InputStream is) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] readByte = new byte[1024];
        int readCount;
        try {
            readCount = is.read(readByte, 0, 1024);
            while (readCount != -1) {
                out.write(readByte, 0, readCount);
                readCount = is.read(readByte, 0, 1024);
            }
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace(); return null; }
    }


    /**
     * Throws IllegalArgumentException on null input. The 16-byte MD5 digest Base64-encodes to 24
     * characters, padding included.
     */
    public static String base64AndMD5(byte[] bytes) throws Exception {
        if (bytes == null) {
            throw new IllegalArgumentException("bytes can not be null");
        }

        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(bytes);

            Base64 base64 = new Base64();
            return new String(base64.encode(messageDigest.digest()));
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            throw new IllegalArgumentException("unknown algorithm MD5");
        }
    }


    /**
     * Returns the path alone when the map is null or empty. Otherwise it appends a question mark
     * and the parameters sorted by name.
     */
    private static String buildResource(String path, Map<String, Object> parameterMap) {

        StringBuilder resource = new StringBuilder();
        resource.append(path);
        if (parameterMap == null) {
            return resource.toString();
        }

        //sort parameter map by parameter name
        Map<String, Object> tmpParameterMap = new TreeMap<String, Object>();
        tmpParameterMap.putAll(parameterMap);
        if (tmpParameterMap.size() > 0) {
            resource.append('?');
            String canonicalQueryString = buildMapToSign(tmpParameterMap);
            resource.append(canonicalQueryString);
        }
        return resource.toString();

    }

    /**
     * A List or array value contributes only its first element, and an empty one writes the bare
     * key. Any other value is written through String.valueOf.
     */
    private static String buildMapToSign(Map<String, Object> parameterMap) {
        StringBuilder sign = new StringBuilder();
        for (Map.Entry<String, Object> paramEntity : parameterMap.entrySet()) {
            if (sign.length() > 0) {
                sign.append('&');
            }
            String key = paramEntity.getKey();
            Object value = paramEntity.getValue();
            if(value==null){continue;}
            if (value instanceof java.util.List<?>) {
                List<?> list = (List<?>) value;
                if (list.size() == 0) {
                    sign.append(key);
                } else {
                    sign.append(key).append("=").append(String.valueOf(list.get(0)));
                }
            } else if (value instanceof Object[]) {
                Object[] array = (Object[]) value;
                if (array.length == 0) {
                    sign.append(key);
                } else {
                    sign.append(key).append("=").append(String.valueOf(array[0]));
                }
            } else {
                sign.append(key).append("=").append(String.valueOf(value));
            }
        }
        return sign.toString();
    }


    /**
     * Signs a GET with JSON Accept and Content-Type, no body MD5, no date and the common headers
     * from MyApplication. Any failure is printed and an empty string is returned.
     */
    public static String getHeaderSign(String path) {
        String stringToSign = null;
        try {
            stringToSign = organizationStringToSign("GET",
                    "application/json; charset=UTF-8",//accept
                    null,//body
                    "application/json; charset=UTF-8",//contentType
                    null,//date
                    buildHeaders(//header
                            MyApplication.getCommonHeader()),
                            path
            );
            return getSign(stringToSign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
