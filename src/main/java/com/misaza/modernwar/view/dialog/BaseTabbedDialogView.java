/*
 * Lays out an adapter's items as a paged grid inside itemList, with previous and next arrows and
 * an optional row of page dots. setAdapter works out item size, gaps and page count from the
 * screen density and the adapter, resets to page 0 and draws it without animation. nextPage and
 * previousPage are reached through the PageClickListener shared by both arrows; each steps one
 * page and slides the grid. showPage rebuilds the whole page each time, creating one view per item
 * by reflection, binding it through the adapter and placing it by absolute margins. pageCount
 * stays 0 until setAdapter accepts an adapter, so every page request before that is ignored.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.misaza.modernwar.R;
import com.dalrovel.common.util.DisplayUtil;
import com.dalrovel.common.util.ViewUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

/*
 * BaseTabbedDialogView 由列表项和页码组成。
 */

public abstract class BaseTabbedDialogView extends BaseDialogView {

    protected int currentPage;//当前页码
    /**
     * Set by setAdapter; showPage takes the item class from it and binds each item through it.
     */
    protected PagedItemAdapter adapter;

    public BaseTabbedDialogView(int layoutId, Context context) {
        super(layoutId, context);
        currentPage = 0;
        columns = 0;
        rows = 0;
        previousPageCount = 0;
        pageSize = 0;
        pageCount = 0;
        itemCount = 0;
        lastPageIndex = -1;
        lastItemCount = -1;
        selectedIndex = -1;
        prevImg = (ImageView) findViewById(R.id.page_pre_img);
        nextImg = (ImageView) findViewById(R.id.page_next_img);
        contentRoot = (RelativeLayout) findViewById(R.id.content_rlayout);
        itemList = (RelativeLayout) findViewById(R.id.item_list);
        // A non-positive density is replaced by 1, so the item sizes and gaps that setAdapter
        // scales by it stay positive.
        density = getResources().getDisplayMetrics().density;
        if (density <= 0.0)
            density = 1.0F;
        // One listener serves both arrows and picks the direction from the clicked view's id.
        PageClickListener pageClickListener = new PageClickListener(this);
        prevImg.setOnClickListener(pageClickListener);
        nextImg.setOnClickListener(pageClickListener);
    }

    /**
     * An index outside 0..pageCount-1 returns with no change, so nothing is drawn while pageCount
     * is 0. nextPage true selects the slide-left animation and false selects slide-right; playAnim
     * false draws with no animation.
     */
    private void showPage(int pageIndex, boolean nextPage, boolean playAnim) {
        if (pageIndex < 0 || pageIndex >= pageCount)
            return;
        currentPage = pageIndex;
        // The dot at currentPage gets the current image and every other dot the plain one; this is
        // skipped when no dots were built.
        if (pageIndicator != null && indicatorIcons != null
                && indicatorIcons.size() != 0) {
            for (int i = 0; i < indicatorIcons.size(); i++)
                if (i == currentPage)
                    ((ImageView) indicatorIcons.get(i))
                            .setImageResource(R.drawable.page_current);
                else
                    ((ImageView) indicatorIcons.get(i))
                            .setImageResource(R.drawable.page_icn);

        }

        // The previous page's views leave both the container and pageViews before the new page is
        // built, so afterwards pageViews holds only this page's views, in slot order.
        itemList.removeAllViews();
        if (pageViews != null)
            pageViews.clear();
        else
            pageViews = new ArrayList();
        // Example: with 7 items and pageSize 4, page 1 asks for 4..7, which is clamped to 4..6 and
        // fills slots 0 to 2.
        int startIndex = currentPage * pageSize;
        int endIndex = (currentPage + 1) * pageSize - 1;
        if (endIndex >= itemCount - 1)
            endIndex = itemCount - 1;
        int slot = 0;
        for (int idx = startIndex; idx <= endIndex; slot++, idx++) {

            // Each item gets a new view from the item class's public constructor taking a Context,
            // and nothing is reused between pages.
            Class<View> itemClass = adapter.getItemClass();
            Class<?> constructorTypes[] = { Context.class };
            try {
                Constructor<View> constructor = itemClass
                        .getConstructor(constructorTypes);
                View convertView = constructor.newInstance(getContext());
                adapter.bindView(idx, convertView);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // slot is the position within the page. With 2 columns, slot 3 is column 1, row 1, with
                // leftMargin itemWidth + columnGap.
                int column = slot % columns;
                int row = slot / columns;
                params.leftMargin = (int) (column * (itemWidth + columnGap));
                params.topMargin = (int) (row * (itemHeight + rowGap));
                convertView.setLayoutParams(params);

                itemList.addView(convertView);
                pageViews.add(convertView);
            } catch (Exception exception) {
                // A failure to create or bind one item is printed and its slot stays empty,
                // because slot still advances; later items keep their own positions.
                exception.printStackTrace();
            }

        }

        // Each animation is loaded on first use and then cached, and a resource id of 0 means no
        // animation.
        if (playAnim) {
            if (nextPage) {
                if (nextAnimRes != 0) {
                    if (nextAnim == null) {
                        nextAnim = AnimationUtils.loadAnimation(getContext(),
                                nextAnimRes);
                    }
                    itemList.startAnimation(nextAnim);
                }
                return;
            }
            if (prevAnimRes != 0) {
                if (prevAnim == null) {
                    prevAnim = AnimationUtils.loadAnimation(getContext(),
                            prevAnimRes);
                }
                itemList.startAnimation(prevAnim);
            }
        }
    }

