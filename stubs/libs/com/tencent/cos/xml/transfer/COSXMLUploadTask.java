/* Stand-in for the Tencent Cloud COS SDK (com.tencent.cos.xml / com.tencent.qcloud.core), which no registry serves:
   one upload: on a background thread it gets credentials from the provider and PUTs the file to
   {viiiu.server}cos/{bucket}/{cosPath}, then reports to the listener on that thread (or, if the
   listener is set only after the upload ended, on a new thread). */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class COSXMLUploadTask {

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }

    private final CosXmlService service;
    private final CosXmlRequest request;
    private final String srcPath;

    private CosXmlResultListener listener;
    private boolean done;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.srcPath = srcPath;
    }

    public void setCosXmlResultListener(CosXmlResultListener l) {
        boolean finished;
        synchronized (this) {
            listener = l;
            finished = done;
        }
        if (finished && l != null) new Thread(() -> report(l), "cos-upload-result").start();
    }

    void start() {
        new Thread(this::run, "cos-upload").start();
    }

    private void run() {
        CosXmlResult ok = null;
        CosXmlClientException ce = null;
        CosXmlServiceException se = null;
        try {
            ok = put();
        } catch (CosXmlServiceException e) {
            se = e;
        } catch (Exception e) {
            ce = new CosXmlClientException(String.valueOf(e.getMessage()), e);
        }
        CosXmlResultListener l;
        synchronized (this) {
            done = true;
            result = ok;
            clientException = ce;
            serviceException = se;
            l = listener;
        }
        if (l != null) report(l);
    }

    private void report(CosXmlResultListener l) {
        if (result != null) l.onSuccess(request, result);
        else l.onFail(request, clientException, serviceException);
    }

    private CosXmlResult put() throws Exception {
        File file = new File(srcPath);
        if (!file.isFile()) throw new IOException("file not found: " + srcPath);
        QCloudLifecycleCredentials credentials = service.getCredentialProvider().getCredentials();

        StringBuilder path = new StringBuilder("cos/").append(encode(request.getBucket()));
        for (String segment : request.getCosPath().split("/")) {
            if (!segment.isEmpty()) path.append('/').append(encode(segment));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(server() + path).openConnection();
        try {
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(file.length());
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setRequestProperty("Authorization", credentials.getSecretId());
            if (credentials instanceof SessionQCloudCredentials) {
                conn.setRequestProperty("x-cos-security-token", ((SessionQCloudCredentials) credentials).getToken());
            }
            try (OutputStream out = conn.getOutputStream(); InputStream in = new FileInputStream(file)) {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
            int code = conn.getResponseCode();
            String body = read(code < 400 ? conn.getInputStream() : conn.getErrorStream());
            if (code != 200) throw new CosXmlServiceException(code, body);
            COSXMLUploadTaskResult res = new COSXMLUploadTaskResult();
            res.httpCode = code;
            try {
                res.accessUrl = new JSONObject(body).getString("accessUrl");
            } catch (JSONException e) {
                throw new CosXmlServiceException(code, "bad response: " + body);
            }
            return res;
        } finally {
            conn.disconnect();
        }
    }

    private static String encode(String s) throws IOException {
        return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream is = in) {
            return new String(is.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String server() {
        String s = System.getProperty("viiiu.server", "http://203.0.113.10:8070/");
        return s.endsWith("/") ? s : s + "/";
    }
}
