/*
 * Adapter for a list whose items of view type 0 are shown by CalculationResultHistoryViewHolder,
 * which gets the shared MainViewModel; any other view type is created by BaseAdapter.
 * MainViewModel.buildHistoryItems produces type 0 items from ExpenseSummary entries.
 */
package app.result.list;

import android.view.ViewGroup;

import base.ItemViewHolder;

import com.meldatro.apps.dutchpaycalculator.ui.viewholder.CalculationResultHistoryViewHolder;
import com.bumptech.glide.RequestManager;

import adapter.BaseAdapter;

public final class CalculationResultAdapter extends BaseAdapter {

    public MainViewModel viewModel;

    public static final Companion Companion = new Companion();
    public static final class Companion {
    }

    public CalculationResultAdapter(MainViewModel viewModel, RequestManager glideRequests) {
        super();
        setGlideRequests(glideRequests);
        this.viewModel = viewModel;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder viewHolder;

        // View type 0 matches the type passed to the item factory in buildHistoryItems; other
        // types fall through to the base adapter.
        switch (viewType) {
            case 0:
                viewHolder = CalculationResultHistoryViewHolder.Companion.create(parent, viewModel);
                break;
            default:
                viewHolder = super.onCreateItemViewHolder(parent, viewType);
        }
        return viewHolder;
    }
}
