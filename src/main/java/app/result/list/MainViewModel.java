/*
 * Holds the screen's shared state as LiveData fields and turns calculation data into adapter item
 * lists. The list builders all clear the list they are given, fill it through BaseAdapter's item
 * factory with a view type (0 history summary, 1 expense, 2 member price) and return that same
 * list, so callers can reuse one list across refreshes. splitEqually and balanceMemberPrices also
 * write price and editPrice on the members of the ExpenseDetailsData they receive, changing it in
 * place. The setters use setValue, so they must run on the main thread.
 */
package app.result.list;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import entity.ExpenseSummary;

import base.BaseViewModel;

import com.meldatro.apps.dutchpaycalculator.data.CalculationData;
import com.meldatro.apps.dutchpaycalculator.data.ExpenseDetailsData;
import com.meldatro.apps.dutchpaycalculator.data.MemberData;

import logging.AppLog;

import adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MainViewModel extends BaseViewModel {

    public LiveData<ExpenseDetailsData> getDeleteExpense() {
        return deleteExpense;
    }

    public final MutableLiveData<ExpenseDetailsData> deleteExpense = new MutableLiveData<>();

    public LiveData<ArrayList<MemberData>> getMemberSelection() {
        return memberSelection;
    }

    public final MutableLiveData<ArrayList<MemberData>> memberSelection = new MutableLiveData<>();

    public LiveData<ArrayList<MemberData>> getMemberList() {
        return memberList;
    }

    public final MutableLiveData<ArrayList<MemberData>> memberList = new MutableLiveData<>();


    public LiveData<String> getCalculationResult() {
        return calculationResult;
    }

    public final MutableLiveData<String> calculationResult = new MutableLiveData<>();

    public LiveData<String> getRequestJson() {
        return requestJson;
    }

    public final MutableLiveData<String> requestJson = new MutableLiveData<>();

    public LiveData<Boolean> getEditMode() {
        return editMode;
    }

    public final MutableLiveData<Boolean> editMode = new MutableLiveData<>();

    public LiveData<ExpenseDetailsData> getExpenseDetailsData() {
        return expenseDetailsData;
    }

    public final MutableLiveData<ExpenseDetailsData> expenseDetailsData = new MutableLiveData<>();

    public MainViewModel(Application application) {
        super(application);
        AppLog.INSTANCE.log("MainViewModel init");
    }

    public final void setDeleteExpense(ExpenseDetailsData deleteExpenseDetailsData) {
        deleteExpense.setValue(deleteExpenseDetailsData);
    }

    public final void setMemberSelection(ArrayList<MemberData> members) {
        memberSelection.setValue(members);
    }

    public final void setMemberList(ArrayList<MemberData> members) {
        memberList.setValue(members);
    }


    public final void setRequestJson(String requestCalculatorJson) {
        requestJson.setValue(requestCalculatorJson);
    }

    public final void setEditMode(boolean isMode) {
        editMode.setValue(isMode);
    }

    /**
     * This goes through setValue rather than postValue, so it has the same main thread requirement
     * as the other setters.
     */
    public final void postRequestJson(String json) {
        setRequestJson(json);
    }

    /**
     * Adds one type 1 item per entry of the expense details list, in the same order; an empty
     * details list yields an empty result.
     */
    public final List collectExpenseItems(List returnList, CalculationData target) {
        returnList.clear();
        int size = target.getExpenseDetailsList().size();

        for(int i = 0; i < size; ++i) {
            Object item = target.getExpenseDetailsList().get(i);
            ExpenseDetailsData data = (ExpenseDetailsData)item;
            returnList.add(BaseAdapter.Companion.itemFactory.create(data, 1));
        }

        return returnList;
    }

    // Splits the expenditure evenly among the selected members; unselected members get zero.
    public final List splitEqually(Context context, List returnList, ExpenseDetailsData data) {
        returnList.clear();
        // Only edit mode 0 recomputes prices; any other mode leaves member prices as they are and
        // only rebuilds the items.
        if (data != null && data.getEditMode() == 0) {
            ArrayList checkMemberList;
            if (data.getMembers() != null) {
                Iterator iterator = data.getMembers().iterator();

                checkMemberList = new ArrayList();

                while(iterator.hasNext()) {
                    Object element = iterator.next();
                    MemberData member = (MemberData)element;
                    if (member.isSelect() == 1) {
                        checkMemberList.add(element);
                    }
                }
            } else {
                checkMemberList = null;
            }
            // Example: expenditure 90 with two of three members selected gives 45 each, and the
            // unselected member gets 0. price and editPrice are set to the same value, which
            // balanceMemberPrices reads as not edited.
            double average = data.getExpenditure() / checkMemberList.size();
            ArrayList<MemberData> members = data.getMembers();

            int size = members.size();

            for(int i = 0; i < size; ++i) {
                MemberData member = data.getMembers().get(i);
                if (member != null && member.isSelect() == 1) {
                    member.setPrice(average);
                    member.setEditPrice(average);
                } else if (member != null) {
                    member.setPrice(0.0D);
                    member.setEditPrice(0.0D);
                }
                // One type 2 item is added per member, each built from the whole data object
                // rather than from the member.
                returnList.add(BaseAdapter.Companion.itemFactory.create(data, 2));
            }
        } else {
            int size = data.getMembers().size();

            for(int i = 0; i < size; ++i) {
                returnList.add(BaseAdapter.Companion.itemFactory.create(data, 2));
            }
        }

        return returnList;
    }

    /**
     * Each element of list is cast to ExpenseSummary, so an element of any other type throws
     * ClassCastException; the items get view type 0.
     */
    public final List buildHistoryItems(Context context, List returnList, List list) {
        returnList.clear();
        int size = list.size();

        for(int i = 0; i < size; ++i) {
            ExpenseSummary summary = (ExpenseSummary)list.get(i);
            returnList.add(BaseAdapter.Companion.itemFactory.create(summary, 0));
        }

        return returnList;
    }

    // Selected members with an edited price keep it, the rest of the expenditure is split among the
    // other selected members. Returns 1 if the rounded sum of edited prices exceeds the expenditure,
    // -1 if it falls short of it and 0 if both are equal.
    public final int balanceMemberPrices(Context context, List returnList, ExpenseDetailsData data) {
        returnList.clear();
        AppLog.INSTANCE.log("#expenditure : " + (data != null ? data.getExpenditure() : null));

        Iterator iterator;
        Object element;
        MemberData member;
        ArrayList checkMemberList;
        // Only members with isSelect equal to 1 take part in the split.
        if (data != null && data.getMembers() != null) {
            checkMemberList = new ArrayList();
            iterator = data.getMembers().iterator();

            while(iterator.hasNext()) {
                element = iterator.next();
                member = (MemberData)element;
                if (member.isSelect() == 1) {
                    checkMemberList.add(element);
                }
            }
        } else {
            checkMemberList = null;
        }

        AppLog.INSTANCE.log("# checkMemberList : " + checkMemberList);
        AppLog.INSTANCE.log("# checkMemberList?.size : " + (checkMemberList != null ? checkMemberList.size() : null));

        iterator = checkMemberList.iterator();

        double totalPrice;
        for(totalPrice = 0.0D; iterator.hasNext(); totalPrice += ((MemberData)iterator.next()).getPrice()) {
            ;
        }


        // A selected member counts as edited when editPrice differs from price, compared exactly
        // as doubles; after a split both hold the same value, so only a later change to editPrice
        // marks a member.
        ArrayList editedMemberList;
        if (checkMemberList != null) {
            editedMemberList = new ArrayList();
            iterator = checkMemberList.iterator();
            while(iterator.hasNext()) {
                element = iterator.next();
                member = (MemberData)element;
                if ((member.getEditPrice() == member.getPrice()) == false) {
                    editedMemberList.add(element);
                }
            }
        } else {
            editedMemberList = null;
        }

        AppLog.INSTANCE.log("# checkMemberList2 : " + editedMemberList);
        AppLog.INSTANCE.log("# checkMemberList2?.size : " + (editedMemberList != null ? editedMemberList.size() : null));
        Double totalEditPrice;
        if (editedMemberList != null) {
            double editSum = 0.0D;

            for(iterator = editedMemberList.iterator(); iterator.hasNext(); editSum += ((MemberData)iterator.next()).getEditPrice()) {
                ;
            }

            totalEditPrice = editSum;
        } else {
            totalEditPrice = null;
        }

        AppLog.INSTANCE.log("#totalEditPrice : " + totalEditPrice);
        // Example: expenditure 100, four selected members at 25 each, one with editPrice 40: (100
        // - 40) / (4 - 1) gives 20 for each unedited member.
        double averagePrice = (data.getExpenditure() - totalEditPrice) / (double)(checkMemberList.size() - editedMemberList.size());
        AppLog.INSTANCE.log("#averagePrice : " + averagePrice);
        ArrayList<MemberData> members = data.getMembers();
        AppLog.INSTANCE.log("#targetList : " + members);

        int size = members.size();

        for(int i = 0; i < size; ++i) {
            // Members are read by index from data.getMembers() on every step, so the updates go to
            // the same objects that the later sum reads.
            ArrayList<MemberData> currentMembers = data.getMembers();
            MemberData memberData = currentMembers.get(i);
            AppLog.INSTANCE.log("#memberData : " + memberData);
            if (memberData != null && memberData.isSelect() == 1) {
                // A negative average, from edits adding up to more than the expenditure, leaves
                // unedited members unchanged; edited members keep their editPrice while their
                // price stays at the old value, so they stay marked as edited on the next call.
                if (memberData.getEditPrice() == memberData.getPrice() && averagePrice >= 0.0D) {
                    data.getMembers().get(i).setPrice(averagePrice);
                    data.getMembers().get(i).setEditPrice(averagePrice);
                } else {
                    data.getMembers().get(i).setEditPrice(memberData.getEditPrice());
                }
            } else if (memberData != null) {
                data.getMembers().get(i).setPrice(0.0D);
                data.getMembers().get(i).setEditPrice(0.0D);
            }

            returnList.add(BaseAdapter.Companion.itemFactory.create(data, 2));
        }

        // The check sums editPrice over the selected members only, after the updates above; in the
        // example this is 40 + 3 × 20 = 100.
        double editPriceSum = 0.0D;
        Iterator memberIterator = checkMemberList.iterator();

        while(memberIterator.hasNext()) {
            editPriceSum += ((MemberData)memberIterator.next()).getEditPrice();
        }


        AppLog.INSTANCE.log("#sss : " + editPriceSum);
        AppLog.INSTANCE.log("##sss : " + Math.ceil(editPriceSum));
        AppLog.INSTANCE.log("###sss : " + Math.floor(editPriceSum));
        AppLog.INSTANCE.log("####sss : " + Math.rint(editPriceSum));
        // Math.rint rounds to the nearest whole number and sends ties to the even one, so 99.5
        // becomes 100 and 100.5 also becomes 100.
        double roundValue = Math.rint(editPriceSum);
        AppLog.INSTANCE.log("####roundValue : " + roundValue);
        double expenditure = data.getExpenditure();
        // In the example 100 equals 100 and gives 0; if the edited member asked for 120, the
        // average would be negative, the others would keep 25, the sum would be 195 and the result
        // 1.
        int check = expenditure < roundValue ? 1 : (expenditure > roundValue ? -1 : 0);
        AppLog.INSTANCE.log("check : " + check);
        return check;
    }
}
