/*
 * Adapter for the expense screen that creates holders for three item view types and applies drag
 * and swipe gestures to its own item list. Each gesture callback first forwards the event to an
 * optional SwipeListener, then changes getItems() and sends the matching RecyclerView notification
 * so the list and the screen stay in step. Types 1 and 2 match the items built by
 * MainViewModel.collectExpenseItems and its member price methods, and those two holders get the
 * shared view model.
 */
package app.result.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import base.ItemViewHolder;

import com.bumptech.glide.RequestManager;

import app.viewholder.ExpenseViewHolder;
import app.viewholder.MemberPriceHolder;
import app.viewholder.ExtraItemHolder;

import listener.SwipeListener;

import adapter.BaseAdapter;

import logging.AppLog;

import java.util.Collections;

public final class ExpenseAdapter extends BaseAdapter {

    public MainViewModel viewModel;

    public static final Companion Companion = new Companion();
    public static final class Companion {
    }

    public ExpenseAdapter(MainViewModel viewModel, RequestManager glideRequests) {
        super();
        setGlideRequests(glideRequests);
        this.viewModel = viewModel;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder viewHolder;

        switch (viewType) {
            case 0:
                viewHolder = ExtraItemHolder.Companion.create(parent);
                break;
            case 1:
                viewHolder = ExpenseViewHolder.Companion.create(parent, viewModel);
                break;
            case 2:
                viewHolder = MemberPriceHolder.Companion.create(parent, viewModel);
                break;
            default:
                viewHolder = super.onCreateItemViewHolder(parent, viewType);
        }
        return viewHolder;
    }


    /**
     * Optional; while it is null, gestures still change the list but no one else is told.
     */
    public SwipeListener swipeListener;

    public final void setSwipeListener(SwipeListener listener) {

        this.swipeListener = listener;
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        AppLog.INSTANCE.log("onItemSwiped");
        // NO_POSITION means the holder has no position in this adapter, for example while it is
        // being removed, so nothing is removed in that case.
        int fromPosition = viewHolder.getBindingAdapterPosition();
        if (fromPosition != RecyclerView.NO_POSITION) {
            // The listener runs before the removal, so the item is still at fromPosition in
            // getItems() when it is called.
            SwipeListener listener = this.swipeListener;
            if (listener != null) {
                listener.onItemSwiped(viewHolder, direction);
            }

            getItems().remove(fromPosition);
            this.notifyItemRemoved(fromPosition);
        }

    }

    @Override
    public boolean onItemMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        AppLog.INSTANCE.log("onItemMoved");
        int fromPosition = viewHolder.getBindingAdapterPosition();
        int toPosition = target.getBindingAdapterPosition();
        if (fromPosition != RecyclerView.NO_POSITION && toPosition != RecyclerView.NO_POSITION) {
            SwipeListener listener = this.swipeListener;
            if (listener != null) {
                listener.onItemMoved(recyclerView, viewHolder, target);
            }

            // Moves the dragged item one step at a time by adjacent swaps, so the items in between
            // shift by one. For 1 to 4 the swaps are (1,2), (2,3), (3,4); for 4 to 1 they are
            // (4,3), (3,2), (2,1). Equal positions match neither branch and leave the list
            // unchanged.
            int index = fromPosition;
            if (fromPosition < toPosition) {
                while(true) {
                    Collections.swap(this.getItems(), index, index + 1);
                    if (index == toPosition - 1) {
                        break;
                    }

                    ++index;
                }
            } else if (toPosition + 1 <= fromPosition) {
                index = fromPosition;

                while(true) {
                    Collections.swap(this.getItems(), index, index - 1);
                    if (index == toPosition + 1) {
                        break;
                    }

                    --index;
                }
            }

            // Sent even when both positions are equal.
            this.notifyItemMoved(fromPosition, toPosition);
        }

        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        AppLog.INSTANCE.log("onSelectedChanged");
        SwipeListener listener = this.swipeListener;
        if (listener != null) {
            listener.onSelectedChanged(viewHolder, actionState);
        }

    }
}
