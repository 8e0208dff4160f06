/*
 * Scrolls the skills list to y = scrollY, which SkillsView sets to 16 dp in pixels rather than 0.
 */
package com.misaza.modernwar.view;

final class ScrollToTopRunnable implements Runnable {

    final SkillsView skillsView;

    ScrollToTopRunnable(SkillsView view) {
        skillsView = view;
    }

    @Override
    public final void run() {
        skillsView.scrollView.scrollTo(0, skillsView.scrollY);
    }
}
