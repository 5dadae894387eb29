package app.diary.adapter;

import R1.v0_2;

import android.view.View;

import model.DiaryItem;

/**
 * Base type for diary rows. bind receives the item at the holder's position.
 */
public abstract class DiaryViewHolder extends v0_2 {

    public DiaryViewHolder(View view) {
        super(view);
    }

    public abstract void bind(DiaryItem diaryItem);

    /**
     * Empty by default. RewardsHolder overrides it.
     */
    public void onAttached() {
    }
}