    /**
     * A null or empty adapter shows the server error toast and leaves no page to show. The grid
     * is fixed at 2x2, with items 200x105 dp, a 4dp column gap and the row gap set by the
     * adapter.
     */
    public final void setAdapter(PagedItemAdapter adapter) {
        // Old page views are cleared first, so an adapter that is then rejected leaves no old
        // items on screen.
        if (pageViews != null && pageViews.size() > 0) {
            pageViews.clear();
            itemList.removeAllViews();
        }
        prevAnimRes = R.anim.slide_right;
        nextAnimRes = R.anim.slide_left;
        this.adapter = adapter;
        if (this.adapter == null || this.adapter.getCount() == 0) {
            ViewUtils.showToast(R.string.common_server_error, getContext());
            // With pageCount 0, showPage, nextPage and previousPage all do nothing until a
            // non-empty adapter is set.
            pageCount = 0;
            return;
        }
        itemWidth = 200.0F * density;
        itemHeight = 105.0F * density;
        columnGap = 4.0F * density;
        // The adapter's row spacing is scaled by density like the fixed sizes above.
        rowGap = this.adapter.getRowSpacing() * density;
        int lastPageCount = previousPageCount;
        rows = 2;
        if (rows <= 0)
            rows = 1;
        columns = 2;
        if (columns <= 0)
            columns = 2;
        pageSize = rows * columns;
        // The page count rounds up: 5 items with pageSize 4 give 1 + 1 = 2 pages, while exactly 8
        // give 2.
        int newPageCount = this.adapter.getCount() / pageSize;
        newPageCount += this.adapter.getCount() % pageSize > 0 ? 1 : 0;

        pageCount = newPageCount;
        itemCount = this.adapter.getCount();
        selectedIndex = 0;
        currentPage = 0;
        // Arrows and dots are redrawn only when the page count differs from previousPageCount, and
        // a single page hides both arrows.
        if (lastPageCount != pageCount) {

            if (pageCount <= 1) {
                prevImg.setVisibility(View.INVISIBLE);
                nextImg.setVisibility(View.INVISIBLE);
            } else {
                prevImg.setVisibility(View.VISIBLE);
                nextImg.setVisibility(View.VISIBLE);
                if (pageIndicator != null)
                    if (pageCount <= 1) {
                        pageIndicator.setVisibility(View.INVISIBLE);
                    } else {
                        pageIndicator.setVisibility(View.VISIBLE);
                        pageIndicator.removeAllViews();
                        if (indicatorIcons != null
                                && indicatorIcons.size() > 0) {
                            indicatorIcons.clear();
                        } else {
                            indicatorIcons = new ArrayList();
                        }
                        // Dots are 10dp squares, with an 8dp left margin on every dot except the
                        // first.
                        final int dotSize = DisplayUtil.dipToPx(getContext(),
                                10F);
                        int dotGap = DisplayUtil.dipToPx(getContext(),
                                8F);
                        for (int i = 0; i < pageCount; i++) {
                            ImageView dot = new ImageView(getContext());
                            dot.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
                            dot.setImageResource(R.drawable.page_icn);
                            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                                    dotSize, dotSize);
                            if (i > 0) {
                                params.leftMargin = dotGap;
                            }
                            pageIndicator.addView(dot, params);
                            indicatorIcons.add(dot);
                        }

                    }
            }
        }
        // An accepted adapter always opens on page 0 without animation.
        showPage(currentPage, true, false);
        return;
    }

    /**
     * Turns are ignored on the last page for nextPage and on the first page for previousPage, so
     * paging never wraps around.
     */
    public final void nextPage() {
        if (currentPage < pageCount - 1)
            showPage(currentPage + 1, true, true);
    }

    public final void previousPage() {
        if (currentPage > 0) {
            showPage(currentPage - 1, false, true);
        }
    }

    protected int columns;
    protected int rows;
    /**
     * setAdapter compares this with the new page count to decide whether the arrows and dots need
     * redrawing.
     */
    protected int previousPageCount;
    protected int pageSize;
    protected int pageCount;
    protected int itemCount;
    protected int lastPageIndex;
    protected int lastItemCount;
    protected int selectedIndex;
    /**
     * The views of the page on screen, in slot order.
     */
    protected ArrayList pageViews;
    protected float density;
    protected float itemWidth;
    protected float itemHeight;
    protected float columnGap;
    float rowGap;
    /**
     * The container for page dots; while it is null, no dots are built or updated.
     */
    LinearLayout pageIndicator;
    /**
     * One dot per page, where the list index equals the page index that showPage highlights.
     */
    ArrayList indicatorIcons;
    private Animation nextAnim;
    private Animation prevAnim;
    private int nextAnimRes;
    private int prevAnimRes;
    ImageView prevImg;
    ImageView nextImg;
    RelativeLayout contentRoot;
    RelativeLayout itemList;
}
