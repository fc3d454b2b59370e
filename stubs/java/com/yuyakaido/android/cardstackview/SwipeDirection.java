/*
 * Stand-in for com.yuyakaido.android.cardstackview.SwipeDirection of CardStackView 1.x (yuyakaido),
 * which no registry here serves.
 */
package com.yuyakaido.android.cardstackview;

/**
 * The way a card left the stack.
 */
public enum SwipeDirection {
    Left,
    Right,
    Top,
    Bottom
}
