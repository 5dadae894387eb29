/*
 * Row holder that keeps an AssistantBinding and uses its root as the item view. On bind it gives
 * that binding to the item, then calls notifyBound.
 */
package app.diary.adapter;

import binding.AssistantBinding;

import model.DiaryItem;

public final class AssistantHolder extends DiaryViewHolder {

    public final AssistantBinding binding;

    public AssistantHolder(AssistantBinding assistantBinding) {
        super(assistantBinding.root);
        this.binding = assistantBinding;
    }

    @Override
    public final void bind(DiaryItem diaryItem) {
        diaryItem.attachBinding(this.binding);
        diaryItem.notifyBound();
    }
}
