/*
 * Parser that keeps only the envelope's code, message and success flag and returns no data.
 */
package unnamed;

public final class RawJsonResponse extends JsonResponseBase {
	@Override
	public final Object parseJson(String json) {
		
		parseData(json);
		return null;
	}
}
