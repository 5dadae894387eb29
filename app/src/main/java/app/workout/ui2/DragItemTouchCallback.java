package app.workout.ui2;

import R1.v0_2;

import androidx.recyclerview.widget.RecyclerView;

import adapters.ItemAdapter;
import viewholders.HeaderViewHolder;

public final class DragItemTouchCallback extends R1.E_2 {
    public final int mode;
    public final ItemAdapter adapter;

    public DragItemTouchCallback(ItemAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        a = -1;
    }

    @Override
    public final int d(RecyclerView recyclerView, v0_2 viewHolder) {
        // Headers stay fixed; other items can be dragged up and down, not swiped
        switch (this.mode) {
            // mode does not change the result: both branches give 0 for headers and 196611 for
            // every other holder.
            case 0:
                gf.c_2.d2(recyclerView, "recyclerView");
                gf.c_2.d2(viewHolder, "viewHolder");
                if (viewHolder instanceof HeaderViewHolder) {
                    return 0;
                }
                return 196611;
            default:
                gf.c_2.d2(recyclerView, "recyclerView");
                gf.c_2.d2(viewHolder, "viewHolder");
                if (viewHolder instanceof HeaderViewHolder) {
                    return 0;
                }
                return 196611;
        }
    }
}
