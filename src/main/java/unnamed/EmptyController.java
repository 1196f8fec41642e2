/*
 * Visibility, empty-state display and progress reset for an empty view.
 */
package unnamed;

public interface EmptyController {
    void setVisibility(int visibility);

    void showEmpty();

    void resetProgress();
}
