/*
 * Maps a layout resource id to the binding class built over an inflated view of that layout.
 * getDataBinder is a single switch. Each listed layout gets a new binding constructed with the
 * given component and view, and any other id gives null. The pairing of layouts to classes exists
 * only here, since the class names follow no single pattern.
 */
package androidx.databinding;

import android.view.View;

import com.meldatro.apps.dutchpaycalculator.R;

import app.binding.AmountSummaryBindingImpl;
import app.binding.CalculatorFragmentBinding;
import app.binding.DialogInputBinding;
import app.binding.ExpenseCardBindingImpl;
import app.binding.ExpenseDetailBindingImpl;
import app.binding.ExpenseInputBinding;
import app.binding.ExpenseInputItemBindingImpl;
import app.binding.HistoryFragmentBinding;
import app.binding.ItemCommaInputBinding;
import app.binding.MainBinding;
import app.binding.ProgressButtonBindingImpl;
import app.binding.RemoveAdsBinding;
import app.binding.SettingBinding;
import app.binding.WebViewActivityBinding;
import databinding.CalculationResultHistoryBinding;

/**
 * The app's layout-to-binding map, which DataBindingUtil asks for the binding of an inflated
 * layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A switch case needs a constant, so these R.layout ids must be compile-time constants in
        // this module.
        switch (layoutId) {
            // A data-bound layout without a case here gets no binding from this mapper, so adding
            // one needs a new case.
            case R.layout.activity_main: return new MainBinding(component, view);
            case R.layout.calculator_fragment_base: return new CalculatorFragmentBinding(component, view);
            case R.layout.history_fragment_base: return new HistoryFragmentBinding(component, view);
            case R.layout.amount_summary: return new AmountSummaryBindingImpl(component, view);
            case R.layout.expense_detail: return new ExpenseDetailBindingImpl(component, view);
            case R.layout.item_expense_input: return new ExpenseInputItemBindingImpl(component, view);
            case R.layout.item_progress_button: return new ProgressButtonBindingImpl(component, view);
            case R.layout.item_expense_card: return new ExpenseCardBindingImpl(component, view);
            case R.layout.dialog_input: return new DialogInputBinding(component, view);
            case R.layout.item_comma_input: return new ItemCommaInputBinding(component, view);
            case R.layout.activity_expense_input: return new ExpenseInputBinding(component, view);
            case R.layout.activity_setting: return new SettingBinding(component, view);
            case R.layout.activity_remove_ads: return new RemoveAdsBinding(component, view);
            case R.layout.activity_web_view: return new WebViewActivityBinding(component, view);
            case R.layout.app_item_calculation_history: return new CalculationResultHistoryBinding(component, view);
            // Null for every layout not listed above.
            default: return null;
        }
    }
}
