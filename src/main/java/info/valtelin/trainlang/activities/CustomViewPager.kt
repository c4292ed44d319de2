/*
 * A ViewPager whose swiping can be turned off with setPagingEnabled: while off, both touch hooks
 * return false, so the pager neither takes touches from its children nor handles swipes itself;
 * paging starts enabled.
 */
package info.valtelin.trainlang.activities

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager
constructor(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var pagingEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = if (pagingEnabled) {
        super.onInterceptTouchEvent(ev)
    } else {
        false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean = if (pagingEnabled) {
        super.onTouchEvent(ev)
    } else {
        false
    }

    fun setPagingEnabled(enabled: Boolean) {
        this.pagingEnabled = enabled
    }
}
