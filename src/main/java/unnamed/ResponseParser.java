/*
 * Reads a server reply envelope with code, msg and data fields and records its status in the
 * inherited code, message and success fields. It then maps the payload to T through the parent
 * JSON parser. parseJson relies on parseEnvelope, while parseStatus keeps the whole envelope for
 * replies whose content is not under data.
 */
package unnamed;

import org.json.JSONObject;

public abstract class ResponseParser<T> extends JsonResponse<T> {
    @Override
    public T parseJson(String json) {
        try {
            JSONObject body = parseEnvelope(json);
            if (body != null && success) {
                return super.parseJson(body.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // a "code" of "0" marks success; the payload is taken from "data"
    protected final JSONObject parseEnvelope(String json) {
        JSONObject envelope = JsonUtils.parseObject(json);
        JSONObject body = null;
        code = JsonUtils.getString("code", envelope);
        message = JsonUtils.getString("msg", envelope);
        if (code != null) {
            if (code.equals("0")) {
                body = envelope.optJSONObject("data");
                success = true;
            }
        } else {
            success = false;
        }
        return body;
    }

    protected final JSONObject parseStatus(String json) {
        JSONObject envelope = JsonUtils.parseObject(json);
        code = JsonUtils.getString("code", envelope);
        message = JsonUtils.getString("msg", envelope);
        if (code != null) {
            if (code.equals("0")) {
                success = true;
            }
        } else {
            success = false;
        }
        return envelope;
    }
}
