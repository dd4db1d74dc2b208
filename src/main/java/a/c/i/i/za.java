/*
 * Wraps a RecyclerView.LayoutManager and answers each query by calling it; the two per-view
 * methods also take the view's top and bottom margins into account.
 */
package a.c.i.i;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class za implements sb.b_2 {

    public final RecyclerView.LayoutManager a;

    public za(RecyclerView.LayoutManager layoutManager) {
        a = layoutManager;
    }

    @Override
    public View a(int position) {
        return a.d(position);
    }

    @Override
    public int b() {
        return a.h() - a.n();
    }

    @Override
    public int a() {
        return a.q();
    }

    @Override
    public int a(View item) {
        // The cast requires the view's layout params to be RecyclerView.LayoutParams; a view with
        // other params throws ClassCastException.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) item.getLayoutParams();
        // For example, a manager value of 100 with a topMargin of 8 gives 92; b(View) likewise
        // adds the bottom margin.
        return a.j(item) - params.topMargin;
    }

    @Override
    public int b(View item) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) item.getLayoutParams();
        return a.e(item) + params.bottomMargin;
    }

}
