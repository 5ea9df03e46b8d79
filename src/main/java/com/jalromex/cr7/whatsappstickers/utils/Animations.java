/*
 * Provides the shared animations for expandable rows. toggleArrow rotates an indicator, while
 * expand and collapse change a view's layout height through animateHeight. All three use the same
 * 200 ms duration.
 */
package com.jalromex.cr7.whatsappstickers.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class Animations {

    /**
     * The length of every animation here, in milliseconds.
     */
    private static final long DURATION = 200;

    /**
     * Points the arrow down when expanded and back up when collapsed.
     */
    public static void toggleArrow(View view, boolean isExpanded) {
        // 180 degrees flips the arrow and 0 returns it to its rest angle; the rotation is
        // absolute, so repeated calls with the same flag do not add up.
        view.animate().setDuration(DURATION).rotation(isExpanded ? 180 : 0);
    }

    public static void expand(final View view) {
        // Measuring with no size limit gives the full height the content wants, which becomes the
        // animation's end value.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The height is set to 0 before the view becomes visible, so it does not flash at full
        // height before the animation starts.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        animateHeight(view, 0, view.getMeasuredHeight(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Switching back to WRAP_CONTENT lets the view resize on its own later, instead of
                // staying at the measured pixel height.
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        });
    }

    public static void collapse(final View view) {
        // Starts from the current on-screen height; for a view 300 px tall the height steps down
        // from 300 to 0 over 200 ms.
        animateHeight(view, view.getHeight(), 0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the animation the layout height is left at 0; expand sets it again anyway.
                view.setVisibility(View.GONE);
            }
        });
    }

    private static void animateHeight(final View view, int from, int to, AnimatorListenerAdapter end) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            // Each frame writes the new height and asks for a layout pass; without requestLayout
            // the change would not show.
            view.getLayoutParams().height = (int) a.getAnimatedValue();
            view.requestLayout();
        });
        animator.addListener(end);
        animator.start();
    }
}
