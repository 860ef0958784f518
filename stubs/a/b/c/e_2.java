/*
 * Stand-in for AppCompat's base activity under its shrunk name: it hands on to AppCompatActivity.
 */
package a.b.c;

import androidx.appcompat.app.AppCompatActivity;

public class e_2 extends AppCompatActivity {

    /** The AppCompat delegate. */
    public f_2 t() {
        return new f_2(getDelegate());
    }

    /** The support action bar. */
    public a_2 u() {
        return new a_2(getSupportActionBar());
    }

    /** The toolbar's up action; subclasses override it. */
    public boolean y() {
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onSupportNavigateUp() {
        return y();
    }
}
