// Stand-in for androidx.databinding.ViewDataBinding (data binding runtime, not on Maven Central).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/** Base of the app's binding classes: finds their views, schedules their binds, observes their LiveData. */
public abstract class ViewDataBinding extends BaseObservable {

    private final View mRoot;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** One LiveData observer per local field slot. */
    private final FieldObserver[] mFieldObservers;
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };
    /** Runs the pending bindings when the lifecycle owner starts. */
    private final LifecycleEventObserver mOnStartListener = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START) {
                executePendingBindings();
            }
        }
    };
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    /** Set while a LiveData is being registered, so its first value does not count as a change. */
    private boolean mInLiveDataRegisterObserver;
    private LifecycleOwner mLifecycleOwner;

    /** The binding component is not kept: the app's bindings use no component adapters. */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mFieldObservers = new FieldObserver[localFieldCount];
    }

    /** Stores a variable by its BR id; returns false if this binding has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);

    public abstract boolean hasPendingBindings();

    /** Marks every binding dirty and schedules a bind pass. */
    public abstract void invalidateAll();

    /** Writes the dirty values to the views. */
    protected abstract void executeBindings();

    /** Called when the observed field in slot localFieldId changes; true asks for a bind pass. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public View getRoot() {
        return mRoot;
    }

    /** Records this binding on its root view (the runtime's way when no tag id is at hand). */
    protected void setRootTag(View view) {
        // The real runtime keeps the binding under its own tag id on current API levels, so the
        // view's plain tag stays free; here any plain tag the view had is replaced.
        view.setTag(this);
    }

    /** Schedules one bind pass on the main thread, or on the owner's start if it is not started. */
    protected void requestRebind() {
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // A plain main-thread message; the real library schedules the pass as a Choreographer
        // frame callback on current API levels, so it runs with the next frame rather than in
        // message order.
        mMainHandler.post(mRebindRunnable);
    }

    /** Binds the pending changes now. A call made during a bind pass schedules another pass. */
    public void executePendingBindings() {
        // Unlike the real library, no rebind callbacks are told before or after the pass, and none
        // can halt it.
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Sets the owner that LiveData fields are observed with and bind passes wait for. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (FieldObserver observer : mFieldObservers) {
            if (observer != null) {
                observer.observe(observer.mData, lifecycleOwner);
            }
        }
    }

    /** Observes data in slot localFieldId instead of its previous LiveData; true if that changed. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> data) {
        FieldObserver observer = mFieldObservers[localFieldId];
        if (observer == null) {
            if (data == null) {
                return false;
            }
            observer = new FieldObserver(localFieldId);
            mFieldObservers[localFieldId] = observer;
        } else if (observer.mData == data) {
            return false;
        }
        mInLiveDataRegisterObserver = true;
        try {
            observer.observe(data, mLifecycleOwner);
        } finally {
            mInLiveDataRegisterObserver = false;
        }
        if (data == null) {
            mFieldObservers[localFieldId] = null;
        }
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object) {
        if (mInLiveDataRegisterObserver) {
            return;
        }
        if (onFieldChange(localFieldId, object, 0)) {
            requestRebind();
        }
    }

    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    /** Collects the views into slots: by their "layout/<name>_N" or "binding_N" tag, else by viewsWithIds. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int index = tagIndex(view.getTag());
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    // the slot number at the end of a binding tag, or -1 for any other tag
    private static int tagIndex(Object tag) {
        if (!(tag instanceof String)) {
            return -1;
        }
        String text = (String) tag;
        String number;
        if (text.startsWith("layout/")) {
            number = text.substring(text.lastIndexOf('_') + 1);
        } else if (text.startsWith("binding_")) {
            number = text.substring("binding_".length());
        } else {
            return -1;
        }
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Describes included layouts in the real library; the app's bindings always pass null. */
    protected static class IncludedLayouts {
    }

    /** Observes the LiveData of one local field slot through the lifecycle owner. */
    private final class FieldObserver implements Observer<Object> {
        final int mLocalFieldId;
        LiveData<?> mData;
        boolean mObserving;

        FieldObserver(int localFieldId) {
            mLocalFieldId = localFieldId;
        }

        // Stops observing the current data, then observes data if there is an owner.
        void observe(LiveData<?> data, LifecycleOwner owner) {
            if (mObserving) {
                mData.removeObserver(this);
                mObserving = false;
            }
            mData = data;
            if (data != null && owner != null) {
                data.observe(owner, this);
                mObserving = true;
            }
        }

        @Override
        public void onChanged(Object value) {
            LiveData<?> data = mData;
            if (data != null) {
                handleFieldChange(mLocalFieldId, data);
            }
        }
    }
}
