/*
 * Stand-in for com.yuyakaido.android.cardstackview.CardStackView of CardStackView 1.x (yuyakaido),
 * which no registry here serves: the members this app uses, without the library's animations.
 */
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * Shows the adapter's cards stacked, the card at {@link #getTopIndex()} on top. Dragging the top
 * card past the threshold, or flinging it, swipes it away: the next card comes on top and
 * {@link CardEventListener#onCardSwiped} is reported. A tap on the top card reports
 * {@link CardEventListener#onCardClicked} with the top index.
 */
public class CardStackView extends FrameLayout {

    /**
     * Receives what happens to the top card.
     */
    public interface CardEventListener {

        void onCardDragging(float percentX, float percentY);

        void onCardSwiped(SwipeDirection direction);

        void onCardReversed();

        void onCardMovedToOrigin();

        void onCardClicked(int index);
    }

    private static final int VISIBLE_COUNT = 3;
    /** Share of half the card's width (or height) a drag must pass to swipe the card. */
    private static final float SWIPE_THRESHOLD = 0.75f;

    private BaseAdapter adapter;
    private CardEventListener cardEventListener;
    private boolean isSwipeEnabled = true;
    private boolean isPaginationReserved = false;
    private int topIndex = 0;
    private int lastCount = 0;

    private final int touchSlop;
    private final GestureDetector gestureDetector;
    private float downX;
    private float downY;
    private boolean isDragging;
    private boolean isFlung;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // With pagination reserved the top card stays; another count starts over from the
            // first card.
            if (isPaginationReserved) {
                isPaginationReserved = false;
            } else if (lastCount != adapter.getCount()) {
                topIndex = 0;
            }
            lastCount = adapter.getCount();
            showCards();
        }
    };

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!isSwipeEnabled || getTopCard() == null) {
                    return false;
                }
                isFlung = true;
                swipe(directionOf(velocityX, velocityY));
                return true;
            }
        });
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(dataSetObserver);
        topIndex = 0;
        lastCount = adapter.getCount();
        showCards();
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        isSwipeEnabled = swipeEnabled;
    }

    public void setCardEventListener(CardEventListener listener) {
        cardEventListener = listener;
    }

    public int getTopIndex() {
        return topIndex;
    }

    /**
     * Keeps the top card on the next data change, so that cards added once the stack runs low
     * follow the current one instead of starting over.
     */
    public void setPaginationReserved() {
        isPaginationReserved = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The stack handles every touch on its cards itself.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View topCard = getTopCard();
        if (topCard == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            isDragging = false;
            isFlung = false;
        }
        gestureDetector.onTouchEvent(event);
        if (isFlung) {
            return true;
        }
        float dx = event.getRawX() - downX;
        float dy = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!isDragging && Math.hypot(dx, dy) > touchSlop) {
                    isDragging = true;
                }
                if (isDragging && isSwipeEnabled) {
                    topCard.setTranslationX(dx);
                    topCard.setTranslationY(dy);
                    if (cardEventListener != null) {
                        cardEventListener.onCardDragging(percentOf(dx, topCard.getWidth()),
                                percentOf(dy, topCard.getHeight()));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!isDragging) {
                    if (cardEventListener != null) {
                        cardEventListener.onCardClicked(topIndex);
                    }
                } else if (isSwipeEnabled
                        && (Math.abs(percentOf(dx, topCard.getWidth())) > SWIPE_THRESHOLD
                        || Math.abs(percentOf(dy, topCard.getHeight())) > SWIPE_THRESHOLD)) {
                    swipe(directionOf(dx, dy));
                } else {
                    moveToOrigin(topCard);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                moveToOrigin(topCard);
                return true;
            default:
                return true;
        }
    }

    private void moveToOrigin(View topCard) {
        topCard.setTranslationX(0);
        topCard.setTranslationY(0);
        if (isDragging && cardEventListener != null) {
            cardEventListener.onCardMovedToOrigin();
        }
    }

    /**
     * The top card goes; the next one comes on top before the listener hears of the swipe, so
     * it can add cards when the last one is on top.
     */
    private void swipe(SwipeDirection direction) {
        topIndex++;
        if (cardEventListener != null) {
            cardEventListener.onCardSwiped(direction);
        }
        showCards();
    }

    /**
     * Lays out up to three cards from the top index, the top card last so that it is drawn above
     * the others.
     */
    private void showCards() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int end = Math.min(topIndex + VISIBLE_COUNT, adapter.getCount());
        for (int i = end - 1; i >= topIndex; i--) {
            addView(adapter.getView(i, null, this));
        }
    }

    private View getTopCard() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private static float percentOf(float distance, int size) {
        if (size == 0) {
            return 0;
        }
        return Math.max(-1f, Math.min(1f, 2f * distance / size));
    }

    private static SwipeDirection directionOf(float x, float y) {
        if (Math.abs(x) >= Math.abs(y)) {
            return x < 0 ? SwipeDirection.Left : SwipeDirection.Right;
        }
        return y < 0 ? SwipeDirection.Top : SwipeDirection.Bottom;
    }
}
