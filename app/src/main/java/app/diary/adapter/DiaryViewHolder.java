/*
 * Base class for the diary rows: subclasses supply bind, and onAttached is an empty hook that the
 * adapter calls on recycle.
 */
package app.diary.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import model.DiaryItem;

public abstract class DiaryViewHolder extends RecyclerView.ViewHolder {

    public DiaryViewHolder(View view) {
        super(view);
    }

    public abstract void bind(DiaryItem diaryItem);

    public void onAttached() {
    }
}
