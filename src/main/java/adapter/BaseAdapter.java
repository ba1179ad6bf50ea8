/*
 * Holds a RecyclerView's rows as ItemModel entries and turns an empty list into a single summary
 * row. showsEmptyRow links getItemCount, getItemViewType and onBindViewHolder. While items is
 * empty and emptyData is set, the count is 1, the type is VIEW_TYPE_EMPTY and the holder is bound
 * to emptyData. The swipe, move and selection callbacks do nothing here, and moves report false.
 */
package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

import app.viewholder.TitleViewHolder;
import base.ItemViewHolder;
import listener.StartDragListener;
import model.ItemModel;
import model.SummaryModel;

/** Adapter of the app's lists: ItemModel rows, or the empty summary as its only row while it has none. */
public class BaseAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    /** View type of the empty-list summary row. */
    public static final int VIEW_TYPE_EMPTY = -1;

    /**
     * One static instance exposing a shared ItemFactory for creating ItemModel rows.
     */
    public static final Companion Companion = new Companion();
    public static final class Companion {
        public final ItemFactory itemFactory = new ItemFactory();
    }

    public static final class ItemFactory {
        /**
         * The view type given here is what getItemViewType later reports for this row.
         */
        public ItemModel create(Object data, int viewType) {
            return new ItemModel(data, viewType);
        }
    }

    /**
     * getItems returns this list itself, not a copy. Callers that change it, like removeItem, must
     * notify the adapter themselves.
     */
    private final List<ItemModel> items = new ArrayList<>();
    private SummaryModel emptyData;
    private StartDragListener startDragListener;
    private boolean editMode;
    /** Set once the list's data has been loaded. */
    public boolean dataLoaded;

    public BaseAdapter() {
        super();
    }

    /** The lists load no images: nothing reads the request manager. */
    public final void setGlideRequests(RequestManager glideRequests) {
    }

    public final List<ItemModel> getItems() {
        return items;
    }

    public final void removeItem(int position) {
        items.remove(position);
    }

    public final void setEmptyData(SummaryModel emptyData) {
        this.emptyData = emptyData;
        // Notifies because the row count can switch between 0 and 1 while items is empty.
        notifyDataSetChanged();
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public final StartDragListener getStartDragListener() {
        return startDragListener;
    }

    public final void setStartDragListener(StartDragListener startDragListener) {
        this.startDragListener = startDragListener;
    }

    private boolean showsEmptyRow() {
        // With no items and no emptyData, the list shows nothing (count 0).
        return items.isEmpty() && emptyData != null;
    }

    @Override
    public int getItemCount() {
        return showsEmptyRow() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // position is ignored while the summary row shows, since it is then the only row.
        return showsEmptyRow() ? VIEW_TYPE_EMPTY : items.get(position).getViewType();
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Final, so subclasses change holder creation only through onCreateItemViewHolder.
        return onCreateItemViewHolder(parent, viewType);
    }

    /** Subclasses create their own rows; the empty summary row is made here. */
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return TitleViewHolder.Companion.create(parent);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The holder receives either the summary itself or the item's data, never the ItemModel
        // wrapper.
        holder.bind(showsEmptyRow() ? emptyData : items.get(position).getData());
    }

    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    public boolean onItemMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Always false: no move is applied by this class.
        return false;
    }

    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
    }
}
