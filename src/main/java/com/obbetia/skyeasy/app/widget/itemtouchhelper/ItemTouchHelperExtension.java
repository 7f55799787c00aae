package com.obbetia.skyeasy.app.widget.itemtouchhelper;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;

/**
 * ItemTouchHelper whose swipe does not remove a row but opens it: a row whose holder is an
 * {@link Extension} and was swiped past half its action width stays drawn at that width (the
 * Callback's onChildDraw moves the content) until the next touch on the list, which closes it.
 * A swipe never completes, so onSwiped is not called.
 */
public class ItemTouchHelperExtension extends ItemTouchHelper {
    private final Opener mOpener;
    private RecyclerView mAttached;
    private final RecyclerView.OnItemTouchListener mCloser = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN && mOpener.mOpened != null) {
                mOpener.mClosing = true;
                rv.invalidate();
            }
            return false;
        }
    };

    public ItemTouchHelperExtension(Callback callback) {
        this(new Opener(callback));
    }

    private ItemTouchHelperExtension(Opener opener) {
        super(opener);
        mOpener = opener;
    }

    @Override
    public void attachToRecyclerView(final RecyclerView recyclerView) {
        // Added first, so it sees every touch-down before the helper's own listener.
        if (mAttached != recyclerView) {
            if (mAttached != null) {
                mAttached.removeOnItemTouchListener(mCloser);
            }
            if (recyclerView != null) {
                recyclerView.addOnItemTouchListener(mCloser);
            }
            mAttached = recyclerView;
        }
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mOpener.mClosing && mOpener.mOpened != null) {
            mOpener.mCallback.onChildDraw(c, parent, mOpener.mOpened, 0, 0, ACTION_STATE_SWIPE, false);
            mOpener.mOpened = null;
        }
        mOpener.mClosing = false;
    }

    /**
     * The app's callback: the usual ItemTouchHelper callback.
     */
    public abstract static class Callback extends ItemTouchHelper.Callback {
    }

    /**
     * Passes the helper's calls on to the app's callback, holding an opened row at its action
     * width while the helper animates it back.
     */
    private static class Opener extends ItemTouchHelper.Callback {
        final Callback mCallback;
        RecyclerView.ViewHolder mOpened;
        RecyclerView.ViewHolder mActive;
        float mLastDx;
        float mOpenedDx;
        boolean mClosing;

        Opener(Callback callback) {
            mCallback = callback;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return mCallback.getMovementFlags(recyclerView, viewHolder);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return mCallback.onMove(recyclerView, viewHolder, target);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            mCallback.onSwiped(viewHolder, direction);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return mCallback.isLongPressDragEnabled();
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return mCallback.isItemViewSwipeEnabled();
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            mCallback.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            mCallback.clearView(recyclerView, viewHolder);
        }

        // A released row always animates back, so the swipe never completes.
        @Override
        public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
            return Float.MAX_VALUE;
        }

        @Override
        public float getSwipeEscapeVelocity(float defaultValue) {
            return Float.MAX_VALUE;
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (actionState == ACTION_STATE_SWIPE) {
                if (isCurrentlyActive) {
                    mActive = viewHolder;
                    mLastDx = dX;
                    if (mOpened == viewHolder) {
                        mOpened = null;
                    }
                } else if (mActive == viewHolder) {
                    // The first frame after release: keep the row open if it was pulled far enough.
                    mActive = null;
                    float actionWidth = viewHolder instanceof Extension ? ((Extension) viewHolder).getActionWidth() : 0;
                    if (actionWidth > 0 && Math.abs(mLastDx) >= actionWidth / 2) {
                        mOpened = viewHolder;
                        mOpenedDx = Math.signum(mLastDx) * actionWidth;
                    }
                }
                if (mOpened == viewHolder) {
                    dX = mOpenedDx;
                }
            }
            mCallback.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
