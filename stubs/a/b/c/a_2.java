/*
 * Stand-in for AppCompat's ActionBar under a shrunk name: it hands on to the real action bar.
 */
package a.b.c;

import androidx.appcompat.app.ActionBar;

public class a_2 {
    private final ActionBar actionBar;

    public a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void p(int resId) {
        actionBar.setHomeAsUpIndicator(resId);
    }

    public void m(boolean displayHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(displayHomeAsUp);
    }

    public void n(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }

    public void o(boolean showTitle) {
        actionBar.setDisplayShowTitleEnabled(showTitle);
    }
}
