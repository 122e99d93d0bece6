/*
 * Supplies the pages of a ViewPager from three parallel arrays, indexed by page position. The
 * count comes from animations alone, so descriptions and titles need at least as many entries.
 * instantiateItem inflates a page, starts its Lottie animation, adds the page to the container and
 * returns the view itself as the page key. isViewFromObject then compares that key by identity,
 * and destroyItem removes it.
 */
package app.lock.core.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.telmelio.voicescreenlock.R;

/**
 * The intro pages: page i shows animations[i], titles[i] and descriptions[i].
 */
public class SwipePagerAdapter extends PagerAdapter {
    public final Context context;
    public final int[] animations;
    public final String[] descriptions;
    public final String[] titles;

    public SwipePagerAdapter(Context context, int[] animations, String[] descriptions, String[] titles) {
        this.context = context;
        this.animations = animations;
        this.descriptions = descriptions;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return animations.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.ad_swipe_page, container, false);
        LottieAnimationView animation = page.findViewById(R.id.animation_view_plus);
        animation.setAnimation(animations[position]);
        animation.playAnimation();
        ((TextView) page.findViewById(R.id.txtTitle)).setText(titles[position]);
        ((TextView) page.findViewById(R.id.txtDesc)).setText(descriptions[position]);
        // PagerAdapter leaves adding the page to the adapter; without this the page would never
        // appear.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
