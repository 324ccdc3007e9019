/*
 * Uploads one file in a multipart/form-data POST and reports success as a RemoveBinderUser
 * response code. uploadFile opens an instrumented HttpsURLConnection or HttpURLConnection, chosen
 * by URLUtils.isHttpOrHttpsUrl, and adds bearer token and uid headers. It writes the part header,
 * streams the file in chunks of at most 1 MiB, writes the closing delimiter, then reads the
 * status. Connections, streams and buffers live in instance fields that each call overwrites, so
 * one instance serves one upload at a time.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks3.HostMatchVerifier;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks3.PermissiveTrustManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.RemoveBinderUser;

public class MultiPartDocumentUtility {

    /**
     * A single HostMatchVerifier for all uploads, installed only when the link config asks to
     * ignore bad certificates.
     */
    private static final HostnameVerifier DUMMY_VERIFIER = new HostMatchVerifier();
    private HttpURLConnection httpConnection;
    private HttpsURLConnection httpsConnection;
    private URL url;
    private String lineEnd = "\r\n";
    private String twoHyphens = "--";
    /**
     * Multipart boundary; it must match the Content-Type header and the delimiter lines written
     * into the body.
     */
    private String boundary = "*****";
    private int bytesRead, bytesAvailable, bufferSize;
    private byte[] buffer;
    /**
     * 1,048,576 bytes, the largest chunk read from the file at once.
     */
    private int maxBufferSize = 1 * 1024 * 1024;
    private DataOutputStream dataOutputStream;
    private FileInputStream fileInputStream = null;
    private Context context = null;
    String serverResponseMessage = null;
    String TAG = "MultiPartDocumentUtility";
    private RemoveBinderUser mRemoveBinderUser;
    private RemoveBinderUser.RemoveBinderUserResponse mRemoveBinderUserResponse;
    private boolean isHttps;
    private SSLContext sslContext;
    /**
     * Holds the last call's status; 0 until one is read.
     */
    private int serverResponseCode = 0;

    public MultiPartDocumentUtility() {
    }

    /**
     * Returns a response with code RESPONSE_SUCCESS on status 200 and RESPONSE_FAIL otherwise, and
     * null after a malformed URL or any other I/O error. On a FileNotFoundException it returns the
     * response object with no code set.
     */
    public RemoveBinderUser.RemoveBinderUserResponse uploadFile(Context mContext, File uploadFileName, String urlString) {
        context = mContext;
        // ------------------ CLIENT REQUEST
        try {
            mRemoveBinderUser = new RemoveBinderUser();
            mRemoveBinderUserResponse = mRemoveBinderUser.new RemoveBinderUserResponse();
            // Open a stream which contains the file we want to upload
            fileInputStream = new FileInputStream(uploadFileName);

            // Open a connection to the upload URL
            url = new URL(urlString);

            isHttps = URLUtils.isHttpOrHttpsUrl(urlString);
            if (isHttps) {

                // A missing link config counts as false.
                boolean ignoreBadCert = MEPAppConfig.getLinkConfig() != null && MEPAppConfig.getLinkConfig().isIgnoreBadCert();
                SSLSocketFactory ignoreBadCertSocketFactory = null;
                if (ignoreBadCert) {
                    PermissiveTrustManager trustManager = new PermissiveTrustManager();
                    TrustManager[] trustManagers = new TrustManager[]{trustManager};

                    // Builds a TLS 1.2 context with no key managers and the
                    // PermissiveTrustManager. If creating or initialising it throws, the factory
                    // stays null and the connection keeps its default socket factory, though the
                    // verifier is still replaced below.
                    try {
                        SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                        sslContext.init(null, trustManagers, new SecureRandom());
                        ignoreBadCertSocketFactory = sslContext.getSocketFactory();

                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (KeyManagementException e) {
                        e.printStackTrace();
                    }

                }
                // FirebasePerfUrlConnection.instrument wraps the connection for Firebase
                // Performance Monitoring; the cast requires an HTTPS URL.
                httpsConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                if (ignoreBadCert) {
                    if (ignoreBadCertSocketFactory != null) {
                        httpsConnection.setSSLSocketFactory(ignoreBadCertSocketFactory);
                    }
                    httpsConnection.setHostnameVerifier(DUMMY_VERIFIER);
                }
                // Allow Inputs
                httpsConnection.setDoInput(true);
                // Allow Outputs
                httpsConnection.setDoOutput(true);
                // Don't use a cached copy.
                httpsConnection.setUseCaches(false);
                // String concatenation turns a null token into the text "Bearer null".
                httpsConnection.addRequestProperty(
                        "Authorization",
                        "Bearer "
                                + PreferenceManager.getToken(mContext));
                // A failure fetching the unique id is printed, and the request goes on without a
                // uid header.
                try {
                    httpsConnection.addRequestProperty("uid", PreferenceManager.getUniqueId(mContext));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // All request properties must be set before getOutputStream below, which connects;
                // setting them afterwards throws IllegalStateException.
                httpsConnection.setRequestMethod("POST");

                httpsConnection.setRequestProperty("Connection", "Keep-Alive");

                httpsConnection.setRequestProperty("ENCTYPE", "multipart/form-data");
                httpsConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                // The file name is sent twice: in this header and in the part's
                // Content-Disposition line.
                httpsConnection.setRequestProperty("file", uploadFileName.getName());

                dataOutputStream = new DataOutputStream(
                        httpsConnection.getOutputStream());
            } else {
                // Sets the same headers and method as the HTTPS branch but never touches a socket
                // factory or verifier.
                httpConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // Allow Inputs
                httpConnection.setDoInput(true);
                // Allow Outputs
                httpConnection.setDoOutput(true);
                // Don't use a cached copy.
                httpConnection.setUseCaches(false);
                httpConnection.addRequestProperty(
                        "Authorization",
                        "Bearer "
                                + PreferenceManager.getToken(mContext));
                try {
                    httpConnection.addRequestProperty("uid", PreferenceManager.getUniqueId(mContext));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                httpConnection.setRequestMethod("POST");

                httpConnection.setRequestProperty("Connection", "Keep-Alive");

                httpConnection.setRequestProperty("ENCTYPE", "multipart/form-data");
                httpConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                httpConnection.setRequestProperty("file", uploadFileName.getName());

                dataOutputStream = new DataOutputStream(
                        httpConnection.getOutputStream());
            }
            // For a file a.pdf the body is --*****, CRLF, Content-Disposition: form-data;
            // name="file";filename="a.pdf", CRLF, a blank line, the raw bytes, CRLF, then
            // --*****-- and CRLF.
            dataOutputStream.writeBytes(twoHyphens + boundary + lineEnd);
            dataOutputStream.writeBytes(
                    "Content-Disposition: form-data; name=\"file\";filename=\""
                            + uploadFileName.getName() + "\"" + lineEnd);

            dataOutputStream.writeBytes(lineEnd);
            // Create a buffer of maximum size
            bytesAvailable = fileInputStream.available();
            bufferSize = Math.min(bytesAvailable, maxBufferSize);
            buffer = new byte[bufferSize];
            // Read file
            bytesRead = fileInputStream.read(buffer, 0, bufferSize);
            while (bytesRead > 0) {
                dataOutputStream.write(buffer, 0, bufferSize);
                bytesAvailable = fileInputStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                bytesRead = fileInputStream.read(buffer, 0, bufferSize);
            }
            dataOutputStream.writeBytes(lineEnd);
            dataOutputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
            // getResponseCode sends the finished body and blocks until the status line arrives.
            if (isHttps) {
                serverResponseCode = httpsConnection.getResponseCode();
                serverResponseMessage = httpsConnection.getResponseMessage();
            } else {
                serverResponseCode = httpConnection.getResponseCode();
                serverResponseMessage = httpConnection.getResponseMessage();
            }
            // Only exactly 200 counts as success; a 201 or 204 is reported as RESPONSE_FAIL.
            if (serverResponseCode == 200) {
                mRemoveBinderUserResponse.setCode("RESPONSE_SUCCESS");
            } else {
                mRemoveBinderUserResponse.setCode("RESPONSE_FAIL");
            }
            fileInputStream.close();
            dataOutputStream.flush();
            dataOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // Uploads run on a background thread, so the toast is shown on the main one; callers
            // take the null result as a failed upload.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "URL error!", Toast.LENGTH_SHORT).show());
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Cannot Read/Write File!",
                    Toast.LENGTH_SHORT).show());
            return null;
        }

        return mRemoveBinderUserResponse;
    }

}
