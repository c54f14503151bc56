package com.wellebex.ui.jazzyviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager that remembers the object of each position (so an adapter can find a page's view)
 * and fades pages while they slide when fading is on.
 */
public class JazzyViewPager extends ViewPager {
	public enum TransitionEffect { Standard }

	private final Map<Integer, Object> objects = new HashMap<Integer, Object>();
	private boolean fadeEnabled;
	private TransitionEffect effect = TransitionEffect.Standard;

	public JazzyViewPager(Context context) {
		this(context, null);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPageTransformer(false, new PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				page.setAlpha(fadeEnabled ? Math.max(0f, 1f - Math.abs(position)) : 1f);
			}
		});
	}

	public void setFadeEnabled(boolean enabled) {
		fadeEnabled = enabled;
	}

	public void setTransitionEffect(TransitionEffect effect) {
		this.effect = effect;
	}

	public void setObjectForPosition(Object obj, int position) {
		objects.put(position, obj);
	}

	/** the page view of the object kept for a position: a fragment's view, or the view itself */
	public View findViewFromObject(int position) {
		Object obj = objects.get(position);
		if (obj instanceof Fragment) {
			View view = ((Fragment) obj).getView();
			return view != null && view.getParent() instanceof OutlineContainer ? (View) view.getParent() : view;
		}
		return obj instanceof View ? (View) obj : null;
	}
}
