package unnamed;

import java.util.concurrent.Future;

/**
 * Runs a request asynchronously; the Future yields its response.
 */
public interface HttpEngine {
    Future<BaseResponse> submit(BaseRequest request);
}
