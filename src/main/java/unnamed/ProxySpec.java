package unnamed;

final class ProxySpec {
    final RequestInfo requestInfo;
    /**
     * Stays null until set; requestInfo is fixed at construction.
     */
    Object options;

    ProxySpec(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }
}
