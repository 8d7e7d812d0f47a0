package com.elvitia.basecore.ui.banner.transformer;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Base of the banner's page animations; a subclass sets each page's look from its position (0
 * centred, -1 and 1 one page to either side).
 */
public abstract class BasePageTransformer implements ViewPager2.PageTransformer {
}
