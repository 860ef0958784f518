/*
 * Stand-in for AppCompatDelegate under a shrunk name: it hands on to the real delegate.
 */
package a.b.c;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

public class f_2 {
    private final AppCompatDelegate delegate;

    public f_2(AppCompatDelegate delegate) {
        this.delegate = delegate;
    }

    /** Sets the toolbar as the action bar. */
    public void x(Toolbar toolbar) {
        delegate.setSupportActionBar(toolbar);
    }
}
