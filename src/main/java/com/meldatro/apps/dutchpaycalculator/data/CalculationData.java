/*
 * Keeps the members and the list of expense entries for one split-the-bill calculation, serializes
 * itself to JSON, and builds a plain-text summary of the results for sharing. The summary walks
 * the expenses in list order. For each one it prints the title, the formatted amount, and every
 * member whose select flag is 1 along with that member's edited price. setMembers accepts null
 * while setExpenseDetailsList rejects it, so code that touches members must allow for a null list.
 */
package com.meldatro.apps.dutchpaycalculator.data;

import utils.StringUtils;

import helper.ResourceHelper;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import common.utils.AppUtils;
import common.utils.JsonSerializer;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import com.meldatro.apps.dutchpaycalculator.R;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class CalculationData implements Serializable {

    private ArrayList<MemberData> members = new ArrayList();    //	멤버 리스트

    @JsonProperty("expenseDetailsList")
    private ArrayList<ExpenseDetailsData> expenseDetailsList = new ArrayList();  //	지출 내역 리스트

    @JsonIgnore
    public final String getCalculationResultShareText() {
        StringBuffer shareText = new StringBuffer();
        shareText.append("[" + ResourceHelper.INSTANCE.getString(R.string.app_label_calculate_result_title) + "]");
        shareText.append("\n");
        int s1 = 0;
        // Example: expense 1 is titled Dinner and has members A (selected), B (not selected) and C
        // (selected). It produces a numbered title line, an amount line, a count of 2, then "A :
        // price" and "C : price". A blank line then separates it from expense 2.
        for (Integer expenseCount = this.expenseDetailsList.size(); s1 < expenseCount; ++s1) {
            ExpenseDetailsData info = expenseDetailsList.get(s1);
            ResourceHelper resourceUtils = ResourceHelper.INSTANCE;
            // Numbering is 1-based, so the entry at index 0 is labeled with 1.
            shareText.append(resourceUtils.getText(R.string.txt_details_title, Integer.valueOf(s1 + 1)));
            shareText.append(" ");
            // A null or empty title is shown as "-", so every entry still has text after its
            // label.
            if (!StringUtils.isEmpty(info != null ? info.getTitle() : null)) {
                shareText.append(info != null ? info.getTitle() : null);
            } else {
                shareText.append("-");
            }
            shareText.append("\n");
            shareText.append(resourceUtils.getString(R.string.txt_amount_price));
            shareText.append(" : ");
            AppUtils.Companion appUtils = AppUtils.instance;
            shareText.append(appUtils.formatAmount((double) info.getExpenditure()));
            shareText.append("\n");
            ArrayList<MemberData> members = info.getMembers();
            // only the selected members take part in this expense
            ArrayList<MemberData> member;
            // Keeps only members whose select flag equals 1. A null member list leaves member
            // null, and the per-member loop below then runs zero times.
            if (members != null) {
                member = new ArrayList<>();
                for (MemberData selected : members) {
                    if (selected.isSelect() == 1) {
                        member.add(selected);
                    }
                }
            } else {
                member = null;
            }
            shareText.append(
                    new StringBuffer()
                            .append(resourceUtils.getString(R.string.txt_member_count))
                            .append(" : ").append(
                                    member != null ? member.size() : null
                            )
                            .toString()
            );
            shareText.append("\n");
            int i = 0;
            for (Integer memberCount = member != null ? member.size() : 0; i < memberCount; ++i) {
                MemberData memberData = member.get(i);
                shareText.append(memberData.getName());
                shareText.append(" : ");
                shareText.append(appUtils.formatAmount(memberData.getEditPrice()));
                int memberSize = member.size() - 1; // indexOfLast

                // The last member line gets no trailing newline, so each entry's block ends right
                // after its final price.
                if (i != memberSize) {
                    shareText.append("\n");
                }
            }
            // Entries are separated by a blank line, and nothing is appended after the final
            // entry.
            if (s1 != expenseDetailsList.size() - 1) {
                shareText.append("\n\n");
            }
        }
        String s = shareText.toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        return s;
    }

    public final ArrayList<ExpenseDetailsData> getExpenseDetailsList() {
        return this.expenseDetailsList;
    }

    @JsonIgnore
    public final String getMainResultContents() {
        StringBuffer stringBuffer = new StringBuffer();
        String s = stringBuffer.toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        return s;
    }


    public final ArrayList<MemberData> getMembers() {
        return this.members;
    }

    /**
     * Returns an int flag rather than a boolean: 1 when there are no expense entries, 0 otherwise.
     */
    @JsonIgnore
    public final int isCalculationCheck() {
        return this.expenseDetailsList.isEmpty() ? 1 : 0;
    }


    @JsonIgnore
    public final void startCalculationResult() {
    }

    public final void resetExpenseDetailsList() {
        this.expenseDetailsList.clear();
    }

    public final void resetMembers() {
        // This null check is needed because setMembers accepts null.
        if (this.members != null) {
            this.members.clear();
        }
    }


    public final void setExpenseDetailsList(ArrayList<ExpenseDetailsData> expenseDetailsList) {
        // Rejects null with an exception, which keeps expenseDetailsList non-null for
        // resetExpenseDetailsList and the share text loop.
        Intrinsics.checkNotNullParameter(expenseDetailsList, "<set-?>");
        this.expenseDetailsList = expenseDetailsList;
    }

    public final void setMembers(ArrayList<MemberData> members) {
        this.members = members;
    }

    public final String toJsonString() {
        // Delegates to the shared JsonSerializer instance. The Jackson annotations on this class
        // decide which properties appear.
        JsonSerializer serializer = JsonSerializer.Companion.getInstance();
        // Fails with an exception if no serializer instance is available, instead of returning
        // null.
        Intrinsics.checkNotNull(serializer);
        return serializer.toJson(this);
    }

    @Override
    public String toString() {
        return "CalculationData(members=" + this.members + ", expenseDetailsList=" + this.expenseDetailsList + ")";
    }

    /**
     * Both lists start empty.
     */
    public CalculationData() {
        this.members = new ArrayList();
        this.expenseDetailsList = new ArrayList();
    }
}
