/*
 * Reply that turns JSON into T with Gson, taking T from the concrete subclass's type argument.
 */
package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * JSON格式的返回结果
 *
 */
public class JsonResponse<T> extends BaseResponse<T> {
	/**
	 * Json与对象的转换
	 */
	protected Gson gson;

	public JsonResponse() {

		gson = new Gson();
	}

	@SuppressWarnings("unchecked")
	@Override
	public T parseJson(String json) {
		// Works only for a subclass that directly extends JsonResponse with a plain class
		// argument; for example, extends JsonResponse<Book> gives Book.class, and any other shape
		// makes the casts throw.
		ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
		Type[] types = type.getActualTypeArguments();
		Class<T> cls = (Class<T>) types[0];
		return gson.fromJson(json, cls);
	}

}
