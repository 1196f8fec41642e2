/*
 * Passes each delete-mode change reported by a shelf item straight to GridView.setDeleteMode.
 */
package unnamed;

import com.galrotec.vbook.app.view.shelf.GridView;

/**
 * 切换删除模式
 */
public final class ShelfDeleteModeListener implements GridView.ItemDeleteHandler {
  final GridView gridView;

  public ShelfDeleteModeListener(GridView gridView) {
    this.gridView = gridView;
  }

  @Override
  public void onItemDeleteModeChanged(boolean delete) {
    gridView.setDeleteMode(delete);
  }

}
