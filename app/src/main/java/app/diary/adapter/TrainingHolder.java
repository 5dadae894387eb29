/*
 * Holder for the training row. It keeps a TrainingBinding whose root is the item view, and on bind
 * attaches it to the item before calling notifyBound.
 */
package app.diary.adapter;

import binding.TrainingBinding;

import model.DiaryItem;

public final class TrainingHolder extends DiaryViewHolder {

    public final TrainingBinding binding;

    public TrainingHolder(TrainingBinding trainingBinding) {
        super(trainingBinding.root);
        this.binding = trainingBinding;
    }

    @Override
    public final void bind(DiaryItem diaryItem) {
        diaryItem.attachBinding(this.binding);
        diaryItem.notifyBound();
    }
}
