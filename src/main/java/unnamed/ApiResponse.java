/*
 * Contract for a server reply: parse JSON into T and expose the success flag, code and message.
 */
package unnamed;

public interface ApiResponse<T> {

	/**
	 * 将一个Json字符串转换为一个T的实体
	 */
	abstract T parseJson(String jsonString);

	/**
	 * 返回是否成功
	 */
	public abstract boolean isSuccess();

	/**
	 * 获取返回代码
	 */
	public abstract String getCode();

	/**
	 * 获取消息
	 */
	public abstract String getMessage();

}
