/*
 * Holder for the diet row. It keeps a DietBinding whose root is the item view, and passes that
 * binding to the item before calling notifyBound.
 */
package app.diary.adapter;

import binding.DietBinding;

import model.DiaryItem;

public final class DietHolder extends DiaryViewHolder {

    public final DietBinding binding;

    public DietHolder(DietBinding dietBinding) {
        super(dietBinding.root);
        this.binding = dietBinding;
    }

    @Override
    public final void bind(DiaryItem diaryItem) {
        diaryItem.attachBinding(this.binding);
        diaryItem.notifyBound();
    }
}
