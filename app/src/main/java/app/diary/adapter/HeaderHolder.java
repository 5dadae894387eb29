/*
 * Holder for the header row. It keeps a HeaderBinding whose root is the item view; bind attaches
 * that binding to the item, then calls notifyBound.
 */
package app.diary.adapter;

import binding.HeaderBinding;

import model.DiaryItem;

public final class HeaderHolder extends DiaryViewHolder {

    public final HeaderBinding binding;

    public HeaderHolder(HeaderBinding headerBinding) {
        super(headerBinding.root);
        this.binding = headerBinding;
    }

    @Override
    public final void bind(DiaryItem diaryItem) {
        diaryItem.attachBinding(this.binding);
        diaryItem.notifyBound();
    }
}
