/*
 * Reads the common response envelope: it stores "code" and "msg", and when the code is "0" it
 * marks success and returns the "data" object; otherwise it returns null.
 */
package unnamed;

import org.json.JSONObject;

public abstract class JsonResponseBase<T> extends BaseResponse<T> {

	protected final JSONObject parseData(String json) {

		final JSONObject result = JsonUtils.parseObject(json);
		JSONObject datobj = null;
		this.code = JsonUtils.getString("code", result);
		this.message = JsonUtils.getString("msg", result);
		if (null != this.code) {
			if (this.code.equals("0")) {
				datobj = result.optJSONObject("data");
				this.success = true;
			}
		} else {
			// A missing code marks the response as failed.
			this.success = false;
		}

		return datobj;
	}
}
