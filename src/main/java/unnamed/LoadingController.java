package unnamed;

/**
 * A loading indicator that a layout shows and hides.
 */
public interface LoadingController {
    void setVisibility(int visibility);

    void showLoading();

    void hideLoading();
}
