/*
 * Tab bar contract: select a tab by index and report how many tabs there are.
 */
package unnamed;

public interface TabSelector {
    void selectTab(int i);

    int getTabCount();
}
