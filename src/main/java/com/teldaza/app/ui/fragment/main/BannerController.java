/*
 * Rotates an advertisement ViewPager and keeps a row of dot indicators in step with it.
 * startAdvertiseRoll arms a handler tick that, every 2 seconds while isLoop holds, advances the
 * pager one page and wraps from the last page to the first. Page changes reach setAdvertiseIcon
 * through onPageChangeListener, which the caller has to register on the pager, and that method
 * redraws one dot per adapter page. The isLoop flag is shared between the tick and setIsLoop, so
 * clearing it halts rotation at the next tick.
 */
package com.teldaza.app.ui.fragment.main;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.teldaza.app.R;
import com.teldaza.app.ui.adapter.MainAdvertiseTabPagerAdapter;

/**
 * 广告栏控制
 *
 */
public class BannerController {
    private ViewPager viewPager;
    private MainAdvertiseTabPagerAdapter mainAdvertiseTabPagerAdapter;//设置主页图片适配器
    private Context context;
    /**
     * Package-private; setting it true by itself schedules nothing, since only startAdvertiseRoll
     * posts the first tick.
     */
    boolean isLoop;
    private LinearLayout llayout;

    public BannerController(ViewPager viewPager, MainAdvertiseTabPagerAdapter mainAdvertiseTabPagerAdapter, Context context, LinearLayout llayout) {
        this.viewPager = viewPager;
        this.mainAdvertiseTabPagerAdapter = mainAdvertiseTabPagerAdapter;
        this.context = context;
        this.llayout = llayout;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * 开启广告轮播线程
     */
    public void startAdvertiseRoll() {
        // A single page does not rotate; otherwise one tick is due every 2 seconds on this
        // handler (a new call replaces the pending tick rather than adding another).
        handler.removeMessages(0x000);
        if (mainAdvertiseTabPagerAdapter.getCount() != 1) {
            isLoop = true;
            handler.sendEmptyMessageDelayed(0x000, 2000);
        }
    }

    // 广播轮播数字位置接受
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x000:
                    // setIsLoop(false) stops the roll at the next tick.
                    if (!isLoop) {
                        break;
                    }
                    int currentPosition = viewPager.getCurrentItem();
                    int maxSize = mainAdvertiseTabPagerAdapter.getCount() - 1;
                    // With 3 pages maxSize is 2, so page 2 wraps to 0 while pages 0 and 1 move to
                    // the next index.
                    if (currentPosition == maxSize) {
                        viewPager.setCurrentItem(0);
                    } else {
                        viewPager.setCurrentItem(currentPosition + 1);
                    }
                    // Each tick schedules the next one, which is what keeps the roll going until
                    // isLoop is cleared.
                    sendEmptyMessageDelayed(0x000, 2000);
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * Rebuilds every dot on each call; an item outside 0 to count-1 leaves all dots in the
     * unselected image.
     */
    public void setAdvertiseIcon(int item) {
        int maxSize = mainAdvertiseTabPagerAdapter.getCount();
        llayout.removeAllViews();
        for (int i = 0; i < maxSize; i++) {
            ImageView imageView = new ImageView(context);
            if (i == item) {
                imageView.setImageResource(R.drawable.tab_yuandian_per_bg);
            } else {
                imageView.setImageResource(R.drawable.tab_yuandian_nor_bg);
            }
            imageView.setPadding(2, 2, 2, 2);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Left margin only, so neighbouring dots sit 10 pixels apart with no gap after the
            // last one.
            params.setMargins(10, 0, 0, 0);
            llayout.addView(imageView, params);
        }
    }

    // 滑动监听事件
    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        // Also fires for the handler's own setCurrentItem calls, so automatic rotation moves the
        // selected dot too.
        public void onPageSelected(int position) {
            setAdvertiseIcon(position);
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        public void onPageScrollStateChanged(int state) {
        }
    };
}
