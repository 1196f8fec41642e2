package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Adapter whose rows are DataCallback item views from getItemTemplate; a recycled row is reused
 * and given the new position and item.
 */
public abstract class ItemAdapterBase<T> extends BaseAdapter implements DataListAdapter<T> {
    protected final Context context;
    /**
     * The list is held by reference, and setData does not call notifyDataSetChanged.
     */
    private ArrayList<T> data;

    public ItemAdapterBase(Context context) {
        this.context = context;
    }

    protected abstract DataCallback getItemTemplate(int type);

    @Override
    public void setData(ArrayList<T> data) {
        this.data = data;
    }

    @Override
    public ArrayList<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change when items move.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Items that provide no type all share type 0.
        return data.get(position) instanceof ItemTypeProvider ? ((ItemTypeProvider) data.get(position)).getItemViewType() : 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled DataCallback row is reused. Otherwise a new template of this position's
        // type is made.
        DataCallback<T> item = convertView instanceof DataCallback ? (DataCallback<T>) convertView
                : getItemTemplate(getItemViewType(position));
        // The row gets its position before the item is bound.
        item.onRangeChanged(0, position);
        item.onDataLoaded(data.get(position));
        return (View) item;
    }
}
