package unnamed;

import java.util.concurrent.Callable;

final class RequestCallable implements Callable<BaseResponse> {
    final HttpManager manager;
    final HttpRequest request;

    RequestCallable(HttpManager manager, HttpRequest request) {
        this.manager = manager;
        this.request = request;
    }

    final BaseRequest getRequest() {
        return request;
    }

    @Override
    public BaseResponse call() throws Exception {
        // Runs on whatever thread calls it; exceptions from execute pass straight through.
        return manager.agent.connector.execute(request);
    }
}
