/*
 * Base state for API method implementations: the constructor stores the reflected method, numeric
 * id, path, body bytes, content type and multipart flag in protected fields for subclasses.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class AbstractApiMethod implements ApiMethod {
    protected int mId;
    protected Method mMethod;
    protected String path;
    protected byte[] body;
    protected String contentType;
    protected boolean multipart;

    public AbstractApiMethod(Method method, int id, String path, byte body[], String contentType, boolean multipart) {
        super();
        this.mMethod = method;
        this.mId = id;
        this.path = path;
        this.body = body;
        this.contentType = contentType;
        this.multipart = multipart;
    }
}
