/*
 * Holder for the weight row. It stores a WeightBinding and shows its root; bind passes that
 * binding to the item, then calls notifyBound.
 */
package app.diary.adapter;

import binding.WeightBinding;

import model.DiaryItem;

public final class WeightHolder extends DiaryViewHolder {

    public final WeightBinding binding;

    public WeightHolder(WeightBinding weightBinding) {
        super(weightBinding.root);
        this.binding = weightBinding;
    }

    @Override
    public final void bind(DiaryItem diaryItem) {
        diaryItem.attachBinding(this.binding);
        diaryItem.notifyBound();
    }
}
