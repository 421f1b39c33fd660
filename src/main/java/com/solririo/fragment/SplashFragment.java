/*
 * Shows a three-page swipeable splash pager of images with a custom dot indicator, and reveals a
 * login text only on the last page. init wires the login click and then calls initPager, which
 * fills imList before handing the pager an adapter that serves views straight from that list.
 * Scroll events move the indicator, and page selection toggles the login text. Tapping the login
 * text passes false to SpUtil.setSplashVisiable and then shows a new LoginFragment in the
 * container.
 */
package com.solririo.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;
import com.solririo.utils.SpUtil;

import custom.view.MySpalshIndicator;

import java.util.ArrayList;

public class SplashFragment extends BaseFragment {
    @Bind(R.id.slidePager)
    ViewPager mSlidePager;

    @Bind(R.id.splshIndicator)
    MySpalshIndicator mSplshIndicator;

    @Bind(R.id.tv_test)
    TextView mTvLogin;
    private ArrayList<ImageView> imList;


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void init(View v) {
        mTvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtil.setSplashVisiable(getActivity(),false);
               showFragment(R.id.container, new LoginFragment(), "LoginFragment", false);

            }
        });
        initPager();

    }


    private void initPager()
    {
        // The list is created once; if it already exists, the new images are appended after the
        // ones it holds.
        if (imList == null)
        {
            imList = new ArrayList<ImageView>();
        }
        // This count must not exceed the length of splashIm, since each pass reads splashIm[i];
        // three pages match the three drawables.
        int imListLength = 3;
        //背景图数组
        int[] splashIm = {R.drawable.splash_0, R.drawable.splash_1, R.drawable.splash_2};
        for (int i = 0; i < imListLength; i++)
        {
            ImageView im = new ImageView(getActivity());
            im.setBackgroundResource(splashIm[i]);
            im.setScaleType(ImageView.ScaleType.FIT_XY);

            // Each ImageView matches the page size in both directions.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            im.setLayoutParams(lp);
            imList.add(im);
        }
        // The adapter reads imList, so the list has to be filled before the adapter is set.
        mSlidePager.setAdapter(new SplideAdapter());
        mSlidePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            //当滑到第三页的时候，显示登陆按钮，否则隐藏
            public void onPageSelected(int position)
            {
                // Position 2 is the last of the three pages; swiping back to page 0 or 1 hides the
                // login text again.
                if (2 == position)
                {
                    mTvLogin.setVisibility(View.VISIBLE);
                }
                else
                {
                    mTvLogin.setVisibility(View.GONE);
                }
            }

            // 滑动过程中，在进度条上移动橙色条
            public void onPageScrolled(int position, float perc, int positionOffsetPixels)
            {
                if (!imList.isEmpty())
                {
                    // position is the left-hand page of the scroll and perc its offset from 0 to
                    // 1, so halfway from page 0 to page 1 passes (0, 0.5); the isEmpty check keeps
                    // the modulo from dividing by zero.
                    mSplshIndicator.setPerc(position % imList.size(), perc);
                }
            }

            // 这一步不管
            public void onPageScrollStateChanged(int arg) {
            }
        });

        // 自定义的进度条indicator的属性设置
        // 圆点的个数，与页数一致
        mSplshIndicator.setIndicatorNum(imList.size());
        mSplshIndicator.setIndicatorSize(getActivity(), 8);
        // 实心
        mSplshIndicator.setIndicatorHollow(getActivity(), false);
        // 填充色
        mSplshIndicator.setIndicatorColor(getResources().getColor(R.color.orange));
        // 空心颜色
        mSplshIndicator.setIndicatorBackgroundColor(getResources().getColor(R.color.line_center));
    }

    class SplideAdapter extends PagerAdapter
    {
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // Adds the prebuilt view for this position and returns that same view as the page key,
            // which isViewFromObject then matches by identity.
            container.addView(imList.get(position));
            return imList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // The view is only detached from the container; it stays in imList so the same
            // instance is added again when the page comes back.
            container.removeView(imList.get(position));
        }

        @Override
        public int getCount()
        {
            // The page count follows imList, which holds three views after one call to initPager.
            return imList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }
    }
}
