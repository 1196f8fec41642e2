/*
 * PageLoader treats FirstPage as page 0 and resets its index. Any other mode uses the current
 * index.
 */
package unnamed;

/**
 * 在执行回调的时候指定当前的执行模式：CachePage（缓存）/FirstPage（首页）/NextPage（下一页）
 */

public enum PageMode {
    CachePage,
    FirstPage,
    NextPage,
}
