package unnamed;

/**
 * A drawable whose bitmap may be recycled while it is marked as recycling.
 */
public interface RecycleDrawable {
    void setRecycling(boolean recycling);

    boolean isRecycling();
}
