package unnamed;

import android.net.Uri;

import com.galrotec.vbook.Application;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Uploads an image: an upload token comes from system/qiniu.ashx, then the image goes as a
 * multipart form (token, key, file) to the URL of that reply. The caller gets the token reply,
 * whose url is the image's address.
 */
public final class ImageUploadApi extends ApiRequest<UploadToken> {
    final class TokenParser extends ResponseParser<UploadToken> {
    }

    public ImageUploadApi(TaskRegistry registry) {
        super(registry);
    }

    @Override
    protected final ApiResponse<UploadToken> createFetcher() {
        return new TokenParser();
    }

    /**
     * Only the usage name goes to the token request; the image is read after the token arrives.
     */
    public final void uploadImage(UploadToken.TokenUsage usage, Uri uri, ApiCallback<UploadToken> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("usage", usage.name());
        post(ApiUrls.qiniuUrl, params, new TokenCallback(uri, callback));
    }

    static void upload(ApiResponse2<UploadToken> tokenReply, Uri uri, ApiCallback<UploadToken> callback) {
        UploadToken token = tokenReply.data;
        // A failed or unusable token reply is handed on through onSuccess as it is, so the caller
        // must check its status.
        if (tokenReply.getResponse() == null || !tokenReply.getResponse().isSuccess() || token == null || !token.isValid()) {
            callback.onSuccess(tokenReply);
            return;
        }
        ApiResponse2<UploadToken> req = new ApiResponse2<>();
        req.setTaskRegistry(tokenReply.getTaskRegistry());
        // The upload goes to the url from the token reply, not to the API host.
        req.key = token.url;
        req.setMethod(HttpMethod.Post);
        req.contentType = ContentType.MULTIPART;
        // The boundary changes with the current time for each upload.
        req.boundary = "----vbook" + System.currentTimeMillis();
        req.streams = new ArrayList<>();
        // The whole image is held in memory before anything is sent.
        try (InputStream in = Application.getInstance().getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int len = in.read(buf); len != -1; len = in.read(buf)) {
                image.write(buf, 0, len);
            }
            // Each part opens with --boundary and CRLF, and its headers end with a blank line. The
            // file part's filename is the token key.
            String head = "--" + req.boundary + "\r\n";
            String text = head + "Content-Disposition: form-data; name=\"token\"\r\n\r\n" + token.token + "\r\n"
                    + head + "Content-Disposition: form-data; name=\"key\"\r\n\r\n" + token.key + "\r\n"
                    + head + "Content-Disposition: form-data; name=\"file\"; filename=\"" + token.key + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n";
            // Three chunks are sent in order: the form text, the image bytes, then the closing
            // boundary with its trailing --.
            req.streams.add(text.getBytes(StandardCharsets.UTF_8));
            req.streams.add(image.toByteArray());
            req.streams.add(("\r\n--" + req.boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // A read failure goes to onFailure on the token reply, with status -1 and the
            // exception message.
            tokenReply.setStatus(-1);
            tokenReply.setMessage(e.getMessage());
            callback.onFailure(tokenReply);
            return;
        }
        HttpClient.ensureInitialized();
        HttpClient.request(req, new UploadCallback(tokenReply, callback)).execute();
    }

    static final class TokenCallback extends ApiCallback<UploadToken> {
        private final Uri uri;
        private final ApiCallback<UploadToken> callback;

        TokenCallback(Uri uri, ApiCallback<UploadToken> callback) {
            this.uri = uri;
            this.callback = callback;
        }

        @Override
        public final void onSuccess(ApiResponse2<UploadToken> response) {
            upload(response, uri, callback);
        }

        @Override
        public final void onFailure(ApiResponse2<UploadToken> response) {
            callback.onFailure(response);
        }
    }

    /**
     * On success it returns the token reply, whose url addresses the image; on failure it passes
     * the upload's own reply.
     */
    static final class UploadCallback extends ApiCallback<UploadToken> {
        private final ApiResponse2<UploadToken> tokenReply;
        private final ApiCallback<UploadToken> callback;

        UploadCallback(ApiResponse2<UploadToken> tokenReply, ApiCallback<UploadToken> callback) {
            this.tokenReply = tokenReply;
            this.callback = callback;
        }

        @Override
        public final void onSuccess(ApiResponse2<UploadToken> response) {
            callback.onSuccess(tokenReply);
        }

        @Override
        public final void onFailure(ApiResponse2<UploadToken> response) {
            callback.onFailure(response);
        }
    }
}
