/*
 * Holder for the diary row. It stores a DiaryBinding and shows its root; on bind it attaches that
 * binding to the item, then calls notifyBound.
 */
package app.diary.adapter;

import binding.DiaryBinding;

import model.DiaryItem;

public final class DiaryHolder extends DiaryViewHolder {

    public final DiaryBinding binding;

    public DiaryHolder(DiaryBinding diaryBinding) {
        super(diaryBinding.root);
        this.binding = diaryBinding;
    }

    @Override
    public final void bind(DiaryItem diaryItem) {
        diaryItem.attachBinding(this.binding);
        diaryItem.notifyBound();
    }
}
