/*
 * Stand-in for the support library's list layout: it lays the rows of a RecyclerView out one
 * under another.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
