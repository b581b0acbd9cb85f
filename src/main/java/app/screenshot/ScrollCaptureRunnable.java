/*
 * Captures a scrollable view as a series of page bitmaps by feeding it synthetic touch moves. Each
 * run checks whether the view can scroll further and captures the root view whenever the drag
 * distance is a whole multiple of the view's height. It then moves the reused MotionEvent up by at
 * most 10 px, dispatches it and reposts itself 16 ms later. Bitmaps collect in the capture's
 * shared list, and when the end is reached finish is called on the capture, as it also is when the
 * running flag is found cleared.
 */
package app.screenshot;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ScrollCaptureRunnable implements Runnable {
    public final MotionEvent event;
    public final AnimazioneRisultati capture;
    public final View target;
    public final int startY;

    /**
     * startY is the touch Y where the drag began. The event is moved and redispatched on every
     * run.
     */
    public ScrollCaptureRunnable(AnimazioneRisultati animazioneRisultati, View view, int startY, MotionEvent motionEvent) {
        this.capture = animazioneRisultati;
        this.event = motionEvent;
        this.target = view;
        this.startY = startY;
    }

    @Override
    public final void run() {
        boolean reachedEnd;
        ArrayList bitmapList = this.capture.bitmaps;
        View rootView = this.capture.rootView;
        // With the running flag cleared, all capture work is skipped and finish is called at once.
        if (this.capture.running) {
            View view = this.target;
            if (view instanceof NestedScrollView) {
                reachedEnd = !((NestedScrollView) view).canScrollVertically(1);
            } else if (view instanceof AbsListView) {
                AbsListView absListView = (AbsListView) view;
                // A list is at its end only when the last adapter item is visible and the last
                // child's bottom is within the list height.
                reachedEnd = absListView.getLastVisiblePosition() != absListView.getAdapter().getCount() - 1 || absListView.getChildAt(absListView.getChildCount() - 1).getBottom() > absListView.getHeight() ? false : true;
            } else if (view instanceof RecyclerView) {
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) view).getLayoutManager();
                Integer num = null;
                LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                if (linearLayoutManager != null) {
                    RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
                    if (adapter != null) {
                        num = Integer.valueOf(adapter.getItemCount());
                    }
                    // With no adapter the list counts as finished. Otherwise it ends once the last
                    // item is completely visible.
                    reachedEnd = num != null ? linearLayoutManager.findLastCompletelyVisibleItemPosition() == num.intValue() - 1 : true;
                } else {
                    // Layout managers other than LinearLayoutManager are treated as already at the
                    // end.
                    reachedEnd = true;
                }
            } else if (!(view instanceof ScrollView || view instanceof WebView) || view.getScrollY() == this.capture.lastScrollY) {
                reachedEnd = true;
            } else {
                this.capture.lastScrollY = view.getScrollY();
                reachedEnd = false;
            }
            int y;
            if (reachedEnd) {
                y = (int) this.event.getY();
                if (rootView != null) {
                    // The tail crop uses offset, the total drag distance. With a view height of
                    // 500 and an offset of 1230, pages is 2 and remainder is 230. The crop then
                    // starts 230 px above the view's bottom in the window and runs to the root
                    // view's bottom.
                    int offset = this.startY - y;
                    int pages = offset / this.target.getHeight();
                    int remainder = offset - this.target.getHeight() * pages;
                    int[] iArr = new int[2];
                    this.target.getLocationInWindow(iArr);
                    int bottom = iArr[1] + this.target.getHeight();
                    int top = bottom - remainder;
                    int height = rootView.getHeight() - bottom + remainder;
                    // Add the part of the root view below the last captured page
                    if (height > 0) {
                        Bitmap cropped = AnimazioneRisultati.cropBitmap(top, this.capture.captureBitmap(), height);
                        if (cropped != null) {
                            bitmapList.add(cropped);
                        }
                    }
                    this.capture.finish();
                }
                return;
            }
            y = (int) this.event.getY();
            // Capture a new page each time the view has scrolled by its own height
            if (rootView != null && (y - this.startY) % this.target.getHeight() == 0) {
                Bitmap after = this.capture.captureBitmap();
                if (after != null) {
                    Bitmap page;
                    int[] iArr = new int[2];
                    this.target.getLocationInWindow(iArr);
                    // The first page keeps everything from the window top down to the view's
                    // bottom, so content above the view is included. Later pages cover only the
                    // view's own area.
                    if (bitmapList.isEmpty()) {
                        page = AnimazioneRisultati.cropBitmap(0, after, iArr[1] + this.target.getHeight());
                        if (page != null) {
                            bitmapList.add(page);
                        }
                    } else {
                        page = AnimazioneRisultati.cropBitmap(iArr[1], after, this.target.getHeight());
                        if (page != null) {
                            bitmapList.add(page);
                        }
                    }
                }
            }
            // Action 2 is ACTION_MOVE, so each redispatch continues the same drag.
            this.event.setAction(2);
            // Scroll by 10 px, shortened so that the next page boundary is hit exactly
            int remainder = ((this.startY - ((int) this.event.getY())) + 10) % this.target.getHeight();
            // Worked example: with a height of 500 and 495 px already dragged, remainder is
            // (495+10)%500 = 5. The step is then 5, making the next drag distance exactly 500, so
            // the page check fires.
            int step = (1 <= remainder && remainder < 10) ? 10 - remainder : 10;
            this.event.setLocation(this.event.getX(), this.event.getY() - ((float) step));
            this.target.dispatchTouchEvent(this.event);
            // The 16 ms delay gives about one step per frame at 60 Hz.
            this.target.postDelayed(this, 16);
            return;
        }
        this.capture.finish();
    }
}
