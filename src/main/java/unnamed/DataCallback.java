/*
 * Callback pair for a changed index range and for loaded data of type T.
 */
package unnamed;

public interface  DataCallback<T> {
    void onRangeChanged(int firstIdx, int lastIdx);
    void onDataLoaded(T data);
}
