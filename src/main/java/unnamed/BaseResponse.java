/*
 * Base reply that keeps success, code and message in protected fields. The getters are final, so
 * subclasses set these fields rather than change how they are read.
 */
package unnamed;

/**
 * 返回结果基类
 *
 */
public abstract class BaseResponse<T>  extends BaseModel2 implements ApiResponse<T> {

    /**
     * 返回是否成功
     */
    protected boolean success;

    /**
     * 返回代码
     */
    protected String code;

	/**
     * 返回提示消息
     */
    protected String message;


    public BaseResponse() {
        super();
    }

    public final boolean isSuccess() {
        return this.success;
    }

    public final String getCode() {
        return this.code;
    }

	public final String getMessage() {
		return this.message;
	}

}
