/*
 * Binds the settings screen to a SettingActivity and a SettingViewModel. The constructor resolves
 * eighteen slots, gives nine views to SettingLayoutBase, keeps nine itself and creates eight
 * listeners. executeBindings works from a flag word. A full rebind attaches the listeners and
 * writes the language and version text. A full rebind, a view-model change or a theme change
 * re-reads the theme LiveData, registers it as observed field 0 and writes the theme text. A later
 * change to that LiveData returns through onFieldChange, sets 0x1 and refreshes only the theme
 * text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.meldatro.apps.dutchpaycalculator.custom.toolbar.CustomToolbar;
import com.meldatro.apps.dutchpaycalculator.ui.setting.SettingActivity;

import adapter.ViewBindingAdapters;
import callback.ClickListenerImpl;
import common.utils.AppUtils;
import locale.LocaleManager;
import setting.SettingViewModel;

public class SettingBinding extends app.binding.SettingLayoutBase implements ClickListenerImpl.ClickHandler {

    /**
     * Only slots 12 to 17 have entries. For example, value 16 fills bindings[16], which is passed
     * as the first TextView, headerText. Slots 0 to 11 have no entry and are read by the
     * constructor directly.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296856, 12);
        sViewsWithIds.put(2131296857, 13);
        sViewsWithIds.put(2131296749, 14);
        sViewsWithIds.put(2131296803, 15);
        sViewsWithIds.put(2131296728, 16);
        sViewsWithIds.put(2131296880, 17);
    }
    /**
     * These nine views are held here rather than in the base class; they come from slots 1 and 3
     * through 10.
     */
    @NonNull
    public final LinearLayout themeItemContainer;
    @NonNull
    public final TextView privacyText;
    @NonNull
    public final LinearLayout languageItemContainer;
    @NonNull
    public final TextView languageText;
    @NonNull
    public final TextView moreAppsText;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final TextView shareText;
    @NonNull
    public final TextView sendEmailText;
    @NonNull
    public final TextView blogText;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback5;

    public SettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array length, covering slots 0 through 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    public SettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field is reserved; field id 0 is used for the theme LiveData.
        super(bindingComponent, root, 1
            , (TextView) bindings[16]
            , (ConstraintLayout) bindings[0]
            , (NestedScrollView) bindings[14]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[2]
            , (CustomToolbar) bindings[12]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[11]
            );
        this.themeItemContainer = (LinearLayout) bindings[1];
        this.themeItemContainer.setTag(null);
        this.privacyText = (TextView) bindings[10];
        this.privacyText.setTag(null);
        this.languageItemContainer = (LinearLayout) bindings[3];
        this.languageItemContainer.setTag(null);
        this.languageText = (TextView) bindings[4];
        this.languageText.setTag(null);
        this.moreAppsText = (TextView) bindings[5];
        this.moreAppsText.setTag(null);
        this.ratingText = (TextView) bindings[6];
        this.ratingText.setTag(null);
        this.shareText = (TextView) bindings[7];
        this.shareText.setTag(null);
        this.sendEmailText = (TextView) bindings[8];
        this.sendEmailText.setTag(null);
        this.blogText = (TextView) bindings[9];
        this.blogText.setTag(null);
        this.rootLayout.setTag(null);
        this.themeText.setTag(null);
        this.versionText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Created before invalidateAll so the first bind can attach them. The id given to each is
        // the case it takes in onClick, for example 8 for the privacy text.
        this.mCallback6 = new ClickListenerImpl(this, 6);
        this.mCallback7 = new ClickListenerImpl(this, 7);
        this.mCallback4 = new ClickListenerImpl(this, 4);
        this.mCallback2 = new ClickListenerImpl(this, 2);
        this.mCallback8 = new ClickListenerImpl(this, 8);
        this.mCallback3 = new ClickListenerImpl(this, 3);
        this.mCallback1 = new ClickListenerImpl(this, 1);
        this.mCallback5 = new ClickListenerImpl(this, 5);
        // Requests the first bind, which attaches all eight listeners.
        invalidateAll();
    }

    /**
     * Here 0x8 is the full-rebind bit, because 0x1, 0x2 and 0x4 are taken by the theme, activity
     * and view-model changes. The assignment drops any other pending bits, but 0x8 alone covers
     * every step in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including 0x2, which no bind step acts on, counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable id 1 is the activity, 6 the view model
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A mismatched object for id 1 or 6 throws ClassCastException in the cast; other ids
        // return false.
        if (1 == variableId) {
            setActivity((SettingActivity) variable);
        }
        else if (6 == variableId) {
            setViewModel((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Returning true marks the change as handled. Any other field id returns false and leaves the
     * flags alone.
     */
    public final boolean onChangeViewModelThemeLiveData(LiveData<?> ViewModelThemeLiveData, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 is outside both the 0x8 test and the 0xd mask, so the rebind changes no view.
     * onClick picks up the new activity when a click arrives.
     */
    public void setActivity(@Nullable SettingActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is inside the 0xd mask. The next bind therefore fetches this view model's LiveData,
     * moves observation to it and rewrites the theme text, without re-attaching the listeners.
     */
    public void setViewModel(@Nullable SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the theme LiveData, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThemeLiveData((LiveData<?>) object, fieldId);
        }
        return false;
    }

    // flags: 0x1 theme LiveData changed, 0x2 activity, 0x4 view model, 0x8 full rebind
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so bits set during the bind survive to the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole bind works with a single view-model instance.
        SettingViewModel viewModel = mViewModel;
        java.lang.String viewModelThemeLiveDataGetValue = null;
        // The language is read only on a full rebind and used only in the 0x8 block below. A
        // language change therefore shows only after invalidateAll.
        java.lang.String languageValue = (dirtyFlags & 0x8L) != 0 ? LocaleManager.instance.getLanguage() : null;
        // 0xd is 0x1 | 0x4 | 0x8. For example, setViewModel alone leaves 0x4: 0x4 & 0xd = 0x4, so
        // this block runs, while 0x4 & 0x8 = 0 skips the listener block. setActivity alone leaves
        // 0x2, and 0x2 & 0xd = 0, so nothing is re-read.
        if ((dirtyFlags & 0xdL) != 0) {
                LiveData<?> viewModelThemeLiveData = null;
                if (viewModel != null) {
                    viewModelThemeLiveData = viewModel.getThemeLiveData();
                }
                // Observes the current LiveData as field 0, so its changes come back through
                // onFieldChange. With no view model the LiveData passed here is null.
                updateLiveDataRegistration(0, viewModelThemeLiveData);

                if (viewModelThemeLiveData != null) {
                    // The LiveData is wildcard-typed, so a value that is not a String throws
                    // ClassCastException at this cast.
                    viewModelThemeLiveDataGetValue = (java.lang.String) viewModelThemeLiveData.getValue();
                }
        }
        // On a full rebind, each view gets the listener whose id onClick maps to it; for example,
        // the privacy text gets id 8.
        if ((dirtyFlags & 0x8L) != 0) {
            this.themeItemContainer.setOnClickListener(mCallback1);
            this.privacyText.setOnClickListener(mCallback8);
            this.languageItemContainer.setOnClickListener(mCallback2);
            ViewBindingAdapters.setLanguageText(this.languageText, languageValue);
            this.moreAppsText.setOnClickListener(mCallback3);
            this.ratingText.setOnClickListener(mCallback4);
            this.shareText.setOnClickListener(mCallback5);
            this.sendEmailText.setOnClickListener(mCallback6);
            this.blogText.setOnClickListener(mCallback7);
            // The version text is the app version prefixed with "ver ", computed from the root's
            // context and only on a full rebind.
            TextViewBindingAdapter.setText(this.versionText, "ver " + AppUtils.getAppVersion(getRoot().getContext()));
        }
        // This uses the same mask as the read above, so the text always matches the value just
        // fetched. A missing view model or an unset value passes null.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapters.setThemeText(this.themeText, viewModelThemeLiveDataGetValue);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // The activity is copied to a local before the null check. A null activity drops the
        // click, and an id outside 1 to 8 does nothing.
        switch(sourceId) {
            case 1: {
                SettingActivity activity = mActivity;
                if (activity != null) {
                    activity.onClickTheme(callbackArg);
                }
                break;
            }
            case 2: {
                SettingActivity activity = mActivity;
                if (activity != null) {
                    activity.onClickLanguage(callbackArg);
                }
                break;
            }
            case 3: {
                SettingActivity activity = mActivity;
                if (activity != null) {
                    activity.onClickMoreApps(callbackArg);
                }
                break;
            }
            case 4: {
                SettingActivity activity = mActivity;
                if (activity != null) {
                    activity.onClickRating(callbackArg);
                }
                break;
            }
            case 5: {
                SettingActivity activity = mActivity;
                if (activity != null) {
                    activity.onClickShare(callbackArg);
                }
                break;
            }
            case 6: {
                SettingActivity activity = mActivity;
                if (activity != null) {
                    activity.onClickSendEmail(callbackArg);
                }
                break;
            }
            case 7: {
                SettingActivity activity = mActivity;
                if (activity != null) {
                    activity.onClickBlog(callbackArg);
                }
                break;
            }
            case 8: {
                SettingActivity activity = mActivity;
                if (activity != null) {
                    activity.onClickPrivacyPolicy(callbackArg);
                }
                break;
            }
        }
    }
    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x8 before the first
     * bind.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
