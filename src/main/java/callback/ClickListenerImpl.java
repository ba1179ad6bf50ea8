/*
 * One listener per clickable view. The handler is shared, and sourceId says which view was
 * clicked, so one ClickHandler.onClick can switch on it. The clicked view is passed through
 * unchanged.
 */
package callback;

import android.view.View;

/**
 * Click listener of the binding classes: hands each click to the binding's ClickHandler together
 * with the source id the listener was made for.
 */
public final class ClickListenerImpl implements View.OnClickListener {
    final ClickHandler mListener;
    final int mSourceId;

    public ClickListenerImpl(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface ClickHandler {
        void onClick(int sourceId, View callbackArg_0);
    }
}
