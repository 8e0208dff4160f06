/*
 * Shared by the previous and next arrows of a BaseTabbedDialogView; it picks the page turn from
 * the clicked view's id and ignores any other id.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.R;
import com.dalrovel.common.view.ClickHandler;

final class PageClickListener extends ClickHandler {
    PageClickListener(BaseTabbedDialogView view) {
        owner = view;
    }

    @Override
    public final void click(View view) {
        int id = view.getId();
        if (id == R.id.page_pre_img)
            owner.previousPage();
        else if (id == R.id.page_next_img)
            owner.nextPage();
    }

    final BaseTabbedDialogView owner;
}
